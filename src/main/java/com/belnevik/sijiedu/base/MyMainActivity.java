/*
 * Base activity that removes the window title and sets a white, light-mode status bar through the
 * ycstatusbarlib helpers, and offers null-checked support action bar helpers. mContext is set in
 * onCreate and cleared by onDestroy, the home item and back press, so getContext returns null once
 * the screen is leaving. startActivityForResult refuses a repeat launch of the same target within
 * 500 ms, using the name and time that checkDoubleClick records. onDestroy also closes the soft
 * keyboard and clears the disposable held by the RxTasks companion.
 */
package com.belnevik.sijiedu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;
import cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.utils.RxTasks;
import com.belnevik.sijiedu.utils.Tools;

import org.xutils.common.util.LogUtil;

public class MyMainActivity extends UMengActivity {
    private static final boolean showSubTitle = true;
    private String mActivityJumpTag;
    private long mClickTime;
    private Context mContext;
    private ViewGroup firstChildAtDecorView = null;
    private View statusView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any setContentView, so subclasses have to set
        // their content only after calling super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LogUtil.e(getClass().getSimpleName());
        mContext = this;
        // getActivity returns this, so both calls act on this activity's own window. Unlike
        // MyActivity, there is no API-level check or exception guard here.
        StateAppBar.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.white));
        StatusBarUtils.StatusBarLightMode(getActivity());

    }

    public void setupToolbar(Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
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
     * No null check on getSupportActionBar, so an action bar must exist first, for example after
     * setupToolbar.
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
        // The platform's status_bar_height dimension, looked up by name; the result is 0 when no
        // identifier is found.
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
        // The up item closes the keyboard and finishes with any shared-element return transition;
        // super's answer is still returned.
        if (item.getItemId() == android.R.id.home) {
            Tools.closeKeyboard(getWindow(), this);
            mContext = null;
            ActivityCompat.finishAfterTransition(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // mContext is dropped before the default back handling, so anything that runs while the
        // activity finishes gets null from getContext.
        mContext = null;
        super.onBackPressed();
    }

    public void onHttpSuccess(int what, String body) {
    }

    public void onHttpError(int what, Throwable e, boolean isOnCallback) {
    }

    /**
     * Example: launches of the same class at uptime 5000 and 5400 give true, then false, since
     * 5000 ≥ 5400 − 500 = 4900. A different target at 5400 is allowed and becomes the new tag.
     * Time and tag are recorded even for refused launches.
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
        mActivityJumpTag = name;
        mClickTime = SystemClock.uptimeMillis();
        return canJump;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // A refused launch is dropped silently, and no result arrives for that requestCode.
        if (this.checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public Activity getActivity() {
        return this;
    }
}
