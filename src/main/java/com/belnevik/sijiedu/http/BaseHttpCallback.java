package com.belnevik.sijiedu.http;

import com.base.dialog.BaseDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.utils.JsonUtil;

/**
 * Shows the given dialog while the request runs and splits the answer: an answer whose {@code ret}
 * is "success" goes to {@link #onHttpSuccess}; any other answer gives its {@code msg} to
 * {@link #onHttpFailStr} and then calls {@link #onHttpFail}, as does a failed request. The answer is
 * always read as a String, also when Java code uses this class raw, so xUtils always knows its type.
 */
public abstract class BaseHttpCallback<T> extends HttpCallback<String> {
    private final BaseDialog dialog;

    public BaseHttpCallback() {
        this(null);
    }

    public BaseHttpCallback(BaseDialog dialog) {
        this.dialog = dialog;
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    protected abstract void onHttpSuccess(String result);

    protected abstract void onHttpFail();

    protected void onHttpFailStr(String msg) {
    }

    @Override
    public void onSuccess(String json) {
        BaseRet ret = JsonUtil.getInstance().toObject(json, BaseRet.class);
        if (ret != null && "success".equals(ret.getRet())) {
            onHttpSuccess(json);
        } else {
            onHttpFailStr(ret == null ? null : ret.getMsg());
            onHttpFail();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        onHttpFail();
    }

    @Override
    public void onFinished() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
