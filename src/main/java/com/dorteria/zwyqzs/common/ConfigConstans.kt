/*
 * Holds app-wide mutable settings as companion fields; @JvmField exposes each one as a plain
 * static field to Java callers, with no getters or setters.
 */
package com.dorteria.zwyqzs.common

class ConfigConstans {

    companion object instance {

        @JvmField
        var USER_AGREEMENT: String = ""
        @JvmField
        var AGREEMENT: String = ""
        @JvmField
        var LOAN_AGREEMENT: String = ""
        @JvmField
        var ABOUT_US: String = ""
        @JvmField
        var CONTACT_US: String = ""

        @JvmField
        var ossKeyId=""
        @JvmField
        var  ossSecretId=""
        @JvmField
        var  ossBucketName=""

        @JvmField
        var  kycChannel="adv"
    }
}
