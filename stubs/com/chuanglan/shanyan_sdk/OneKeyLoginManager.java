/*
 * Plain stand-in for the Chuanglan one-key login SDK (com.chuanglan.shanyan_sdk), a sign-in service
 * that is not rebuilt here: only the members this app calls, written from its callers.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

import java.nio.charset.StandardCharsets;

/**
 * The phone number this device stands for comes from the system property "shanyan.phone". The
 * login token is that number in Base64, which the backend stand-in turns back into the number.
 * Codes: 1022 ready / number found, 1000 authorised, 1023 failed.
 */
public class OneKeyLoginManager {

    public static final String PHONE_PROPERTY = "shanyan.phone";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private boolean debug;
    private boolean initialised;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        initialised = appId != null && !appId.isEmpty();
        report("init", initialised ? 1022 : 1023);
        listener.getInitStatus(initialised ? 1022 : 1023, initialised ? "{\"message\":\"ok\"}" : "{\"message\":\"no appId\"}");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String phone = phone();
        if (phone == null) {
            listener.getPhoneInfoStatus(1023, "{\"message\":\"no phone number\"}");
            return;
        }
        String masked = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        report("getPhoneInfo", 1022);
        listener.getPhoneInfoStatus(1022, "{\"number\":\"" + masked + "\"}");
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        String phone = phone();
        if (phone == null) {
            openListener.getOpenLoginAuthStatus(1023);
            loginListener.getOneKeyLoginStatus(1023, "{\"message\":\"no phone number\"}");
            return;
        }
        openListener.getOpenLoginAuthStatus(1000);
        String token = Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        report("openLoginAuth", 1000);
        loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
    }

    private String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return initialised && phone != null && phone.length() >= 7 ? phone : null;
    }

    private void report(String step, int code) {
        if (debug) Log.d("OneKeyLogin", step + " -> " + code);
    }
}
