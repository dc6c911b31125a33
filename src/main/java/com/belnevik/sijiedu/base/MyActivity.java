/*
 * Base activity that colours the status bar white on start, offers null-checked helpers for the
 * support action bar, and throttles repeated launches of the same target. onCreate stores the
 * activity as mContext. onDestroy, the home menu item and back press clear it, so getContext
 * returns null once the screen is leaving. startActivityForResult sends each launch through
 * checkDoubleClick, which remembers the last target name and time. onDestroy also closes the soft
 * keyboard and clears the disposable held by the RxTasks companion.
 */
package com.belnevik.sijiedu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.utils.RxTasks;
import com.belnevik.sijiedu.utils.StatusBarUtil;
import com.belnevik.sijiedu.utils.Tools;

import org.xutils.common.util.LogUtil;

public class MyActivity extends UMengActivity {
    private static final boolean showSubTitle = true;
    private String mActivityJumpTag;
    /**
     * Uptime in milliseconds of the last launch attempt, paired with mActivityJumpTag.
     */
    private long mClickTime;
    private Context mContext;
    private ViewGroup firstChildAtDecorView = null;
    private View statusView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(getClass().getSimpleName());
        initPhotoError();
        mContext = this;
        // The status-bar call runs only on API 21 and above. Any exception it throws is logged and
        // swallowed, so a failure there cannot stop the activity from opening.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                StatusBarUtil.setStatusColor(this, false,
                        true, R.color.white);
            } catch (Exception e) {
                LogUtil.d("xgStatusBarUtil" + e.toString());
                e.printStackTrace();
            }
        }
    }

    public void setupToolbar(Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        // The navigation icon is replaced whatever showHomeAsUp is.
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    public void setSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(enabled);
        }
    }

    /**
     * Unlike the other helpers, this one does not check getSupportActionBar for null, so an action
     * bar must already exist, for example after setupToolbar.
     */
    public void setCustomView(View customView, boolean title, View.OnClickListener listener) {
        getSupportActionBar().setDisplayShowTitleEnabled(title);
        getSupportActionBar().setCustomView(customView);//显示自定义布局
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        customView.setOnClickListener(listener);
    }

    public void setRemove() {
        if (firstChildAtDecorView != null) {
            firstChildAtDecorView.removeView(statusView);
        }
    }

    /**
     * 得到状态栏高度
     *
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if no identifier is found,
        // the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void setDisplayShowCustomEnabled(boolean showHomeAsUp) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(showHomeAsUp);
        }
    }

    @Override
    protected void onDestroy() {
        //关闭页面时，强制关闭软键盘
        Tools.closeKeyboard(getWindow(), this);
        mContext = null;
        RxTasks.Companion.getDisposable().clear();
        super.onDestroy();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the keyboard and finishes with any shared-element return
        // transition; super is still called, and its answer is returned.
        if (item.getItemId() == android.R.id.home) {
            Tools.closeKeyboard(getWindow(), this);
            mContext = null;
            ActivityCompat.finishAfterTransition(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        mContext = null;
        super.onBackPressed();
    }

    public void onHttpSuccess(int what, String body) {
    }

    public void onHttpError(int what, Throwable e, boolean isOnCallback) {
    }

    /**
     * Returns false to block a launch when the same component class name, or the action if no
     * component is set, was tried within the last 500 ms. Example: taps at uptime 10000 and 10300
     * on one target give true, then false. A third tap at 10900 gives true, because 10300 < 10900
     * − 500 = 10400. An intent with neither component nor action always passes and leaves the
     * stored tag unchanged.
     */
    protected boolean checkDoubleClick(Intent intent) {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            name = intent.getAction();
        } else {
            return true;
        }

        boolean canJump = true;
        if (name.equals(mActivityJumpTag) && mClickTime >= (SystemClock.uptimeMillis() - 500)) {
            canJump = false;
        }
        // Tag and time are updated even when the launch is blocked, so a steady stream of taps
        // less than 500 ms apart keeps blocking.
        mActivityJumpTag = name;
        mClickTime = SystemClock.uptimeMillis();
        return canJump;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // A launch refused here is dropped silently, and no result will come back for that
        // requestCode.
        if (this.checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }


    /**
     * 解决 android.os.FileUriExposedException 异常
     */
    private void initPhotoError() {
        // Installs a VmPolicy built from a fresh builder, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Returns this, so code written against getActivity also works on the activity itself.
     */
    public Activity getActivity() {
        return this;
    }
}
