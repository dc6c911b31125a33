/*
 * Dialog base whose getAliPayCallback finds the pay-signing listener. It checks the host activity
 * first, then the parent fragment, and returns null when neither implements PaySignCallback.
 */
package com.belnevik.sijiedu.base;

import com.belnevik.sijiedu.entity.PaySignRet;

public class AliPayDialog extends MyDialog {

    public PaySignCallback getAliPayCallback() {
        if (getActivity() instanceof PaySignCallback) {
            return (PaySignCallback) getActivity();
        } else if (getParentFragment() instanceof PaySignCallback) {
            return (PaySignCallback) getParentFragment();
        }
        return null;
    }

    public interface PaySignCallback {
        void onPaySignSuccess(PaySignRet body);

        void onPaySignError(Throwable t, boolean isOnCallback);
    }
}
