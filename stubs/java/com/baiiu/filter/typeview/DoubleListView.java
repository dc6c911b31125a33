// Stand-in for the unserved library baiiu DropDownMenu (package com.baiiu.filter): only the members this app calls.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * Two single-choice lists side by side: a tap on a left row asks provideRightList for the right
 * rows; a tap on a right row reports the checked left item (else the last one tapped or set by
 * initLeftLastCheckedPosition, first 0) and that right item.
 */
public class DoubleListView<L, R> extends LinearLayout {
    private final ListView left, right;
    private SimpleTextAdapter<L> leftAdapter;
    private SimpleTextAdapter<R> rightAdapter;
    private OnLeftItemClickListener<L, R> onLeftItemClickListener;
    private OnRightItemClickListener<L, R> onRightItemClickListener;
    private int leftLastCheckedPosition;

    public interface OnLeftItemClickListener<L, R> {
        List<R> provideRightList(L leftItem, int position);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L item, R rightItem);
    }

    public DoubleListView(Context context) {
        super(context);
        left = new ListView(context);
        right = new ListView(context);
        for (ListView lv : new ListView[]{left, right}) {
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            addView(lv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        left.setOnItemClickListener((parent, view, position, id) -> {
            if (leftAdapter == null || rightAdapter == null) return;
            L item = leftAdapter.getItem(position);
            List<R> rightList = onLeftItemClickListener == null ? null : onLeftItemClickListener.provideRightList(item, position);
            rightAdapter.setList(rightList);
            right.clearChoices();
            leftLastCheckedPosition = position;
        });
        right.setOnItemClickListener((parent, view, position, id) -> {
            int l = left.getCheckedItemPosition() != ListView.INVALID_POSITION ? left.getCheckedItemPosition() : leftLastCheckedPosition;
            if (onRightItemClickListener != null && leftAdapter != null && l < leftAdapter.getCount()) {
                onRightItemClickListener.onRightItemClick(leftAdapter.getItem(l), rightAdapter.getItem(position));
            }
        });
    }

    public DoubleListView<L, R> leftAdapter(SimpleTextAdapter<L> adapter) {
        leftAdapter = adapter;
        left.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> rightAdapter(SimpleTextAdapter<R> adapter) {
        rightAdapter = adapter;
        right.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> listener) {
        onLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> listener) {
        onRightItemClickListener = listener;
        return this;
    }

    public ListView getLeftListView() {
        return left;
    }

    public ListView getRightListView() {
        return right;
    }

    /** The left row whose item goes with right-row taps when no left row is checked. */
    public void initLeftLastCheckedPosition(int position) {
        leftLastCheckedPosition = position;
    }
}
