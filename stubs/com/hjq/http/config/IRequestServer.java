/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry here serves: only the members this app
 * calls, written from its callers. Requests really go out through OkHttp.
 */
package com.hjq.http.config;

/** Where requests go: scheme and host, without a trailing slash. */
public interface IRequestServer {
    String getHost();
}
