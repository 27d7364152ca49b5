/*
 * Starts the app the way the launcher would, checking that the application is MyApplication and
 * resolving the package's launch intent. It then tests how StartActivity handles privacy consent.
 * Agreeing stores an oaid and activates exactly one device on the backend. Declining finishes the
 * activity with no oaid stored, and a stored TOKEN goes straight on to MainActivity. The consent
 * text's clickable spans open two agreement pages, and the last test renders the first screen to a
 * PNG.
 */
package com.dorteria.zwyqzs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.activity.login.StartActivity
import com.dorteria.zwyqzs.common.activity.WebViewActivity
import com.dorteria.zwyqzs.dialog.PrivateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Start from the manifest's launcher and the privacy consent. */
class StartActivityTest : AppTest() {

    private fun startFromLauncher(): StartActivity {
        assertTrue(app is MyApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // StartActivity receives the intent resolved from the package rather than a hand-built
        // one.
        return launch(StartActivity::class.java, launch)
    }

    @Test
    fun consentFetchesCertAndActivatesDevice() {
        val activity = startFromLauncher()
        val dialog = dialog<PrivateDialog>(activity)
        assertNotNull("privacy dialog shows", dialog)
        dialog!!.requireView().findViewById<TextView>(R.id.agree_tv).performClick()
        // Agreeing leads to exactly one device activation on the backend and an oaid in storage.
        waitFor("device activation") { backend.activatedDevices() == 1 }
        assertNotNull(SPUtils.decodeString("oaid"))
    }

    @Test
    fun declineClosesTheActivity() {
        val activity = startFromLauncher()
        dialog<PrivateDialog>(activity)!!.requireView().findViewById<TextView>(R.id.cancel_tv).performClick()
        assertTrue(activity.isFinishing)
        // Declining leaves no oaid stored.
        assertNull(SPUtils.decodeString("oaid"))
    }

    @Test
    fun storedTokenGoesStraightToMain() {
        // A stored TOKEN is enough: the activity finishes and starts MainActivity.
        SPUtils.encode("TOKEN", "t")
        val activity = startFromLauncher()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinksOpenWebPages() {
        val activity = startFromLauncher()
        val content = dialog<PrivateDialog>(activity)!!.requireView().findViewById<TextView>(R.id.content_tv)
        val spans = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        // Spans are matched by order: the first opens WebViewActivity with type 1, the second with
        // type 2.
        for ((i, type) in listOf(1, 2).withIndex()) {
            spans[i].onClick(content)
            val web = launchNext() as WebViewActivity
            assertEquals(type, web.type)
        }
    }

    /** The README's start command: the first screen, drawn with Robolectric's native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstScreenPicture() {
        val root = startFromLauncher().window.decorView
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels into it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("first screen saved to " + file.absolutePath)
        // A non-empty file is the only check made on the picture.
        assertTrue(file.length() > 0)
    }
}
