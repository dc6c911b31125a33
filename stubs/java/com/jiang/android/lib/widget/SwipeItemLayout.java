// Stand-in for the unserved library com.jiang.android.lib.widget.SwipeItemLayout: only the members this app calls.
package com.jiang.android.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Two children: the first is the menu, kept at the right edge; the second covers it. Dragging the
 * top view left reveals the menu; on release it settles open (past half the menu's width) or
 * closed. The delegate hears when an open starts and when the layout has settled open or closed.
 */
public class SwipeItemLayout extends FrameLayout {
    private SwipeItemLayoutDelegate delegate;
    private float downX, downY, startTranslation;
    private boolean dragging, open, swipeAble = true;
    private final int touchSlop;

    public interface SwipeItemLayoutDelegate {
        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /** Whether a drag may reveal the menu; a closed item stays closed while it is off. */
    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    /** Slides the top view back over the menu, then reports closed. */
    public void closeWithAnim() {
        settle(false);
    }

    /** Puts the top view back at once; the closed report follows on the next frame. */
    public void close() {
        View top = top();
        if (top == null) return;
        top.animate().setListener(null);
        top.animate().cancel();
        top.setTranslationX(0);
        boolean wasOpen = open;
        open = false;
        if (wasOpen && delegate != null) post(() -> delegate.onSwipeItemLayoutClosed(this));
    }

    private View top() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        return getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getChildCount() > 0 ? getChildAt(0) : null;
        if (menu != null) {
            int r = right - left - getPaddingRight();
            menu.layout(r - menu.getMeasuredWidth(), menu.getTop(), r, menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (top() == null || !swipeAble) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            startTranslation = top().getTranslationX();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - downX;
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY);
            if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View top = top();
        if (top == null || !swipeAble) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                startTranslation = top.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(-menuWidth(), Math.min(0, startTranslation + e.getX() - downX));
                if (x < 0 && top.getTranslationX() == 0 && !open && delegate != null) delegate.onSwipeItemLayoutStartOpen(this);
                top.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(-top.getTranslationX() > menuWidth() / 2f);
                return true;
        }
        return super.onTouchEvent(e);
    }

    private void settle(boolean toOpen) {
        View top = top();
        if (top == null) return;
        top.animate().translationX(toOpen ? -menuWidth() : 0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                top.animate().setListener(null);
                boolean changed = open != toOpen;
                open = toOpen;
                if (changed && delegate != null) {
                    if (toOpen) delegate.onSwipeItemLayoutOpened(SwipeItemLayout.this);
                    else delegate.onSwipeItemLayoutClosed(SwipeItemLayout.this);
                }
            }
        });
    }
}
