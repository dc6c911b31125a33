// Stand-in for the unserved library qfdqc SeatTable (a fork; package com.qfdqc.views.seattable): only the members this app calls.
package com.qfdqc.views.seattable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * A grid of rows x columns seats. Each cell asks the SeatChecker what it is: not a seat (blank),
 * blackboard, under repair, sold, or free. A tap on a free seat selects it (checked) or, if
 * selected, deselects it (unCheck).
 */
public class SeatTable extends View {
    private SeatChecker seatChecker;
    private int rows, columns;
    /** Selected seats as row * columns + column, in order. */
    private final Set<Integer> selected = new TreeSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        boolean isSold(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        /** Lines drawn on a selected seat, or null. */
        String[] checkedSeatTxt(int row, int column);

        boolean isBlackBoard(int row, int column);

        boolean isUnderRepair(int row, int column);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /** Sets the grid size and clears the selection. */
    public void setData(int row, int column) {
        rows = row;
        columns = column;
        selected.clear();
        requestLayout();
        invalidate();
    }

    /** The selected seats as "row,column". */
    public ArrayList<String> getSelectedSeat() {
        ArrayList<String> seats = new ArrayList<>();
        for (int id : selected) seats.add(id / columns + "," + id % columns);
        return seats;
    }

    /** Cell side for a view of this width: the width shared by the columns, at most 40dp. */
    private float cellSize(int width) {
        float max = 40 * getResources().getDisplayMetrics().density;
        return columns == 0 ? 0 : Math.min(max, (float) (width - getPaddingLeft() - getPaddingRight()) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (rows * cellSize(width)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (seatChecker == null || columns == 0) return;
        float cell = cellSize(getWidth()), gap = cell / 8;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cell / 4);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (!seatChecker.isValidSeat(r, c)) continue;
                int color;
                if (seatChecker.isBlackBoard(r, c)) color = Color.DKGRAY;
                else if (seatChecker.isUnderRepair(r, c)) color = Color.LTGRAY;
                else if (seatChecker.isSold(r, c)) color = 0xFFE53935;
                else if (selected.contains(r * columns + c)) color = 0xFF43A047;
                else color = 0xFFB0BEC5;
                float left = getPaddingLeft() + c * cell, top = getPaddingTop() + r * cell;
                paint.setColor(color);
                canvas.drawRect(left + gap, top + gap, left + cell - gap, top + cell - gap, paint);
                String[] text = selected.contains(r * columns + c) ? seatChecker.checkedSeatTxt(r, c) : null;
                for (int i = 0; text != null && i < text.length; i++) {
                    paint.setColor(Color.WHITE);
                    canvas.drawText(text[i], left + cell / 2, top + cell * (i + 1) / (text.length + 1), paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            return true;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_UP || seatChecker == null || columns == 0) return true;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) return true;
        float cell = cellSize(getWidth());
        int r = (int) ((e.getY() - getPaddingTop()) / cell), c = (int) ((e.getX() - getPaddingLeft()) / cell);
        if (r < 0 || r >= rows || c < 0 || c >= columns || !seatChecker.isValidSeat(r, c) || seatChecker.isBlackBoard(r, c)
                || seatChecker.isUnderRepair(r, c) || seatChecker.isSold(r, c)) return true;
        if (selected.remove(r * columns + c)) {
            seatChecker.unCheck(r, c);
        } else {
            selected.add(r * columns + c);
            seatChecker.checked(r, c);
        }
        invalidate();
        performClick();
        return true;
    }
}
