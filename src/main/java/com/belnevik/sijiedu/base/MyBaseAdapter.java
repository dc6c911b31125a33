/*
 * Generic ListView adapter base that holds a list of items and, optionally, a map from campus name
 * to address read from the local database. Subclasses build rows in createViewFromResource and opt
 * into the map by overriding needAddressMap. The constructors call needAddressMap before any
 * subclass field is assigned, so the override must not depend on those fields. The mutators change
 * mData in place and then call notifyDataSetChanged. refresh, and loadMore when no list is held,
 * adopt the caller's list itself, so later changes to that list show up here.
 */
package com.belnevik.sijiedu.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Campus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class MyBaseAdapter<T> extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * May be null after refresh(null) or a first loadMore(null); each method here checks for that
     * before touching the list.
     */
    private List<T> mData;

    private OnListItemClickListener listener;
    private Map<String, String> addressMap;

    public MyBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
        if (needAddressMap()) {
            initAddressMap();
        }
    }

    public MyBaseAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        if (needAddressMap()) {
            initAddressMap();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    /**
     * Returns an empty string instead of throwing when no context was given.
     */
    public String getString(@StringRes int resId, Object... formatArgs) {
        if (mContext == null) {
            return "";
        }
        return mContext.getString(resId, formatArgs);
    }

    public String getString(@StringRes int resId) {
        if (mContext == null) {
            return "";
        }
        return mContext.getString(resId);
    }

    public List<T> getData() {
        return mData;
    }

    public void refresh(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the incoming list itself is adopted; otherwise its items are appended. A
     * null argument only triggers a redraw.
     */
    public void loadMore(@Nullable List<T> more) {
        if (mData == null) {
            mData = more;
        } else if (more != null) {
            mData.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData == null) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Removing and then inserting at the same index keeps every other item's position; an index
     * outside the list throws from List.remove.
     */
    public void replace(T item, int position) {
        if (mData == null) {
            return;
        }
        mData.remove(position);
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (mData == null) {
            return;
        }
        mData.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored, with no redraw.
     */
    public void remove(int position) {
        if (mData == null || mData.size() <= position) {
            return;
        }
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row that fails to build is logged, and the error is passed on to the list view.
        try {
            return createViewFromResource(position, convertView, parent);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Subclasses supply the row here; the base version returns null.
     */
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        return null;
    }

    protected void release() {
    }

    protected boolean needAddressMap() {
        return false;
    }

    /**
     * Each campus name maps to its address, or to the name itself when the address is empty, and a
     * repeated name keeps the last entry read. With no campuses the map stays empty rather than
     * null.
     */
    private void initAddressMap() {
        addressMap = new HashMap<>();
        List<Campus> campuses = DbUtils.getInstance().getCampuses();
        if (campuses == null || campuses.isEmpty()) {
            return;
        }
        for (Campus campus : campuses) {
            addressMap.put(campus.getCampusName(), TextUtils.isEmpty(campus.getAddress()) ?
                    campus.getCampusName() : campus.getAddress());
        }
    }

    public Map<String, String> getAddressMap() {
        return addressMap;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    public OnListItemClickListener getOnListItemClickListener() {
        return listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(Object o, int position);
    }

}
