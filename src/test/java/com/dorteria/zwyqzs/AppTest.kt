package com.dorteria.zwyqzs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.ActivityManagers
import com.hjq.http.EasyConfig
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app from its manifest against the backend stand-in, started on this machine for each
 * test and pointed at through the "zwyqzs.server" setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        System.setProperty("zwyqzs.server", backend.url())
        ActivityManagers.INSTANCE.clearActivity()
    }

    private val launched = mutableListOf<ActivityController<*>>()

    @After
    fun stopBackend() {
        // Ends each launched screen, so no window, layout listener or late answer of this test
        // reaches the next one.
        launched.forEach { it.close() }
        backend.stop()
        // ARouter keeps the first application otherwise; debug mode is what lets it be reset.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive from other threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { launched += it }.setup().get()

    /** The next activity started, created and resumed from its intent. */
    fun launchNext(): Activity {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity started")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    /** Lets answers that are expected to change nothing arrive. */
    fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** Runs the block, which must end the app through System.exit, without ending the test run. */
    fun assertExits(block: () -> Unit) {
        val manager = object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit")
        }
        System.setSecurityManager(manager)
        try {
            block()
            error("the app did not exit")
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
    }

    private val http = OkHttpClient()

    /** A request to the backend stand-in from outside the app, as another device would send it. */
    fun post(path: String, vararg form: Pair<String, String?>): String {
        val body = FormBody.Builder()
        form.forEach { (k, v) -> if (v != null) body.add(k, v) }
        return http.newCall(Request.Builder().url(backend.url() + path).post(body.build()).build())
            .execute().body()!!.string()
    }

    /** Registers (or logs in) a user by SMS code and returns its token. */
    fun register(phone: String, inviteCode: String? = null): String {
        post("/users/sendCode", "phone" to phone)
        val json = post("/users/loginOrReg", "phone" to phone, "code" to backend.smsCode(phone), "inviteCode" to inviteCode)
        return Regex("\"token\":\"([^\"]+)\"").find(json)!!.groupValues[1]
    }

    /** The invite code the backend gave the user of this token. */
    fun inviteCode(token: String): String =
        Regex("\"inviteCode\":\"(\\w+)\"").find(post("/users/getUserInfo", "token" to token))!!.groupValues[1]

    /** Registers a user and stores its session the way the login screens do. */
    fun loginUser(phone: String, inviteCode: String? = null): String {
        val token = register(phone, inviteCode)
        SPUtils.encode("TOKEN", token)
        SPUtils.encode("IS_LOGIN", true)
        SPUtils.encode("LOGIN_PHON", phone)
        EasyConfig.getInstance().addHeader("token", token)
        return token
    }
}
