package com.belnevik.sijiedu.base;

import android.support.v4.app.Fragment;

/**
 * Base fragment with the same http hooks and status bar height as MyActivity. The hooks do
 * nothing here; subclasses override the ones their requests report to.
 */
public class MyFragment extends Fragment {

    public void onHttpSuccess(int taskId, String result) {
    }

    public void onHttpError(int taskId, Throwable ex, boolean isOnCallback) {
    }

    /**
     * 得到状态栏高度
     *
     * @return 状态栏高度, 0 when the platform has no status_bar_height dimension
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
