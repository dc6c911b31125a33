/*
 * Shows short or long toasts from a resource id or a string, keeping at most one toast alive
 * through the shared mToast field. Each show method cancels the previous toast before creating and
 * showing the new one. Toasts are built with the application context from MyApplication, and the
 * passed Context is read only by showLongToast with a resource id. The Unicode variants URL-decode
 * their text as UTF-8 before showing it.
 */
package com.belnevik.sijiedu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.belnevik.sijiedu.base.MyApplication;

import java.net.URLDecoder;

import org.xutils.common.util.LogUtil;

public class ToastUtils {
    /**
     * Most recent toast, shared by the show methods. It is replaced on each call, so a new message
     * cuts off the old one instead of queueing behind it.
     */
    private static Toast mToast;

    public static void debug(Context context, String msg) {}


        public static void showShortToast(Context context, int res) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), res, Toast.LENGTH_SHORT);
        mToast.show();
    }


    /**
     * Same as the short string toast, but centered on the screen.
     */
    public static void showToast(Context context, int resId) {
        if (mToast != null) {
            mToast.cancel();//有显示的情况下，取消原Toast，显示新的Toast，避免多次弹出Toast
        }
        mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showToast(Context context, String res) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), res, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showShortToast(Context context, String res) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), res, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showLongToast(Context context, int res) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The message is resolved through the caller's context, then shown with the application
        // context.
        mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), context.getString(res), Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void showLongToast(Context context, String res) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), res, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Cancels any current toast even when res is empty, then returns without showing anything.
     * Decoding turns %-escapes and '+' into characters, so "a%20b+c" shows "a b c". A malformed
     * escape throws, is logged, and no new toast appears.
     */
    public static void showShortUnicodeToast(Context context, String res) {
        if (mToast != null) {
            mToast.cancel();
        }
        if (TextUtils.isEmpty(res)) return;
        try {
            String newRes = URLDecoder.decode(res, "utf-8");
            mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), newRes, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * Long-duration counterpart of showShortUnicodeToast, with the same empty-input and decoding
     * rules.
     */
    public static void showLongUnicodeToast(Context context, String res) {
        if (mToast != null) {
            mToast.cancel();
        }
        if (TextUtils.isEmpty(res)) return;
        try {
            String newRes = URLDecoder.decode(res, "utf-8");
            mToast = Toast.makeText(MyApplication.Companion.getInstance().getApplicationContext(), newRes, Toast.LENGTH_LONG);
            mToast.show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

}
