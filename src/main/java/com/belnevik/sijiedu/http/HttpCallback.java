package com.belnevik.sijiedu.http;

import org.xutils.common.Callback;

/**
 * xUtils callback with empty defaults, so a request overrides only the steps it needs.
 */
public class HttpCallback<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
