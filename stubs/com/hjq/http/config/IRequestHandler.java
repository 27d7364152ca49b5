/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry here serves: only the members this app
 * calls, written from its callers. Requests really go out through OkHttp.
 */
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Turns a response into the type the listener asks for; throws to report a failure. */
public interface IRequestHandler {
    Object requestSuccess(Response response, Type type) throws Exception;
}
