/*
 * Draws a horizontal step indicator: maxStep evenly spaced circles on a line, with the first
 * proStep overdrawn in the progress color and joined by a progress line, and an optional title
 * under each step. The constructor reads sizes and colors from styled attributes and then builds
 * the four paints. onMeasure turns the exact width into step spacing and coordinates. onDraw
 * paints text, then background, then progress, so progress sits on top. setProgress redraws at
 * once, while titles from setTitles appear on the next draw.
 */
package com.belnevik.sijiedu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belnevik.sijiedu.R;

import java.util.List;
import java.util.Map;

public class StepHorizontalView extends View {
    //横线背景
    private Paint bgPaint;
    //横线进度
    private Paint proPaint;
    //文本色
    private Paint textComPaint;
    //文本未到色
    private Paint textNotComPaint;
    //横轴开始点
    private float startX;
    //横轴结束点
    private float stopX;
    //线的开始点
    private float startLine;
    //线的结束点
    private float stopLine;
    //背景半径
    private float bgRadius;
    //背景色
    private int bgColor;
    //进度半径
    private float proRadius;
    //进度色
    private int proColor;
    //背景宽度
    private int lineBgWidth;
    //进度宽度
    private int lineProWidth;
    //最大step
    private int maxStep;
    //当前进度
    private int proStep;
    //Step点圆心Y坐标
    private float bgCenterY;
    //STEP点间距
    private int interval;
    //文本内容
    private List<String> titles;
    //图片map
    private Map<String, Integer> map;
    //文本大小
    private int textSize;
    //文本与背景底部距离
    private int textPadding;
    //控件宽度
    private int bgWidth;
    //控件高度
    private int bgHeight;

    @SuppressLint("ResourceAsColor")
    public StepHorizontalView(Context context) {
        this(context, null);
    }

    public StepHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowViewHorizontal);
        // Each attribute is read by index into the FlowViewHorizontal styleable, and the second
        // argument is the default used when the attribute is unset. getDimension returns pixels,
        // so the defaults are raw pixels.
        bgRadius = ta.getDimension(1, 10);
        proRadius = ta.getDimension(5, 8);
        lineBgWidth = (int) ta.getDimension(2, 3f);
        bgColor = ta.getColor(0, Color.parseColor("#cccccc"));
        lineProWidth = (int) ta.getDimension(7, 2f);
        proColor = ta.getColor(4, Color.parseColor("#419DFF"));
        textPadding = (int) ta.getDimension(8, 20);
        maxStep = ta.getInt(3, 6);
        textSize = (int) ta.getDimension(9, 20);
        proStep = ta.getInt(6, 1);
        ta.recycle();
        // The paints copy colors, stroke widths and text size when created, so they must be built
        // after every attribute has been read.
        initView();
    }

    private void initView() {
        proPaint = new Paint();
        proPaint.setAntiAlias(true);//抗锯齿
        proPaint.setStyle(Paint.Style.FILL);
        proPaint.setColor(proColor);
        proPaint.setStrokeWidth(lineProWidth);//设置线宽
        proPaint.setTextSize(textSize);
        proPaint.setTextAlign(Paint.Align.CENTER);//下方有效
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);//抗锯齿
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(lineBgWidth);//设置线宽
        bgPaint.setTextSize(textSize);
        bgPaint.setTextAlign(Paint.Align.CENTER);//下方有效


        textComPaint = new Paint();
        textComPaint.setAntiAlias(true);//抗锯齿
        textComPaint.setStyle(Paint.Style.FILL);
        textComPaint.setColor(Color.parseColor("#000000"));
        textComPaint.setStrokeWidth(lineProWidth);//设置线宽
        textComPaint.setTextSize(textSize);
        textComPaint.setTextAlign(Paint.Align.CENTER);

        textNotComPaint = new Paint();
        textNotComPaint.setAntiAlias(true);//抗锯齿
        textNotComPaint.setStyle(Paint.Style.FILL);
        textNotComPaint.setColor(Color.parseColor("#999999"));
        textNotComPaint.setStrokeWidth(lineProWidth);//设置线宽
        textNotComPaint.setTextSize(textSize);
        textNotComPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpeedMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpeedMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpeedSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpeedSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact width updates bgWidth. Under any other mode, the earlier value, 0 at
        // first, is kept, and the layout below is computed from it.
        if (widthSpeedMode == MeasureSpec.EXACTLY) {
            bgWidth = widthSpeedSize;
        }
        if (heightSpeedMode == MeasureSpec.EXACTLY) {
            bgHeight = heightSpeedSize;
        }
        // The row spans the width minus one circle diameter and the horizontal padding, split into
        // maxStep - 1 gaps. Example: width 600, bgRadius 10, no padding and 6 steps give dis 580
        // and interval 116, with circle centers at 10, 126, 242, 358, 474 and 590.
        float dis = bgWidth - bgRadius * 2 - getPaddingRight() - getPaddingLeft();
        interval = (int) (dis / (maxStep - 1));
        // With the example above, the background line runs from 20 to 580, and the progress line
        // runs from startX, 10.
        startLine = bgRadius * 2 + getPaddingLeft();
        stopLine = interval * (maxStep - 1) + getPaddingLeft();
        startX = bgRadius + getPaddingLeft();
        stopX = stopLine + bgRadius;
        // Circle centers sit one background radius below the top padding, so the circles touch the
        // padding edge.
        bgCenterY = bgRadius + getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        drawBg(canvas);
        drawProgress(canvas);
    }

    /**
     * Each title is centered under its circle, with its baseline textPadding below the larger of
     * the two radii. Steps before proStep use the completed paint, and the rest use the
     * not-completed paint. Titles past maxStep are not drawn, and steps past the end of the list
     * get no title.
     */
    private void drawText(Canvas canvas) {
        for (int i = 0; i < maxStep; i++) {
            if (i < proStep) {
                if (titles != null && i < titles.size()) {
                    canvas.drawText(titles.get(i), startX + interval * i, bgCenterY + textPadding + (bgRadius < proRadius ? proRadius : bgRadius), textComPaint);
                }
            } else {
                if (titles != null && i < titles.size()) {
                    if (titles.get(i) != null) {
                        canvas.drawText(titles.get(i), startX + interval * i, bgCenterY + textPadding + (bgRadius < proRadius ? proRadius : bgRadius), textNotComPaint);
                    }
                }
            }
        }
    }

    private void drawBg(Canvas canvas) {
        //画线
        canvas.drawLine(startLine, bgCenterY, stopLine, bgCenterY, bgPaint);
        //画Step点
        for (int i = 0; i < maxStep; i++) {
            // Background circles are drawn over the line, one for each step.
            canvas.drawCircle(startX + interval * i, bgCenterY, bgRadius, bgPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        //画进度
        for (int i = 0; i < proStep; i++) {
            canvas.drawCircle(startX + interval * i, bgCenterY, proRadius, proPaint);
            canvas.drawLine(startX, bgCenterY, startX + interval * i, bgCenterY, proPaint);
        }
    }

    /**
     * Sets the completed and total steps and redraws. The spacing is recomputed only in onMeasure,
     * so a new max with the same view size keeps the old interval until the next measure pass.
     */
    public void setProgress(int progress, int max) {
        this.proStep = progress;
        this.maxStep = max;
        invalidate();
    }

    /**
     * Stores the list without redrawing, so the titles appear on the next draw, and steps past the
     * end of the list are left blank.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }


}
