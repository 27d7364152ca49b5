/*
 * Plain stand-in for the MSA OAID SDK (com.bun.miitmdid), a device id service that is not rebuilt
 * here: only what the app's DemoHelper calls, written from its caller.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/** The OAID is made once per device (kept in its preferences) and handed out after a valid cert. */
public final class MdidSdkHelper {

    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_CERT = -1;

    private static boolean certValid;

    private MdidSdkHelper() {}

    public static boolean InitCert(Context context, String cert) {
        certValid = cert != null && !cert.trim().isEmpty();
        return certValid;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certValid) return INIT_ERROR_CERT;
        SharedPreferences prefs = context.getSharedPreferences("msa.device", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        String id = isGetOAID ? oaid : null;
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return id != null;
            }

            @Override
            public String getOAID() {
                return id;
            }
        });
        return INIT_OK;
    }
}
