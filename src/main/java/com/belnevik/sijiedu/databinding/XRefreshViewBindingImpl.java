/*
 * Binds the x_refresh_view layout: a refresh layout with a header, a footer and a RecyclerView.
 * Each of the seven setters stores its value, ORs in its own dirty bit, notifies listeners with
 * its id and requests a rebind, and setVariable routes the same ids to these setters.
 * executeBindings then takes and clears the bits under the object lock and calls only the view
 * setters whose masks match. It pushes refresh state, the enable switches and the listeners to the
 * refresh layout, and the adapter and layout manager to the RecyclerView. The constructor marks
 * everything dirty, so the first pass writes every value, defaults included.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class XRefreshViewBindingImpl extends XRefreshViewBinding  {

    /**
     * There are no included layouts. The header and footer are placed by id into slots 2 and 3,
     * which is why mapBindings is asked for 4 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 3);
    }

    public XRefreshViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XRefreshViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the footer, the header, the refresh layout and then the
        // RecyclerView, so slot 3 is passed first and slot 2 second.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (View) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.swipeRefreshLayout.setTag(null);
        this.swipeTarget.setTag(null);
        setRootTag(root);
        // Without this first rebind, the refresh layout would keep its own defaults until some
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter owns 0x80, but it appears in every mask in executeBindings, so it
                // forces all seven view updates.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false. A null passed for 89, 14 or 5 fails when the Boolean is
        // unboxed, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (86 == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (89 == variableId) {
            setRefreshing((Boolean) variable);
        }
        else if (14 == variableId) {
            setIsLoadMoreEnabled((Boolean) variable);
        }
        else if (5 == variableId) {
            setIsRefreshEnabled((Boolean) variable);
        }
        else if (23 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (72 == variableId) {
            setOnRefreshListener((OnRefreshListener) variable);
        }
        else if (80 == variableId) {
            setOnLoadMoreListener((OnLoadMoreListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(boolean Refreshing) {
        // Each setter keeps the same order: store the value, set its bit under the lock, notify,
        // then request a rebind. The bit is therefore already set when the rebind runs.
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsLoadMoreEnabled(boolean isLoadMoreEnabled) {
        this.mIsLoadMoreEnabled = isLoadMoreEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsRefreshEnabled(boolean isRefreshEnabled) {
        this.mIsRefreshEnabled = isRefreshEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener OnRefreshListener) {
        this.mOnRefreshListener = OnRefreshListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener OnLoadMoreListener) {
        this.mOnLoadMoreListener = OnLoadMoreListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a setter that runs during
            // this pass keeps its bit, and that bit is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // layoutManager
        RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        // isLoadMoreEnabled
        boolean mIsLoadMoreEnabled = this.mIsLoadMoreEnabled;
        // adapter
        RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> mAdapter = this.mAdapter;
        // isRefreshEnabled
        boolean mIsRefreshEnabled = this.mIsRefreshEnabled;
        // refreshing
        boolean mRefreshing = this.mRefreshing;
        // onRefreshListener
        OnRefreshListener mOnRefreshListener = this.mOnRefreshListener;
        // onLoadMoreListener
        OnLoadMoreListener mOnLoadMoreListener = this.mOnLoadMoreListener;

        // Each mask is one setter's bit plus 0x80. Example: after setRefreshing(true) the flags
        // are 0x2, and only 0x2 & 0x82 is nonzero, so only setRefreshing runs on the refresh
        // layout. After setAdapter and setOnRefreshListener the flags are 0x30, which match only
        // the masks 0xa0 and 0x90.
        if ((dirtyFlags & 0x84L) != 0) {
            this.swipeRefreshLayout.setLoadMoreEnabled(mIsLoadMoreEnabled);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The listeners are handed over as stored, so setting a listener variable to null
            // passes null on to the refresh layout.
            this.swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.swipeRefreshLayout.setRefreshEnabled(mIsRefreshEnabled);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.swipeRefreshLayout.setRefreshing(mRefreshing);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.swipeTarget.setAdapter(mAdapter);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.swipeTarget.setLayoutManager(mLayoutManager);
        }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 tracked fields, so no field change ever arrives to handle.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutManager
        flag 1 (0x2L): refreshing
        flag 2 (0x4L): isLoadMoreEnabled
        flag 3 (0x8L): isRefreshEnabled
        flag 4 (0x10L): adapter
        flag 5 (0x20L): onRefreshListener
        flag 6 (0x40L): onLoadMoreListener
        flag 7 (0x80L): null
    flag mapping end*/
}
