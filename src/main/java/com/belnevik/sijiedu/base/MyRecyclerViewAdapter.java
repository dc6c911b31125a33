/*
 * Generic RecyclerView adapter base holding a list of serializable items, an optional campus
 * name-to-address map, and one click listener. The map is loaded from the local database during
 * construction when a subclass's needAddressMap returns true; at that point subclass fields are
 * not yet assigned. Subclasses override onCreateViewHolder and onBindViewHolder, which are empty
 * here, and call onItemClick from their holders to forward clicks. Every mutator ends with
 * notifyDataSetChanged, so each change rebinds the whole list.
 */
package com.belnevik.sijiedu.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Campus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecyclerViewAdapter<T extends Serializable, E extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<E> {
    private Context mContext;

    /**
     * Null until refresh, loadMore or the list constructor supplies one. getItemCount treats null
     * as empty, but getItem reads the list directly.
     */
    private List<T> mData;

    private OnItemClickListener listener;
    private Map<String, String> addressMap;

    public MyRecyclerViewAdapter(Context context) {
        mContext = context;
        if (needAddressMap()) {
            initAddressMap();
        }
    }

    public MyRecyclerViewAdapter(Context context, List<T> list) {
        mContext = context;
        mData = list;
        if (needAddressMap()) {
            initAddressMap();
        }
    }

    public void refresh(List<T> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * With no list held yet, the given list becomes the adapter's own, so later changes the caller
     * makes to it show up here.
     */
    public void loadMore(List<T> list) {
        if (mData == null) {
            mData = list;
        } else {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged runs even when no list is held.
     */
    public void remove(int position) {
        if (mData != null) {
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    public void remove(T serializable) {
        if (mData != null) {
            mData.remove(serializable);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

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

    public T getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public void onBindViewHolder(final E holder, int position) {

    }

    @Override
    public E onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    protected boolean needAddressMap() {
        return false;
    }

    /**
     * Each campus name maps to its address, falling back to the name when the address is empty; a
     * later duplicate name overwrites the earlier entry.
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

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }


    /**
     * Does nothing when no listener is set.
     */
    public void onItemClick(T item, int position) {
        if (listener != null) {
            listener.onListItemClick(item, position);
        }
    }
}
