/*
 * Compile-time string constants; const val values are inlined into every caller, so changing one
 * takes effect only where callers are recompiled.
 */
package com.dorteria.zwyqzs.common

object Constants {

    const val PACKAGE_ID = "9"

    const val LOGIN_PHONE = "LOGIN_PHON"

    const val TOKEN = "TOKEN"

    const val USER_ID = "USER_ID"

    const val IS_LOING = "IS_LOGIN"

    const val CONFIG_ALL_INFO = "CONFIG_ALL_INFO"
    const val IS_AGREE = "IS_AGREE"

    const val BILL_LIST = "BILL_LIST"
    const val AMOUNT_NUM = "AMOUNT_NUM"

    const val LINK_URL = "LINK_URL"

}
