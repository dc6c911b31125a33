// Pull gestures of the two refresh-layout stand-ins (com.scwang.smartrefresh.layout.SmartRefreshLayout and
// xiao.free.refreshlayoutlib.SwipeRefreshLayout); no class of either library.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Hosts one content view and a spinner. A pull down while the content is at its top, or up while it is at its bottom,
 * moves the content by half the pull; let go past four touch slops, it calls onPull if canPull allows that pull.
 */
public abstract class PullLayout extends FrameLayout {
    private boolean dragging;
    private float downY;
    private ProgressBar spinner;
    private final int touchSlop;

    protected PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether a pull down (refresh) or up (load more) may start now. */
    protected abstract boolean canPull(boolean down);

    /** A pull down (refresh) or up (load more) starts. */
    protected abstract void onPull(boolean down);

    /** The spinner shows at the top while refreshing, at the bottom while loading, and hides otherwise. */
    protected void showSpinner(boolean refreshing, boolean loading) {
        if (spinner == null) {
            spinner = new ProgressBar(getContext());
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        ((LayoutParams) spinner.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (refreshing ? Gravity.TOP : Gravity.BOTTOM);
        spinner.setVisibility(refreshing || loading ? VISIBLE : GONE);
        spinner.bringToFront();
        spinner.requestLayout();
    }

    protected View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != spinner) return getChildAt(i);
        return null;
    }

    /** +1 for a pull down that may refresh, -1 for a pull up that may load more, 0 otherwise. */
    private int pullDirection(float dy) {
        View c = content();
        if (c == null || Math.abs(dy) <= touchSlop) return 0;
        if (dy > 0) return canPull(true) && !c.canScrollVertically(-1) ? 1 : 0;
        return canPull(false) && !c.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = pullDirection(e.getY() - downY) != 0;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        View c = content();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c != null) c.setTranslationY(pullDirection(dy) != 0 ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                int direction = e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > 4 * touchSlop ? pullDirection(dy) : 0;
                dragging = false;
                if (direction != 0) onPull(direction > 0);
                return true;
        }
        return super.onTouchEvent(e);
    }
}
