// Stand-in for the unserved library com.zhy:flowlayout-lib (a fork; package com.zhy.view.flowlayout): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout showing one tag per adapter item; a tap toggles the tag's selection, keeping at
 * most app:max_select tags selected (-1, the default, means no limit; with 1 a tap moves the
 * selection), and reports the selected positions to the OnSelectListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    /**
     * The selection lives only in this set. The library's TagFlowLayout also saves it with the
     * view's instance state and restores it, which this stub does not do.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private int maxSelect = -1;
    private OnSelectListener onSelectListener;
    private OnTagSetSelectedListener onTagSetSelectedListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagSetSelectedListener {
        void onTagClick(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attr != 0 && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            maxSelect = a.getInt(0, -1);
            a.recycle();
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null && this.adapter.layout == this) this.adapter.layout = null;
        this.adapter = adapter;
        if (adapter != null) adapter.layout = this;
        render();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagSetSelectedListener(OnTagSetSelectedListener listener) {
        onTagSetSelectedListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    public Set<Integer> getSelectedPositions() {
        return getSelectedList();
    }

    /**
     * Selects only the tag whose item equals text (none if no item does); a found tag is reported
     * to the OnSelectListener, and the OnTagSetSelectedListener always gets the resulting set.
     */
    public void setSelected(String text) {
        selected.clear();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(text)) {
                selected.add(i);
                break;
            }
        }
        updateChecked();
        if (!selected.isEmpty() && onSelectListener != null) onSelectListener.onSelected(getSelectedList());
        if (onTagSetSelectedListener != null) onTagSetSelectedListener.onTagClick(getSelectedList());
    }

    void render() {
        removeAllViews();
        selected.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(adapter, i);
            TagView container = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            if (lp == null) {
                int m = Math.round(5 * getResources().getDisplayMetrics().density);
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mlp.setMargins(m, m, m, m);
                lp = mlp;
            }
            container.setLayoutParams(lp);
            tag.setDuplicateParentStateEnabled(true);
            container.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            container.setOnClickListener(v -> toggle(position));
            addView(container);
            if (adapter.preselected.contains(i)) selected.add(i);
        }
        updateChecked();
    }

    private <T extends String> View tagView(TagAdapter<T> a, int position) {
        return a.getView(this, position, a.getItem(position));
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        } else {
            selected.add(position);
        }
        updateChecked();
        if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
    }

    /**
     * Only the checked state changes here. The library's TagFlowLayout also calls the adapter's
     * onSelected and unSelected hooks for each tag whose state changes; this stub's adapter has no
     * such hooks.
     */
    private void updateChecked() {
        for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setChecked(selected.contains(i));
    }

    /** Holds one tag view and gives it the checked state (for state_checked selectors). */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED);
            return state;
        }
    }
}
