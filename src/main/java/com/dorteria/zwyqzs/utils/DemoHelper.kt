package com.dorteria.zwyqzs.utils

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * Gets the device's OAID from the MSA SDK and hands it to the updater. The SDK's native library is
 * loaded when the helper is made.
 */
class DemoHelper(private val appIdsUpdater: AppIdsUpdater?, lib: String) : IIdentifierListener {

    interface AppIdsUpdater {
        fun onIdsValid(ids: String)
    }

    init {
        System.loadLibrary(lib)
    }

    /**
     * Returns the SDK's result code; the id arrives through onSupport when the SDK accepts the cert.
     */
    fun getDeviceIds(context: Context, cert: String, isGetOAID: Boolean, isGetVAID: Boolean, isGetAAID: Boolean): Int {
        if (!MdidSdkHelper.InitCert(context, cert)) {
            return MdidSdkHelper.INIT_ERROR_CERT
        }
        return MdidSdkHelper.InitSdk(context, false, isGetOAID, isGetVAID, isGetAAID, this)
    }

    override fun onSupport(supplier: IdSupplier?) {
        val oaid = supplier?.oaid
        if (supplier != null && supplier.isSupported && !oaid.isNullOrEmpty()) {
            appIdsUpdater?.onIdsValid(oaid)
        }
    }
}
