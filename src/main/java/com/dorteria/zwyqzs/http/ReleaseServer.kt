package com.dorteria.zwyqzs.http

import com.hjq.http.config.IRequestServer

class ReleaseServer: IRequestServer {
    override fun getHost(): String {
        // Request paths from getApi() start with a slash, so this host has no trailing slash.
        return "https://app.release-server.example" // 正式地址
    }
}
