/*
 * Drives the feedback form, the protocol pages, the service detail, the address book and the
 * reward claim through the real activities against the test backend. Tests seed state either by
 * posting to the backend directly or through loginUser, then launch screens, fill text fields,
 * click and wait for HTTP answers. Results from forms opened for result are handed back by hand
 * with receiveResult, since each screen is built separately, and the final state is checked both
 * on screen and on the backend.
 */
package com.dorteria.zwyqzs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.alibaba.android.arouter.launcher.ARouter
import com.dorteria.zwyqzs.activity.DialogActivity
import com.dorteria.zwyqzs.activity.DialogsActivity
import com.dorteria.zwyqzs.activity.EditAddressActivity
import com.dorteria.zwyqzs.activity.MyShenQingActivity
import com.dorteria.zwyqzs.activity.ServiceDetailActivity
import com.dorteria.zwyqzs.activity.SubmitFangActivity
import com.dorteria.zwyqzs.activity.YiJianActivity
import com.dorteria.zwyqzs.common.activity.WebViewActivity
import com.dorteria.zwyqzs.dialog.AddressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Feedback, web pages, service item detail, addresses and rewards. */
class FormsTest : AppTest() {

    /**
     * Waits for the adapter to hold exactly n items; it is null or stale until the HTTP answer is
     * bound.
     */
    private fun RecyclerView.count(n: Int) = waitFor("$n rows") { adapter?.itemCount == n }

    private fun fill(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<TextView>(id).text = text }

    /**
     * Checks run in order: an empty opinion first, then an empty phone; a valid submit shows the
     * thanks overlay, which hides within three seconds and leaves the opinion cleared.
     */
    @Test
    fun feedbackChecksThenShowsThanks() {
        val screen = launch(YiJianActivity::class.java)
        click(screen, R.id.yijian_submit)
        assertEquals("请输入意见", toast())
        fill(screen, R.id.yijian_edittext to "客服回复太慢")
        click(screen, R.id.yijian_submit)
        assertEquals("请输入手机号", toast())
        fill(screen, R.id.yijian_phone to "13800000000")
        click(screen, R.id.yijian_submit)
        val overlay = screen.findViewById<View>(R.id.yijian_background)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Advancing the looper clock by three seconds lets the delayed hide run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, overlay.visibility)
        assertEquals("", screen.findViewById<EditText>(R.id.yijian_edittext).text.toString())
        fill(screen, R.id.yijian_phone to "13800000000")
        // The close button clears the phone field too.
        click(screen, R.id.yijian_close)
        assertEquals("", screen.findViewById<EditText>(R.id.yijian_phone).text.toString())
    }

    @Test
    fun webPagesLoadTheirProtocol() {
        // Each type picks the page title and a phrase expected in the HTML loaded for it.
        for ((type, title, text) in listOf(Triple(0, "关于我们", "95%的用户"), Triple(1, "用户协议", "同意以下条款"), Triple(2, "隐私协议", "信息"))) {
            // Navigation only records the started intent; launchNext builds the activity from it.
            ARouter.getInstance().build("/main/WebViewActivity").withInt("type", type).navigation()
            val page = launchNext()
            assertEquals(title, page.findViewById<TextView>(R.id.title_tv).text.toString())
            val web = shadowOf(page.findViewById<WebView>(R.id.webView))
            // The HTML arrives through loadDataWithBaseURL once the backend answers.
            waitFor("page $type") { web.lastLoadDataWithBaseURL != null }
            assertTrue(web.lastLoadDataWithBaseURL.data.contains(text))
        }
    }

    @Test
    fun serviceItemShowsVideoAndOpensPlan() {
        ARouter.getInstance().build("/main/ServiceDetailActivity").navigation()
        val detail = launchNext() as ServiceDetailActivity
        val web = shadowOf(detail.findViewById<WebView>(R.id.webView))
        waitFor("detail") { web.lastLoadDataWithBaseURL != null }
        // The body is wrapped in an HTML head with a viewport meta tag before loading.
        assertTrue(web.lastLoadDataWithBaseURL.data.startsWith("<html><head><meta name=\"viewport\""))
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("最长可分60期"))
        val player = detail.findViewById<JzvdStd>(R.id.videoplayer)
        assertEquals(View.VISIBLE, player.visibility)
        // A relative video path from the backend is resolved against its base URL.
        assertEquals(backend.url() + "/static/s17.mp4", player.jzDataSource.currentUrl.toString())
        click(detail, R.id.layouts)
        assertEquals(MyShenQingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun serviceItemWithoutVideoHidesThePlayer() {
        // Editing the backend's data before launch gives the first service an empty video URL,
        // which should hide the player.
        backend.data.getAsJsonArray("services")[0].asJsonObject.addProperty("videoUrl", "")
        val detail = launch(ServiceDetailActivity::class.java)
        val web = shadowOf(detail.findViewById<WebView>(R.id.webView))
        waitFor("detail") { web.lastLoadDataWithBaseURL != null }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.videoplayer).visibility)
    }

    /** The add button's form, opened for result, with all but the region filled. */
    private fun addressForm(edit: EditAddressActivity): Pair<Intent, DialogsActivity> {
        click(edit, R.id.add_address)
        // The intent comes from the for-result record, so a later receiveResult matches the add
        // button's request.
        val request = shadowOf(edit).nextStartedActivityForResult.intent
        val form = launch(DialogsActivity::class.java, request)
        fill(form, R.id.edit_shouhuoren_name to "张三", R.id.edit_shouhuoren_phone to "13800000000", R.id.edit_detail_address to "江南大道88号")
        return request to form
    }

    @Test
    fun addressIsPickedStoredAndListed() {
        val token = loginUser("13700000009")
        // One stored address makes the list start at a single row.
        post("/userAddresses", "token" to token, "name" to "李四", "phone" to "13900000000", "province" to "浙江省", "city" to "杭州市", "area" to "西湖区", "address" to "文三路2号")
        val edit = launch(EditAddressActivity::class.java)
        val list = edit.findViewById<RecyclerView>(R.id.address_recycle)
        list.count(1)
        val (request, form) = addressForm(edit)
        click(form, R.id.et_address)
        waitFor("region picker") { ShadowDialog.getLatestDialog() is AddressDialog }
        val picker = ShadowDialog.getLatestDialog()
        // Second province, its first city, then that city's second area; the last tap fills the
        // form with the joined names.
        picker.findViewById<ListView>(R.id.address_province).performItemClick(null, 1, 1)
        picker.findViewById<ListView>(R.id.address_city).performItemClick(null, 0, 0)
        picker.findViewById<ListView>(R.id.address_area).performItemClick(null, 1, 1)
        assertEquals("浙江省杭州市滨江区", form.findViewById<AppCompatTextView>(R.id.et_address).text.toString())
        click(form, R.id.edit_submit)
        waitFor("saved") { form.isFinishing }
        // The form finishes with 1002 after a save; handing that back makes the list reload and
        // show the new address at position 1.
        assertEquals(1002, shadowOf(form).resultCode)
        shadowOf(edit).receiveResult(request, 1002, null)
        list.count(2)
        val row = list.row(1)
        assertEquals("浙江省杭州市滨江区", row.findViewById<TextView>(R.id.address_title).text.toString())
        assertEquals("江南大道88号", row.findViewById<TextView>(R.id.address_course).text.toString())
        // Tapping the row's radio button leaves it checked once the main looper drains.
        row.findViewById<CheckBox>(R.id.address_radio).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.address_radio).isChecked)
    }

    @Test
    fun addressWithAnEmptyFieldSendsNothing() {
        val token = loginUser("13700000010")
        val form = addressForm(launch(EditAddressActivity::class.java)).second
        // The region is set as text, skipping the picker; a detail of one space still counts as
        // empty.
        fill(form, R.id.et_address to "广东省广州市")
        fill(form, R.id.edit_detail_address to " ")
        click(form, R.id.edit_submit)
        settle()
        assertTrue(!form.isFinishing)
        // The backend holding no addresses for this user shows that nothing was sent.
        assertEquals("{\"data\":[],\"code\":200,\"msg\":\"ok\"}", post("/userAddresses", "token" to token))
    }

    @Test
    fun rewardIsClaimedForAnInviteeWhoConsulted() {
        // An inviter, then an invitee registered with the inviter's code who submits a
        // consultation, so the inviter's list has one row.
        val inviterToken = register("13700000011")
        val code = inviteCode(inviterToken)
        val invitee = register("13700000012", code)
        post("/userDebt/gezhaiUserDebtApply", "token" to invitee, "debtAmount" to "5万以下", "type" to "0")
        loginUser("13700000011")
        val page = launch(SubmitFangActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.yaoqing_recycle)
        list.count(1)
        // The same claim twice: the first is expected to be answered 1001 and the repeat 1002,
        // each with its toast.
        for ((result, message) in listOf(1001 to "领取成功", 1002 to "领取失败")) {
            click(page, R.id.lingqu)
            val request = shadowOf(page).nextStartedActivityForResult
            val form = launch(DialogActivity::class.java, request.intent)
            fill(form, R.id.edit_shouhuoren_name to "张三", R.id.edit_shouhuoren_phone to "13800000000",
                R.id.et_address to "广东省广州市", R.id.edit_detail_address to "体育西路1号")
            click(form, R.id.edit_submit)
            waitFor("claim answered") { form.isFinishing }
            assertEquals(result, shadowOf(form).resultCode)
            // The result is delivered by hand; on 1001 the page also reloads its invitee list.
            shadowOf(page).receiveResult(request.intent, result, Intent())
            assertEquals(message, toast())
        }
        // Status 2 marks the reward as claimed, and the shipping line joins name, phone, region
        // and detail address.
        assertTrue(post("/users/inviteeList", "token" to inviterToken).contains("\"status\":2"))
        assertEquals("张三 13800000000 广东省广州市体育西路1号", backend.shipTo("13700000011"))
    }
}
