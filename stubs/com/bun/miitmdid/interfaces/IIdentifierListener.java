/*
 * Plain stand-in for the MSA OAID SDK (com.bun.miitmdid), a device id service that is not rebuilt
 * here: only what the app's DemoHelper calls, written from its caller.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
