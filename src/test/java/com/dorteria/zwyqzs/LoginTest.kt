/*
 * Tests the login flows against the test backend. One-key login starts from StartActivity, with
 * the phone supplied through a system property. SMS login runs on LoginActivity, covering its
 * agreement and phone checks, the countdown, the code-length gate and the refusal of a wrong code.
 * Success is judged by what lands in SPUtils (TOKEN, IS_LOGIN, LOGIN_PHON and, for one-key,
 * LINK_URL) and by MainActivity being started. loginScreen builds a LoginActivity with the
 * agreement box and the phone field already set.
 */
package com.dorteria.zwyqzs

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.caltavan.loan.base_lib.utils.SPUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dorteria.zwyqzs.activity.login.LoginActivity
import com.dorteria.zwyqzs.activity.login.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** One-key login and SMS login, with the checks they rest on. */
class LoginTest : AppTest() {
    private val phone = "13812345678"

    @Test
    fun oneKeyLoginStoresTheSession() {
        // The later LOGIN_PHON check shows that the phone reported by one-key login comes from
        // this property, so it is set before the click.
        System.setProperty(OneKeyLoginManager.PHONE_PROPERTY, "13912345678")
        SPUtils.encode("oaid", "device-1")
        val start = launch(StartActivity::class.java)
        click(start, R.id.login_icon)
        waitFor("token") { SPUtils.decodeString("TOKEN") != null }
        assertEquals(true, SPUtils.decodeBoolean("IS_LOGIN"))
        assertEquals("13912345678", SPUtils.decodeString("LOGIN_PHON"))
        assertEquals("https://kf.example/kf-demo", SPUtils.decodeString("LINK_URL"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun loginScreen(agree: Boolean, phoneText: String): LoginActivity {
        val login = launch(LoginActivity::class.java)
        login.findViewById<CheckBox>(R.id.login_phone_check_cb).isChecked = agree
        login.findViewById<EditText>(R.id.login_phone_edittext).setText(phoneText)
        return login
    }

    @Test
    fun sendCodeChecksAgreementAndPhone() {
        // The agreement is checked before the phone. The first screen has a valid phone but no
        // agreement; the second is agreed but has an 11-digit number starting with 12, which is
        // still refused.
        click(loginScreen(false, phone), R.id.login_phone_code)
        assertEquals("请先阅读并同意协议", toast())
        click(loginScreen(true, "12812345678"), R.id.login_phone_code)
        assertEquals("请输入有效的11位手机号", toast())
        settle()
        // settle lets pending work finish, so the null check shows that no code was requested for
        // the refused number.
        assertNull(backend.smsCode("12812345678"))
    }

    @Test
    fun smsLoginCountsDownAndOpensMain() {
        val login = loginScreen(true, phone)
        val send = login.findViewById<TextView>(R.id.login_phone_code)
        send.performClick()
        val hud = ShadowDialog.getLatestDialog()
        // Sending a code first shows a loading HUD, recognised by a ProgressBar as the content's
        // first child.
        assertTrue(hud.isShowing && hud.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar)
        waitFor("code sent") { backend.smsCode(phone) != null && !send.isEnabled && !hud.isShowing }
        // During the countdown the send button is disabled and its label ends in "s".
        assertTrue(send.text.endsWith("s"))
        val code = login.findViewById<EditText>(R.id.login_phone_code_edittext)
        val button = login.findViewById<Button>(R.id.login_phone_one_click)
        // The first three digits of the code leave the login button disabled; only the full code
        // enables it.
        code.setText(backend.smsCode(phone)!!.substring(0, 3))
        assertFalse(button.isEnabled)
        code.setText(backend.smsCode(phone))
        assertTrue(button.isEnabled)
        click(login, R.id.login_phone_one_click)
        waitFor("login") { SPUtils.decodeString("TOKEN") != null }
        assertEquals(phone, SPUtils.decodeString("LOGIN_PHON"))
        assertEquals(true, SPUtils.decodeBoolean("IS_LOGIN"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Advancing the main looper 61 seconds runs the countdown past its end. The button is then
        // enabled again and shows its original label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(send.isEnabled)
        assertEquals("获取验证码", send.text.toString())
    }

    @Test
    fun wrongCodeIsRefusedAndNothingStored() {
        val login = loginScreen(true, phone)
        click(login, R.id.login_phone_code)
        waitFor("code sent") { backend.smsCode(phone) != null }
        // Builds a different code of the same width by adding 1, wrapping at 10000 and
        // left-padding to four digits: 0420 becomes 0421, and 9999 becomes 0000.
        val wrong = ((backend.smsCode(phone)!!.toInt() + 1) % 10000).toString().padStart(4, '0')
        login.findViewById<EditText>(R.id.login_phone_code_edittext).setText(wrong)
        click(login, R.id.login_phone_one_click)
        settle()
        assertNull(SPUtils.decodeString("TOKEN"))
        assertNull(SPUtils.decodeBoolean("IS_LOGIN"))
    }

    @Test
    fun backExitsTheApp() {
        val login = launch(LoginActivity::class.java)
        // Back on the login screen goes straight through onKeyDown and must exit the app, which
        // leaves the activity finishing.
        assertExits { login.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        assertTrue(login.isFinishing)
    }
}
