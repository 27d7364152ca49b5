package com.dorteria.zwyqzs.model

/**
 * The phone number the one-key login SDK prefetches.
 */
class ShouJiHaoBean {
    var number: String = ""
}
