/*
 * Covers the home tab. The consultation dialog, SendFADialog, is opened from several entries,
 * submitted to the test backend and read back through /userDebt/list. Home content loaded at
 * launch is checked: the banner, the two marquees, the service list and their loading HUDs. So is
 * the way into XinYongKaActivity, both from a service row and by ARouter path. The private
 * consultDialog helper pulls both CaptureSolutionAdapters out of the open dialog, so the tests can
 * read which type and amount are selected.
 */
package com.dorteria.zwyqzs

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.dorteria.zwyqzs.activity.XinYongKaActivity
import com.dorteria.zwyqzs.adapter.CaptureSolutionAdapter
import com.dorteria.zwyqzs.dialog.SendFADialog
import com.sunfusheng.marqueeview.MarqueeView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Consultation submit, home content and the service detail. */
class HomeTest : AppTest() {

    /**
     * Returns the type adapter (rv_one) first and the amount adapter (rv_two) second. The dialog
     * must already be showing, or the !! throws.
     */
    private fun consultDialog(activity: FragmentActivity): Pair<CaptureSolutionAdapter, CaptureSolutionAdapter> {
        val view = dialog<SendFADialog>(activity)!!.requireView()
        return view.findViewById<RecyclerView>(R.id.rv_one).adapter as CaptureSolutionAdapter to
            view.findViewById<RecyclerView>(R.id.rv_two).adapter as CaptureSolutionAdapter
    }

    @Test
    fun consultationIsSubmittedAndStored() {
        val main = launch(MainActivity::class.java)
        // The user logs in after the main screen and its home page were built.
        val token = loginUser("13700000001")
        // ll_two submits with amount row 2 and home_submit with row 0. Both keep the default type
        // 0, and the final list check expects both amount labels plus type 0.
        for ((entry, amount) in listOf(R.id.ll_two to 2, R.id.home_submit to 0)) {
            // Clearing shadow toasts first means the wait below can only be met by this round's
            // submission, not the previous one's.
            ShadowToast.reset()
            click(main, entry)
            val dialogView = dialog<SendFADialog>(main)!!.requireView()
            val (types, amounts) = consultDialog(main)
            assertEquals(0, types.select)
            dialogView.findViewById<RecyclerView>(R.id.rv_two).row(amount).performClick()
            assertEquals(amount, amounts.select)
            dialogView.findViewById<View>(R.id.zixun_submit).performClick()
            waitFor("submitted toast") { toast() == "已提交！稍后客服会联系您" }
        }
        val list = post("/userDebt/list", "token" to token)
        assertTrue(list, list.contains("\"type\":0") && list.contains("50~100万") && list.contains("5万以下"))
    }

    @Test
    fun homeEntriesPreselectTheirType() {
        val main = launch(MainActivity::class.java)
        for ((id, type) in listOf(R.id.xinyongka to 0, R.id.wangdai to 1, R.id.xindai to 2)) {
            click(main, id)
            // Each home entry opens the dialog with its own type already selected: xinyongka 0,
            // wangdai 1, xindai 2.
            assertEquals(type, consultDialog(main).first.select)
            dialog<SendFADialog>(main)!!.dismiss()
        }
    }

    @Test
    fun homeShowsBannersMarqueesAndServices() {
        val main = launch(MainActivity::class.java)
        // The main screen's update check and the home fragment's lists each show a loading HUD.
        val huds = ShadowDialog.getShownDialogs().filter { it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar }
        assertEquals(2, huds.size)
        val banner = main.findViewById<Banner>(R.id.home_banner)
        // The Banner's first child is its ViewPager, whose adapter count reaches 2 once the
        // banners arrive.
        waitFor("banners") { (banner.getChildAt(0) as ViewPager).adapter?.count == 2 }
        for (id in listOf(R.id.home_paoma, R.id.home_paoma_date)) {
            val marquee = main.findViewById<MarqueeView>(id)
            // Both marquees hold 15 children and are already flipping.
            assertEquals(15, marquee.childCount)
            assertTrue(marquee.isFlipping)
        }
        val services = main.findViewById<RecyclerView>(R.id.home_recycle)
        waitFor("services") { services.adapter?.itemCount == 2 }
        // The HUD list was captured at launch, so this waits for those same two dialogs to close
        // after loading.
        waitFor("loading gone") { huds.none { it.isShowing } }
        val row = services.row(0)
        row.performClick()
        // The first service row shows its solved count and, when clicked, starts XinYongKaActivity
        // with the id "17" passed as a String extra.
        assertEquals("共1286人已解决", row.findViewById<TextView>(R.id.renshu).text.toString())
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(XinYongKaActivity::class.java.name, detail.component!!.className)
        assertEquals("17", detail.getStringExtra("id"))
    }

    @Test
    fun serviceDetailLoadsIntroduction() {
        // Navigates by route path rather than by class; launchNext then brings up the activity
        // that the route started.
        ARouter.getInstance().build("/main/XinYongKaActivity").withString("id", "17").navigation()
        val detail = launchNext() as XinYongKaActivity
        assertEquals("17", detail.id)
        // The introduction goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // call stays null until the response arrives.
        waitFor("introduction") { shadowOf(detail.findViewById<android.webkit.WebView>(R.id.brows)).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(detail.findViewById<android.webkit.WebView>(R.id.brows)).lastLoadDataWithBaseURL.data.contains("停息挂账"))
    }
}
