/*
 * Tests the mine tab, which the private mine helper reaches by launching MainActivity and clicking
 * ll_three. It checks the phone and its icon, each row's target screen, and the LoginOutDialog
 * confirmations for logout and account cancellation. confirm opens a row's dialog, checks its
 * title and presses the right button. Logout is proved on both sides: by the local IS_LOGIN flag,
 * and by the backend answering the old token with code 401.
 */
package com.dorteria.zwyqzs

import android.view.View
import android.widget.TextView
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.activity.MyShenQingActivity
import com.dorteria.zwyqzs.activity.SubmitFangActivity
import com.dorteria.zwyqzs.activity.YiJianActivity
import com.dorteria.zwyqzs.activity.YouHuaZiYuanActivity
import com.dorteria.zwyqzs.common.activity.WebViewActivity
import com.dorteria.zwyqzs.dialog.LoginOutDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The mine page, logout and account cancellation. */
class MineTest : AppTest() {

    private fun mine(): MainActivity {
        val main = launch(MainActivity::class.java)
        click(main, R.id.ll_three)
        return main
    }

    @Test
    fun minePageShowsPhoneAndOpensEachRow() {
        loginUser("13700000002")
        val main = mine()
        assertEquals("13700000002", main.findViewById<TextView>(R.id.phone_tv).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.phone_icon).visibility)
        val rows = listOf(
            R.id.guanyu to YiJianActivity::class.java, R.id.shenqing to MyShenQingActivity::class.java,
            R.id.zhaiwuyouhua to YouHuaZiYuanActivity::class.java, R.id.my_yongjin to SubmitFangActivity::class.java,
            R.id.my_yonghu to WebViewActivity::class.java, R.id.my_yinsi to WebViewActivity::class.java)
        for ((row, screen) in rows) {
            click(main, row)
            val next = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            // Both agreement rows open WebViewActivity; only the privacy row is checked for its
            // type extra, 2.
            if (row == R.id.my_yinsi) assertEquals(2, next.getIntExtra("type", 0))
        }
    }

    @Test
    fun noStoredPhoneHidesTheIcon() {
        // With no stored phone the icon is GONE, not just INVISIBLE.
        assertEquals(View.GONE, mine().findViewById<View>(R.id.phone_icon).visibility)
    }

    private fun confirm(main: MainActivity, row: Int, title: String) {
        click(main, row)
        val dialog = dialog<LoginOutDialog>(main)!!.requireView()
        assertEquals(title, dialog.findViewById<TextView>(R.id.type_tv).text.toString())
        // right_btn is the confirming button in both the logout dialog and the cancellation
        // dialog.
        dialog.findViewById<View>(R.id.right_btn).performClick()
    }

    @Test
    fun logoutEndsTheSession() {
        val token = loginUser("13700000003")
        val main = mine()
        confirm(main, R.id.tuichu, "退出登录")
        waitFor("logged out") { SPUtils.decodeBoolean("IS_LOGIN") == false }
        assertEquals("退出成功", toast())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // After logout the old token no longer works on the server: getUserInfo answers with code
        // 401.
        assertTrue(post("/users/getUserInfo", "token" to token).contains("\"code\":401"))
    }

    @Test
    fun cancelAccountWithoutSessionIsRefused() {
        // Only the flag is set and no TOKEN is stored, so cancellation is refused with a toast and
        // the flag stays true.
        SPUtils.encode("IS_LOGIN", true)
        val main = mine()
        confirm(main, R.id.zhuxiao, "注销账号")
        waitFor("refusal") { toast() == "请先登录" }
        assertEquals(true, SPUtils.decodeBoolean("IS_LOGIN"))
    }
}
