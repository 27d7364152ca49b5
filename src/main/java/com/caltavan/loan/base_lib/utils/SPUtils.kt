package com.caltavan.loan.base_lib.utils

import com.tencent.mmkv.MMKV

/**
 * Key/value store over MMKV. Encoding null removes the key, so it reads back as unset (null).
 */
object SPUtils {

    fun encode(key: String, value: Any?) {
        val mmkv = MMKV.defaultMMKV()
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is Boolean -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun decodeString(key: String): String? = MMKV.defaultMMKV().decodeString(key)

    fun decodeBoolean(key: String): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        return if (mmkv.containsKey(key)) mmkv.decodeBool(key, false) else null
    }
}
