package com.dorteria.zwyqzs.http

import com.hjq.http.config.IRequestServer

class ReleaseServer: IRequestServer {
    override fun getHost(): String {
        // Request paths from getApi() start with a slash, so this host has no trailing slash. The
        // "zwyqzs.server" system property points the app at another server, such as a local one.
        return System.getProperty("zwyqzs.server", "https://app.release-server.example") // 正式地址
    }
}
