package com.belnevik.sijiedu.base;

import android.support.v4.app.Fragment;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base fragment with the same http hooks and status bar height as MyActivity. The hooks do
 * nothing here; subclasses override the ones their requests report to. Like the other bases, it is
 * on the EventBus from onStart to onDestroy.
 */
public class MyFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every stop, and registering twice throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No-op. It exists so that register in onStart succeeds.
     */
    @Subscribe
    public void onSubscribe(String str) {
    }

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

    /** The view made by onCreateView; throws when there is none (the support library 28 lacks this call). */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }
}
