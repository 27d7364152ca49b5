/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry here serves: only the members this app
 * calls, written from its callers. Requests really go out through OkHttp.
 */
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class EasyHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EasyHttp() {}

    public static HttpRequest get(LifecycleOwner owner) {
        return new HttpRequest(owner, false);
    }

    public static HttpRequest post(LifecycleOwner owner) {
        return new HttpRequest(owner, true);
    }

    public static final class HttpRequest {

        private final LifecycleOwner owner;
        private final boolean post;
        private IRequestApi api;

        HttpRequest(LifecycleOwner owner, boolean post) {
            this.owner = owner;
            this.post = post;
        }

        public HttpRequest api(IRequestApi api) {
            this.api = api;
            return this;
        }

        /** Sends the request; the listener hears back on the main thread while its owner lives. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void request(OnHttpListener listener) {
            if (api == null) {
                listener.onHttpFail(new IllegalArgumentException("no request api"));
                return;
            }
            EasyConfig config = EasyConfig.getInstance();
            Map<String, String> params = params(api);
            String url = config.server.getHost() + api.getApi();
            Request.Builder builder = new Request.Builder();
            if (post) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
                builder.url(url).post(body.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) query.addQueryParameter(e.getKey(), e.getValue());
                builder.url(query.build());
            }
            synchronized (config.headers) {
                for (Map.Entry<String, String> e : config.headers.entrySet()) {
                    if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
                }
            }
            Request request = builder.build();
            if (config.logEnabled) Log.d("EasyHttp", request.method() + " " + request.url());
            Call call = config.client.newCall(request);
            Type type = resultType(listener.getClass());
            listener.onHttpStart(call);
            EXECUTOR.execute(() -> {
                try {
                    Object result = config.handler.requestSuccess(execute(call, config), type);
                    deliver(() -> listener.onHttpSuccess(result), listener, call);
                } catch (Exception e) {
                    deliver(() -> listener.onHttpFail(e), listener, call);
                }
            });
        }

        private void deliver(Runnable outcome, OnHttpListener<?> listener, Call call) {
            MAIN.post(() -> {
                // Once the owner is destroyed, only the callbacks are dropped, including
                // onHttpEnd; the call itself still runs to the end. EasyHttp, by contrast, cancels
                // an owner's requests when that owner is destroyed.
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
                outcome.run();
                listener.onHttpEnd(call);
            });
        }
    }

    /** Runs the call, trying again up to the configured count after an I/O failure. */
    static Response execute(Call call, EasyConfig config) throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                return (attempt == 0 ? call : call.clone()).execute();
            } catch (IOException e) {
                if (attempt >= config.retryCount) throw e;
                Thread.sleep(config.retryTime);
            }
        }
    }

    /** The api object's instance fields, by name; null values are left out. */
    static Map<String, String> params(IRequestApi api) {
        // Every non-static, non-transient field becomes a parameter under its own Java name, with
        // superclass fields first and null fields left out. Annotations are not read here, unlike
        // EasyHttp, which renames fields marked @HttpRename, skips those marked @HttpIgnore and
        // sends @HttpHeader fields as headers.
        Map<String, String> params = new LinkedHashMap<>();
        ArrayList<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) classes.add(0, c);
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(api);
                    if (value != null) params.put(field.getName(), String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** The T of the OnHttpListener<T> that the listener's class declares. */
    static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            ArrayList<Type> supers = new ArrayList<>();
            supers.add(c.getGenericSuperclass());
            for (Type t : c.getGenericInterfaces()) supers.add(t);
            for (Type t : supers) {
                if (t instanceof ParameterizedType
                        && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
