package com.dorteria.zwyqzs.http.api

/**
 * What the one-key login SDK reports when the user authorises: the token to exchange.
 */
class GetToken {
    var token: String = ""
}
