/*
 * Hosts a two-page pager with a bottom tab bar, checks the server for an update package when it
 * starts, and lets the user submit a consultation from a bottom dialog. initView builds the tabs
 * and then requests update info. A 200 response with data passes its path to downloadUpdate, which
 * queues a DownloadManager request and registers onDownloadComplete; that receiver checks the
 * download status and calls installUpdate on success. The middle tab chains two requests: it
 * submits the dialog's amount and type, then reads the plan to choose between a toast and opening
 * the stored link. onDestroy undoes the receiver registration, and the back key needs two presses
 * within 2000 ms to exit.
 */
package com.dorteria.zwyqzs

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.ActivityManagers
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.dialog.SendFADialog
import com.dorteria.zwyqzs.fragment.HPMineFragment
import com.dorteria.zwyqzs.fragment.HomeFragment
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.MyPlanApi
import com.dorteria.zwyqzs.http.api.SendZiXunApi
import com.dorteria.zwyqzs.http.api.UpdatesApkApi
import com.dorteria.zwyqzs.impl.SuccesListenter
import com.dorteria.zwyqzs.utils.MyUtils

import kotlinx.android.synthetic.main.happy_activity_main.*

import okhttp3.Call

/**
 * The layout is a constructor parameter whose only argument has a default, so the JVM gets a
 * no-arg constructor for the system to use; getLayoutId passes that layout to BaseActivity.
 */
class MainActivity(private val layoutId: Int = R.layout.happy_activity_main) : BaseActivity() {
    /**
     * Pages indexed by pager position: 0 is HomeFragment and 1 is HPMineFragment. The adapter
     * reads from this list, so its order must match the positions that selectItem and the tab
     * clicks use.
     */
    var fragments: MutableList<Fragment> = arrayListOf()

    override fun getLayoutId(): Int = layoutId

    override fun initView() {
        initTabView()
        // The request sends the fixed arguments "803" and "1.1". Only a code of 200 with non-null
        // data starts a download; any other result is ignored here.
        EasyHttp.get(this)
            .api(UpdatesApkApi().UpdateApkRequest("803","1.1"))
            .request(object : HttpCallbackProxy<HttpData<UpdatesApkApi.DateBean>>(this) {
                override fun onHttpSuccess(result: HttpData<UpdatesApkApi.DateBean>) {
                   if (result.code==200){
                       if (result.data!=null){
                           val dateBean = result.data
                           downloadUpdate(dateBean.path)
                       }
                   }
                }
            })
    }

    private fun initTabView() {
        // With two pages and a limit of 2, both fragments stay alive while the user switches
        // between them.
        main_pager!!.setOffscreenPageLimit(2)
        fragments.add(HomeFragment());
        fragments.add(HPMineFragment());
            // Sets the tab bar colors and icons for page 0 at startup.
            selectItem(0)
        main_pager!!.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        })
        ll_one!!.setOnClickListener(View.OnClickListener { selectItem(0) })
        ll_three!!.setOnClickListener(View.OnClickListener {
            // Only a stored value of exactly false opens the login route. A null value falls
            // through and shows page 1, the same as true.
            val isLogin = SPUtils.decodeBoolean("IS_LOGIN")
            if (isLogin!=null&&!isLogin){
                GoPath("/main/LoginActivity")
            }else{
                selectItem(1)
            }
        })

        ll_two.setOnClickListener{
            // The dialog opens with argument 0, a 0.3 dim and bottom gravity, and touching outside
            // does not close it. Its listener receives the amount and type the user entered.
            SendFADialog.newInstance(0,object : SuccesListenter{
                override fun onSuccessListeners(debtAmount: String, type: String) {
                    // The token is read once and reused for both the submission and the plan
                    // request that follows it.
                    val token = SPUtils.decodeString("TOKEN")
                    EasyHttp.post(this@MainActivity)
                        .api(token?.let { SendZiXunApi().SendZiXunRequest(it,debtAmount,type) })
                        .request(object : HttpCallbackProxy<HttpData<SendZiXunApi.SendZiXun>>(this@MainActivity) {
                            override fun onHttpSuccess(result: HttpData<SendZiXunApi.SendZiXun>) {
                                if (result.code==200){
                                    // The plan is fetched only after the submission returns 200.
                                    // Data with reviewStatus false, or no data at all, shows the
                                    // submitted toast. Otherwise a non-empty LINK_URL is opened
                                    // through MyUtils.toKF, and an empty or missing one shows a
                                    // different message.
                                    EasyHttp.get(this@MainActivity)
                                        .api(token?.let { MyPlanApi().myPlanRequest("1.1","0",it,"803") })
                                        .request(object : HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean>>(this) {
                                            override fun onHttpSuccess(result: HttpData<MyPlanApi.MyPlanBean>) {
                                                if (result.code==200){
                                                    if (result.data!=null){
                                                        val dataBean = result.data
                                                        if (dataBean.reviewStatus==false){
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                        }else{
                                                            val linkUrl = SPUtils.decodeString("LINK_URL")
                                                            if (linkUrl!=null&&!TextUtils.isEmpty(linkUrl)){
                                                                MyUtils.toKF(this@MainActivity,linkUrl)
                                                            }else{
                                                                XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
                                                            }
                                                        }
                                                    }else{
                                                        XToast.showToast("已提交！稍后客服会联系您")
                                                    }
                                                }
                                            }
                                        })
                                }
                            }
                            override fun onHttpEnd(call: Call?) {
                                super.onHttpEnd(call)
                            }

                            override fun onHttpFail(throwable: Throwable?) {
                                super.onHttpFail(throwable)
                            }
                        })
                }
            }).setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(false)
                .show(supportFragmentManager)

        }

    }

    /**
     * The file is saved under a fixed name in the public Downloads directory over Wi-Fi or mobile
     * data. Its notification stays visible while it runs and after it completes. Each call also
     * registers onDownloadComplete.
     */
    fun downloadUpdate(downloadUrl: String?) {
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "逾期咨询助手.apk")

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)

        // 注册广播接收器，用于接收下载完成的通知
        registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Handles the download-complete broadcast for whatever id it carries. An id of -1 means the
     * extra was absent, so the broadcast is skipped. Otherwise it looks up that row: a successful
     * status leads to installUpdate, and any other status shows a failure toast.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 获取下载的 ID
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == -1L) {
                return
            }

            // 查询下载的状态
            val query = DownloadManager.Query().setFilterById(downloadId)
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val cursor = downloadManager.query(query)
            // An empty cursor, meaning the id is unknown to DownloadManager, does nothing. The
            // cursor is closed in both cases.
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // 下载成功，启动安装程序安装更新
                    installUpdate(downloadId)
                } else {
                    // 下载失败
                    Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show()
                }
            }
            cursor.close()
        }
    }

    private fun installUpdate(downloadId: Long) {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The content URI of the finished file. The read-permission flag lets the package
        // installer open it, and NEW_TASK lets the installer start from this context.
        val uri = downloadManager.getUriForDownloadedFile(downloadId)
        val installIntent = Intent(Intent.ACTION_VIEW)
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive")
        installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(installIntent)
    }

    override fun onDestroy() {
        // Registered by downloadUpdate only when the server offers an update.
        runCatching { unregisterReceiver(onDownloadComplete) }
        super.onDestroy()
    }

    /**
     * Switches the pager without animation and swaps the text colors and icons of the two tab
     * items. Any position other than 0 shows the second tab as the active one.
     */
    private fun selectItem(position: Int) {
        main_pager!!.setCurrentItem(position, false)
        if (position == 0) {
            item_one!!.setTextColor(resources.getColor(R.color.red_4b))
            item_img_one!!.setBackgroundResource(R.mipmap.icon_home)
            item_img_three!!.setBackgroundResource(R.mipmap.nav_unmy)
            item_three!!.setTextColor(resources.getColor(R.color.hui_afaf))

        } else {
            item_one!!.setTextColor(resources.getColor(R.color.hui_afaf))
            item_img_one!!.setBackgroundResource(R.mipmap.icon_unhome)
            item_img_three!!.setBackgroundResource(R.mipmap.nav_my)
            item_three!!.setTextColor(resources.getColor(R.color.red_4b))
        }
    }

    /**
     * Back is always consumed and sent to MyFinish. Other keys return false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyFinish()
            return true
        }
        return false
    }
    /**
     * Time of the back press that opened the current 2000 ms window. It starts at 0, so the first
     * press only sets the window.
     */
    var firstTime: Long = 0

    private fun MyFinish() {
        val secondTime = System.currentTimeMillis()
        // Example: a press at t=10000 sets firstTime. A second press at 11500 (a gap of 1500)
        // exits through ActivityManagers, while one at 12500 (a gap of 2500) opens a new window
        // instead.
        if (secondTime - firstTime > 2000) {
            firstTime = secondTime
        } else {
           ActivityManagers.INSTANCE.exitApp(this)
        }
    }
}
