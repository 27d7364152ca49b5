/*
 * Tests the application list, the resource pack and the content screens against the test backend.
 * myApplications logs a user in, posts one debt application of type 1 straight to the backend,
 * opens MyShenQingActivity and returns its first row. What a click on that row does depends on the
 * backend's plans data and the stored LINK_URL: a submitted toast, an ACTION_VIEW of the link, or
 * a WeChat prompt. The resource-pack test registers an inviter and then an invitee by code to
 * unlock the document and video pages. The last two tests open an article and start a video.
 */
package com.dorteria.zwyqzs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorteria.zwyqzs.activity.ContentDetailActivity
import com.dorteria.zwyqzs.activity.MyShenQingActivity
import com.dorteria.zwyqzs.activity.VideoActivity
import com.dorteria.zwyqzs.activity.YouHuaZiYuanActivity
import com.dorteria.zwyqzs.adapter.ShenQingAdapter
import com.dorteria.zwyqzs.dialog.YaoQingDialog
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** My applications, the resource pack, documents, article detail and videos. */
class ResourcesTest : AppTest() {

    private fun myApplications(): View {
        val token = loginUser("13700000004")
        // The application is posted directly, so the list shows it without going through the
        // consultation dialog.
        post("/userDebt/gezhaiUserDebtApply", "token" to token, "debtAmount" to "5万~50万", "type" to "1")
        val screen = launch(MyShenQingActivity::class.java)
        return screen.findViewById<RecyclerView>(R.id.shenqing_recycle).row(0)
    }

    @Test
    fun myApplicationsListWhatWasSubmitted() {
        val row = myApplications()
        // Type 1 appears as its title label, and the amount is shown exactly as posted.
        assertEquals("网贷逾期", row.findViewById<TextView>(R.id.shenqing_title).text.toString())
        assertEquals("5万~50万", row.findViewById<TextView>(R.id.shenging_jine).text.toString())
        // The expected date is today, formatted as yyyy-MM-dd by ShenQingAdapter.timestampToDate.
        assertEquals(ShenQingAdapter.timestampToDate(System.currentTimeMillis(), "yyyy-MM-dd"),
            row.findViewById<TextView>(R.id.shenging_date).text.toString())
        // With no reviewed plan, a click only shows the submitted toast.
        row.performClick()
        waitFor("submitted toast") { toast() == "已提交！稍后客服会联系您" }
    }

    @Test
    fun reviewedPlanOpensTheServiceLink() {
        // Marking the first plan as reviewed before the list loads makes a row click open the
        // service link.
        backend.data.getAsJsonArray("plans")[0].asJsonObject.addProperty("reviewStatus", true)
        val row = myApplications()
        // LINK_URL is stored after the screen is up but before the click, so it is read no earlier
        // than the click.
        com.caltavan.loan.base_lib.utils.SPUtils.encode("LINK_URL", "https://kf.example/kf-demo")
        row.performClick()
        waitFor("link opened") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://kf.example/kf-demo", intent.dataString)
    }

    @Test
    fun reviewedPlanWithoutLinkAsksForWeChat() {
        backend.data.getAsJsonArray("plans")[0].asJsonObject.addProperty("reviewStatus", true)
        // A reviewed plan with no stored LINK_URL ends in the toast about WeChat not being
        // installed, and nothing is started.
        myApplications().performClick()
        waitFor("toast") { toast() == "检查到您手机没有安装微信，请安装后使用该功能" }
    }

    @Test
    fun missingPlanCountsAsSubmitted() {
        // Changing the first plan's version makes the row act as merely submitted, and nothing
        // starts even though a link is stored.
        backend.data.getAsJsonArray("plans")[0].asJsonObject.addProperty("version", "9.9")
        com.caltavan.loan.base_lib.utils.SPUtils.encode("LINK_URL", "https://kf.example/kf-demo")
        myApplications().performClick()
        waitFor("toast") { toast() == "已提交！稍后客服会联系您" }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun resourcePackNeedsAnInvitee() {
        // The inviter's code is what the invite dialog shows while the pack is still locked.
        val inviter = register("13700000005")
        val code = inviteCode(inviter)
        loginUser("13700000005")
        val pack = launch(YouHuaZiYuanActivity::class.java)
        click(pack, R.id.ziliao_wendang)
        // Without an invitee, tapping documents shows YaoQingDialog with the user's invite code
        // instead of opening a page.
        waitFor("invite dialog") { dialog<YaoQingDialog>(pack) != null }
        assertEquals(code, dialog<YaoQingDialog>(pack)!!.requireView().findViewById<TextView>(R.id.yaoqing_dialog_tv).text.toString())
        dialog<YaoQingDialog>(pack)!!.dismiss()

        // Registering a second number with the code gives the inviter an invitee and unlocks both
        // pages.
        register("13700000006", code)
        for ((button, screen) in listOf(R.id.ziliao_wendang to ZhaiWuYouHuaActivity::class.java, R.id.shipin_wendang to VideoActivity::class.java)) {
            click(pack, button)
            waitFor("page") { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
            // A second click starts the same page again right away, with no wait.
            click(pack, button)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun documentsOpenTheirArticle() {
        loginUser("13700000007")
        val docs = launch(ZhaiWuYouHuaActivity::class.java)
        val list = docs.findViewById<RecyclerView>(R.id.xiangguan_recycle)
        // Row 1, the second document, carries the id 102 checked below.
        val row = list.row(1)
        assertEquals("征信修复常见问题", row.findViewById<TextView>(R.id.anli_title).text.toString())
        row.performClick()
        val article = launchNext() as ContentDetailActivity
        assertEquals(102, article.intent.getIntExtra("id", 0))
        val title = article.findViewById<TextView>(R.id.ziliaodetailtitle)
        waitFor("article") { title.text.isNotEmpty() }
        assertEquals("征信修复常见问题", title.text.toString())
        // The article date is the backend timestamp 1700500000000, formatted the same way as the
        // list dates.
        assertEquals(ShenQingAdapter.timestampToDate(1700500000000, "yyyy-MM-dd"),
            article.findViewById<TextView>(R.id.ziliaodetaildate).text.toString())
        assertTrue(shadowOf(article.findViewById<WebView>(R.id.webViews)).lastLoadDataWithBaseURL.data.contains("保留五年"))
        article.findViewById<ImageView>(R.id.conten_detail_img).performClick()
        // The header image acts as a back button and finishes the article.
        assertTrue(article.isFinishing)
    }

    @Test
    fun videosPlayWhenTapped() {
        loginUser("13700000008")
        val videos = launch(VideoActivity::class.java)
        val player = videos.findViewById<RecyclerView>(R.id.video_recycle).row(0)
            .findViewById<StandardGSYVideoPlayer>(R.id.videoView)
        val url = backend.url() + "/static/v1.mp4"
        // Robolectric's MediaPlayer shadow needs media info registered for a data source before it
        // can prepare it. Here it is 60 000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Child 3 of the player is the view watched as its start control: visible before the tap,
        // gone once playback starts.
        val start = player.getChildAt(3)
        assertEquals(View.VISIBLE, start.visibility)
        player.performClick()
        waitFor("playing") { start.visibility == View.GONE }
    }
}
