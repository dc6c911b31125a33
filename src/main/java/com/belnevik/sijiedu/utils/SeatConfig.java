/*
 * Answers seat table queries from a list of seats returned by the server. Seats are stored by
 * sequence number, and each query converts a row and column into that number using the column and
 * pass counts in the info object. The type text and status of the seat found decide whether a cell
 * is valid, sold, a blackboard or not selectable, and checking or unchecking a cell rewrites the
 * given TextView.
 */
package com.belnevik.sijiedu.utils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.SeatRet;
import com.qfdqc.views.seattable.SeatTable;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class SeatConfig implements SeatTable.SeatChecker {

    private SparseArray<SeatRet.Seat> seatArray;
    private SeatRet.Info mInfo;
    private TextView textView;

    public SeatConfig(List<SeatRet.Seat> seatList, SeatRet.Info info, TextView textView) {
        mInfo = info;
        createMap(seatList, info);
        this.textView = textView;
    }

    private void createMap(List<SeatRet.Seat> list, SeatRet.Info info) {
        seatArray = new SparseArray<>();
        LogUtil.d("服务端数据");
        for (SeatRet.Seat seat : list) {
            // Keyed by sequence number; a later seat with the same number replaces the earlier
            // one.
            seatArray.put(seat.getSeq(), seat);
        }
    }

    public SeatRet.Seat getSeat(int row, int column) {
        // Each row spans getCol() + getPass() sequence numbers, and numbering starts at 1: with 10
        // columns and 2 passes, row 1, column 3 maps to 1 * 12 + 1 + 3 = 16. A position with no
        // seat gives null.
        return seatArray.get(row * (mInfo.getCol() + mInfo.getPass()) + 1 + column);
    }

    public SeatRet.Seat getSeat(String string) {
        int[] positions = getPositions(string);
        return getSeat(positions[0], positions[1]);
    }

    public SeatRet.Seat getSeat(int[] position) {
        return getSeat(position[0], position[1]);
    }

    public int[] getPositions(String string) {
        // Expects "row,column", such as "2,5" giving {2, 5}; a missing part or non-numeric text
        // throws.
        String[] nums = string.split(",");
        return new int[]{Integer.parseInt(nums[0]), Integer.parseInt(nums[1])};
    }

    @Override
    public boolean isValidSeat(int row, int column) {
        try {
            SeatRet.Seat seat = getSeat(row, column);
            // A cell is valid only when a seat exists there and its type is not the literal "空".
            return seat != null && !TextUtils.equals(seat.getType(), "空");
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return false;
        }
    }

    @Override
    public boolean isSold(int row, int column) {
        SeatRet.Seat seat = getSeat(row, column);
        if (seat == null) {
            return false;
        }
        try {
            // Seats of type "保留位置" count as sold whatever their status. Other seats count as sold
            // when their status is nonzero, unless their type is the one isBlackBoard or
            // isUnderRepair tests for.
            return (seat.getStatus() != 0 && !TextUtils.equals(seat.getType(), "黑板") && !TextUtils.equals(seat.getType(), "不可选位置")) || TextUtils.equals(seat.getType(), "保留位置");
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return false;
        }

    }

    @Override
    public void checked(int row, int column) {
        SeatRet.Seat seat = getSeat(row, column);
        // The column shown is getCol() plus getPass(). A position with no seat throws
        // NullPointerException here, since the seat is used without a check.
        textView.setText(textView.getContext().getString(R.string.seat_position, String.valueOf(seat.getRow()), String.valueOf(seat.getCol() + seat.getPass())));
    }

    @Override
    public void unCheck(int row, int column) {
        textView.setText(R.string.please_select_seat);
    }

    @Override
    public String[] checkedSeatTxt(int row, int column) {
        return null;
    }

    @Override
    public boolean isBlackBoard(int row, int column) {
        try {
            SeatRet.Seat seat = getSeat(row, column);
            // A missing seat throws inside the try, and the catch turns that into false;
            // isUnderRepair handles it the same way.
            return TextUtils.equals(seat.getType(), "黑板");
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return false;
        }
    }

    @Override
    public boolean isUnderRepair(int row, int column) {
        try {
            SeatRet.Seat seat = getSeat(row, column);
            return TextUtils.equals(seat.getType(), "不可选位置");
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return false;
        }
    }
}
