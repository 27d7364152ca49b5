/*
 * Exercises the call-phone dialog and several shared helpers, each test standing on its own on the
 * AppTest base. It checks the dialog's name and number for each type and the dial intent it fires.
 * It covers SPUtils storage and removal by null, XToast with text and with a resource, and
 * trimming the ActivityManagers stack. It also round-trips a BillDetailBean through a Parcel.
 * Results are read through Robolectric shadows, such as the next started activity on the
 * application shadow.
 */
package com.dorteria.zwyqzs

import android.content.Intent
import android.os.Parcel
import android.widget.TextView
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.ActivityManagers
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.activity.YiJianActivity
import com.dorteria.zwyqzs.dialog.CallPhoneDialog
import com.dorteria.zwyqzs.http.api.BillDetailBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The call-phone dialog and the shared helpers. */
class HelpersTest : AppTest() {

    @Test
    fun callPhoneDialogDialsTheShownNumber() {
        val activity = launch(YiJianActivity::class.java)
        // Type 0 shows a number other than the "12345" passed to newInstance, so the shown number
        // is not simply that argument; the type picks the label and the number.
        for ((type, name, number) in listOf(Triple(0, "官方客服电话", "400-000-0000"), Triple(1, "监督电话", "12345"))) {
            CallPhoneDialog.newInstance(type, "12345").show(activity.supportFragmentManager)
            val view = dialog<CallPhoneDialog>(activity)!!.requireView()
            assertEquals(name, view.findViewById<TextView>(R.id.name_tv).text.toString())
            assertEquals(number, view.findViewById<TextView>(R.id.phone_num_tv).text.toString())
            view.findViewById<TextView>(R.id.call_btn).performClick()
            val dial = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:$number", dial.dataString)
            // Each round closes its dialog, so two CallPhoneDialogs are never shown at once.
            dialog<CallPhoneDialog>(activity)!!.dismiss()
        }
    }

    @Test
    fun spUtilsKeepsValuesAndNullUnsets() {
        // An unset key decodes as null rather than false, so a stored false can be told apart from
        // "never stored". Encoding null later makes the key read back as null again.
        assertNull(SPUtils.decodeBoolean("IS_LOGIN"))
        SPUtils.encode("IS_LOGIN", false)
        assertEquals(false, SPUtils.decodeBoolean("IS_LOGIN"))
        SPUtils.encode("TOKEN", "abc")
        assertEquals("abc", SPUtils.decodeString("TOKEN"))
        SPUtils.encode("TOKEN", null)
        assertNull(SPUtils.decodeString("TOKEN"))
    }

    @Test
    fun toastShowsTextAndResource() {
        XToast.showToast("你好")
        assertEquals("你好", toast())
        XToast.showToast(R.string.app_name)
        // The resource overload resolves the string id, so the expected text is the app_name
        // value.
        assertEquals("逾期咨询助手", toast())
    }

    @Test
    fun activityStackFinishesDownToClassAndExits() {
        val main = launch(MainActivity::class.java)
        val first = launch(YiJianActivity::class.java)
        val second = launch(YiJianActivity::class.java)
        // Finishes every activity above MainActivity in the stack, leaving MainActivity running
        // and current.
        ActivityManagers.INSTANCE.finishOtherToClass(MainActivity::class.java)
        assertTrue(first.isFinishing && second.isFinishing)
        assertFalse(main.isFinishing)
        assertEquals(main, ActivityManagers.INSTANCE.getCurActivity())
        // assertExits wraps the call that is expected to exit the app, and the activity passed in
        // ends up finishing too.
        assertExits { ActivityManagers.INSTANCE.exitApp(main) }
        assertTrue(main.isFinishing)
    }

    @Test
    fun billDetailRoundTripsThroughParcel() {
        val bill = BillDetailBean().apply { name = "账单"; price = "100"; startTime = "2024-01-01"; endTime = "2024-02-01" }
        val parcel = Parcel.obtain()
        bill.writeToParcel(parcel, 0)
        // After writing, the data position sits at the end, so without this rewind
        // createFromParcel would read past the written fields.
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val creator = BillDetailBean::class.java.getField("CREATOR").get(null) as android.os.Parcelable.Creator<BillDetailBean>
        val copy = creator.createFromParcel(parcel)
        assertEquals(listOf("账单", "100", "2024-01-01", "2024-02-01"), listOf(copy.name, copy.price, copy.startTime, copy.endTime))
    }
}
