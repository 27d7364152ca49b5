/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry here serves: only the members this app
 * calls, written from its callers. Requests really go out through OkHttp.
 */
package com.hjq.http.listener;

import okhttp3.Call;

/** Forwards every callback to the listener it wraps; subclasses override what they handle. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallbackProxy<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallbackProxy(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onHttpStart(Call call) {
        if (mListener != null) mListener.onHttpStart(call);
    }

    @Override
    public void onHttpSuccess(T result) {
        if (mListener != null) mListener.onHttpSuccess(result);
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        if (mListener != null) mListener.onHttpFail(throwable);
    }

    @Override
    public void onHttpEnd(Call call) {
        if (mListener != null) mListener.onHttpEnd(call);
    }
}
