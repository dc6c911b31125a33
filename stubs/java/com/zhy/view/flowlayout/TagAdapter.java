// Stand-in for the unserved library com.zhy:flowlayout-lib (a fork; package com.zhy.view.flowlayout): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Items of a TagFlowLayout. The fork holds String items (callers extend the raw type and read
 * getItem as a String), a Context, and the positions to preselect on the next render.
 */
public abstract class TagAdapter<T extends String> {
    private final Context context;
    private final List<T> data = new ArrayList<>();
    final Set<Integer> preselected = new TreeSet<>();
    TagFlowLayout layout;

    public TagAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the items (null clears them) and re-renders the layout. */
    public void refresh(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyChanged();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Positions selected on the next render (and on later refreshes) until cleared; no listener is called. */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int p : positions) preselected.add(p);
        notifyChanged();
    }

    public void clearSelectedList() {
        preselected.clear();
        notifyChanged();
    }

    private void notifyChanged() {
        if (layout != null) layout.render();
    }
}
