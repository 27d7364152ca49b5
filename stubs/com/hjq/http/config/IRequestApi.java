/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry here serves: only the members this app
 * calls, written from its callers. Requests really go out through OkHttp.
 */
package com.hjq.http.config;

/** A request: its path under the server host; its non-static fields are sent as parameters. */
public interface IRequestApi {
    String getApi();
}
