/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry here serves: only the members this app
 * calls, written from its callers. Requests really go out through OkHttp.
 */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    final OkHttpClient client;
    IRequestServer server;
    IRequestHandler handler;
    boolean logEnabled;
    int retryCount;
    long retryTime;
    /** A header whose value is null is kept but not sent. */
    final Map<String, String> headers = Collections.synchronizedMap(new LinkedHashMap<>());

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig.into() has not been called");
        }
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public EasyConfig setRetryTime(long millis) {
        retryTime = millis;
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public void into() {
        sConfig = this;
    }
}
