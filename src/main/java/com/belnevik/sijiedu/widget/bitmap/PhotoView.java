/*
 * Zoom works through the view's own scaleX, scaleY and translation, not an image matrix, so the
 * whole view grows about its centre. Pan limits keep the scaled view covering its original bounds.
 * While zoomed, the view stops the parent, such as a ViewPager, from taking the drag.
 */
package com.belnevik.sijiedu.widget.bitmap;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that, once enabled, zooms with two fingers (1x to 4x), pans while zoomed and goes
 * back to 1x on a double tap.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private boolean enabled;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the step since the last callback, so multiplying the current scale
                // compounds the steps; setZoom then clamps the result to 1..4.
                setZoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(1f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A view scaled about its centre extends (scale - 1) / 2 of its size past each
                // edge, which is as far as it may move. For example, width 400 at scale 2 gives
                // limitX 200; at 1x both limits are 0.
                float limitX = getWidth() * (getScaleX() - 1) / 2, limitY = getHeight() * (getScaleY() - 1) / 2;
                // The scroll distance is the previous position minus the current one, so it is
                // subtracted to make the picture follow the finger.
                setTranslationX(Math.max(-limitX, Math.min(limitX, getTranslationX() - dx)));
                setTranslationY(Math.max(-limitY, Math.min(limitY, getTranslationY() - dy)));
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        enabled = true;
    }

    private void setZoom(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        // At 1x the limits are zero, so any leftover pan is cleared to centre the picture again.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not enabled: behaves as an ordinary image view.
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // At 1x nothing is requested, so a horizontal drag still turns the page.
        if (getScaleX() > 1f && getParent() != null) {
            // Zoomed in: a drag pans the picture instead of turning the page.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
