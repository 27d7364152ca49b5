/*
 * Plain stand-in for the Chuanglan one-key login SDK (com.chuanglan.shanyan_sdk), a sign-in service
 * that is not rebuilt here: only the members this app calls, written from its callers.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
