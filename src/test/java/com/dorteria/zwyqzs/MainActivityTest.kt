/*
 * Drives MainActivity's bottom tabs and its update check at startup. Tab clicks move the ViewPager
 * and recolour the tab labels, but the mine tab depends on IS_LOGIN and starts LoginActivity when
 * that flag is false. The update test edits the backend's appVersion so that a newer build is
 * offered. It then plays the DownloadManager's part by hand: a successful status, then the
 * completion broadcast, after which an install intent must start. The last test checks that an
 * unchanged version requests no download and that it takes two back presses to exit.
 */
package com.dorteria.zwyqzs

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The main tabs, the update download and the double back to exit. */
class MainActivityTest : AppTest() {

    @Test
    fun tabsSwitchPagerAndColours() {
        // IS_LOGIN is set so the mine tab (ll_three) switches pages instead of redirecting to
        // login.
        SPUtils.encode("IS_LOGIN", true)
        val main = launch(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.main_pager)
        val red = main.getColor(R.color.red_4b)
        val grey = main.getColor(R.color.hui_afaf)
        assertEquals(red, main.findViewById<TextView>(R.id.item_one).currentTextColor)
        // ll_three selects page 1; the mine page is the pager's second item.
        click(main, R.id.ll_three)
        assertEquals(1, pager.currentItem)
        assertEquals(grey, main.findViewById<TextView>(R.id.item_one).currentTextColor)
        assertEquals(red, main.findViewById<TextView>(R.id.item_three).currentTextColor)
        click(main, R.id.ll_one)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun mineTabAfterLogoutOpensLogin() {
        // With IS_LOGIN false the pager stays on page 0 and LoginActivity is started instead.
        SPUtils.encode("IS_LOGIN", false)
        val main = launch(MainActivity::class.java)
        click(main, R.id.ll_three)
        assertEquals(0, main.findViewById<ViewPager>(R.id.main_pager).currentItem)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun newerVersionIsDownloadedAndInstalled() {
        // Raising the served version and path before launch makes the startup check see a newer
        // build.
        backend.data.getAsJsonObject("appVersion").addProperty("version", "1.2")
        backend.data.getAsJsonObject("appVersion").addProperty("path", "/static/app-1.2.apk")
        val main = launch(MainActivity::class.java)
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor("download request") { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        // The download URI is the backend base URL followed by the served path.
        assertEquals(backend.url() + "/static/app-1.2.apk", request.uri.toString())
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // The request is marked successful first, and the broadcast names download id 0, so the
        // receiver sees a finished download.
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        waitFor("install intent") { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install intent carries the package-archive MIME type and grants read permission on
        // its URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun sameVersionDownloadsNothingAndBackTwiceExits() {
        val main = launch(MainActivity::class.java)
        settle()
        assertEquals(0, shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press starts nothing and does not exit; the second, with the same event,
        // must exit.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertNull(shadowOf(app).nextStartedActivity)
        assertExits { main.onKeyDown(KeyEvent.KEYCODE_BACK, back) }
    }
}
