/*
 * Base DialogFragment holding static state, shoppingRule and seasonString, that every instance and
 * subclass shares, plus the numbered constants FIRST to SEVENTH. getBaseCallback returns the
 * parent fragment if it implements BaseCallback, otherwise the activity if it does, otherwise
 * null.
 */
package com.belnevik.sijiedu.base;

import android.support.v4.app.DialogFragment;

import com.belnevik.sijiedu.entity.BaseRet;

public class MyDialog extends DialogFragment {
    public static boolean shoppingRule = true;
    public static String seasonString = "";


    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int FIFTH = 5;
    public static final int SIXTH = 6;
    public static final int SEVENTH = 7;




    /**
     * @return 获得接听请求的回调
     */
    public BaseCallback getBaseCallback() {
        if (getParentFragment() instanceof BaseCallback) {
            return (BaseCallback) getParentFragment();
        } else if (getActivity() instanceof BaseCallback) {
            return (BaseCallback) getActivity();
        }
        return null;
    }

    public interface BaseCallback {
        void onSuccess(BaseRet body);

        void onError(Throwable t, boolean isOnCallback);
    }
}
