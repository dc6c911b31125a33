// Stand-in for the unserved library FlycoDialog / FlycoAnimation (packages com.flyco.*): only the members this app calls.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A dialog whose view comes from onCreateView, set up by setUiBeforShow before it shows; it plays
 * the show animation when it appears and the dismiss animation before it goes.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private BaseAnimatorSet showAnim, dismissAnim;
    private View content;
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = onCreateView();
        FrameLayout root = new FrameLayout(mContext);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, before the window is attached; FlycoDialog calls it from
        // onAttachedToWindow, just before the show animation.
        setUiBeforShow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        dismissing = false;
        if (showAnim != null) showAnim.playOn(content, null);
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || content == null) {
            super.dismiss();
        } else if (!dismissing) {
            dismissing = true;
            dismissAnim.playOn(content, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    superDismiss();
                    content.setTranslationY(0);
                    content.setAlpha(1);
                }
            });
        }
    }

    private void superDismiss() {
        super.dismiss();
    }
}
