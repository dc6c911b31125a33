/*
 * Draws five stars in equal square cells from the rating that setStar keeps within 0 to 5. Each
 * cell gets a grey star, and a gold copy is clipped to the filled fraction. With a listener set,
 * onTouchEvent turns an up event into a whole-star rating through setStar and then reports it.
 * Without a listener, touches get View's default handling.
 */
package com.belnevik.sijiedu.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belnevik.sijiedu.R;

/**
 * A row of five stars showing a level: setStar(3.5f) fills three and a half of them. With a
 * rating-change listener it also takes taps: a tap on the n-th star sets n stars and tells the
 * listener.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(ContextCompat.getColor(context, R.color.gold));
        empty.setColor(ContextCompat.getColor(context, R.color.line_color));
    }

    /** Sets the level, kept between 0 and 5. */
    public void setStar(float star) {
        rating = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
            // With 200 px inside the padding, each cell is 40 px, and an up at x = 95 gives
            // ceil(2.375) = 3. A tap left of the first star still gives 1, and setStar clamps a
            // tap past the end to 5.
            setStar(cell <= 0 ? 0 : Math.max(1, (float) Math.ceil((event.getX() - getPaddingLeft()) / cell)));
            listener.onRatingChange(rating);
        }
        // Consuming the down event as well is what lets the view receive the up.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the smaller of a fifth of the width and the height keeps each cell square and
        // inside the view.
        float cell = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (cell <= 0) {
            return;
        }
        float r = cell * 0.45f;
        star.reset();
        // Ten points, 36 degrees apart starting straight up, alternate between tips at r and inner
        // corners at 0.4 r. The path is centred on (0,0), and translate moves it into each cell.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (len * Math.cos(a)), y = (float) (len * Math.sin(a));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2, cy = getPaddingTop() + cell / 2;
            canvas.save();
            canvas.translate(cx, cy);
            canvas.drawPath(star, empty);
            // With rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5, and star 4 gets a negative
            // value and stays grey.
            float part = Math.min(1, rating - i);
            if (part > 0) {
                // The clip limits the gold to the left part-fraction of the star's box. restore
                // then drops the clip and the translate before the next star.
                canvas.clipRect(-r, -r, -r + 2 * r * part, r);
                canvas.drawPath(star, fill);
            }
            canvas.restore();
        }
    }
}
