/*
 * Draws a loading arc that animates itself. Each frame works out the arc's angles from the time
 * since the view was made, and while the view is shown, onDraw asks for the next frame.
 */
package com.base.dialog.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.belnevik.sijiedu.R

/**
 * The spinner of the loading dialog: an arc in the primary colour that turns and grows and shrinks
 * while the view is shown.
 */
class ProgressBarCircularIndeterminate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The 3 dp stroke width also sets the inset used in onDraw.
        strokeWidth = 3 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val bounds = RectF()
    private val start = System.currentTimeMillis()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // The stroke is centred on the arc's path, so insetting by the full stroke width keeps the
        // line inside the view.
        bounds.set(inset, inset, width - inset, height - inset)
        // t runs from 0 to 1 once every 1.5 seconds, so 750 ms in gives t = 0.5.
        val t = (System.currentTimeMillis() - start) % 1500 / 1500f
        // The sweep grows from 20 to 270 degrees over the first half and shrinks back over the
        // second; at t = 0.25 it is 145.
        val sweep = 20 + 250 * (if (t < 0.5f) t * 2 else (1 - t) * 2)
        // The start angle turns two full circles per cycle.
        canvas.drawArc(bounds, 360 * t * 2, sweep, false, paint)
        if (isShown) postInvalidateOnAnimation()
    }
}
