/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerView, and pushes only the
 * adapter and layout manager onto the list. Callers set values through the typed setters or
 * through setVariable by id. setLayoutManager and setAdapter each mark a dirty bit and request a
 * rebind, while the other setters only store their value. executeBindings later takes and clears
 * the dirty bits under the object lock and applies each changed value to swipeTarget. The
 * constructor marks everything dirty, so the first pass applies both values even while they are
 * still null.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter;
import com.belnevik.sijiedu.main.vm.ShopCarAdapterViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class XRefreshView2BindingImpl extends XRefreshView2Binding  {

    /**
     * Both statics are null because the layout has no included layouts and no views placed by id
     * alone, so mapBindings fills its two slots from the layout's bound views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public XRefreshView2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 slots: slot 0 is the root refresh layout and slot 1
        // the RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XRefreshView2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.swipeRefreshLayout2.setTag(null);
        this.swipeTarget.setTag(null);
        setRootTag(root);
        // Starts the first bind. Without it, the adapter and layout manager would reach the
        // RecyclerView only after one of their setters is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit rather than ORing it in. Both masks
                // in executeBindings include 0x100, so the adapter and the layout manager are both
                // reapplied.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A null passed for 89, 14 or 5 fails when the Boolean is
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
        else if (52 == variableId) {
            setViewModel((ShopCarAdapterViewModel) variable);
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
        // Notifies listeners with the same id that setVariable maps to this value, then asks for
        // the rebind that will apply it.
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(boolean Refreshing) {
        // This setter, the next three and setViewModel only store the value: they set no dirty
        // bit, and executeBindings never reads these fields.
        this.mRefreshing = Refreshing;
    }
    @Override
    public void setIsLoadMoreEnabled(boolean isLoadMoreEnabled) {
        this.mIsLoadMoreEnabled = isLoadMoreEnabled;
    }
    @Override
    public void setIsRefreshEnabled(boolean isRefreshEnabled) {
        this.mIsRefreshEnabled = isRefreshEnabled;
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
    }
    @Override
    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener OnLoadMoreListener) {
        this.mOnLoadMoreListener = OnLoadMoreListener;
    }
    @Override
    public void setViewModel(@Nullable ShopCarAdapterViewModel ViewModel) {
            this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside one lock means a setter that runs during this
            // pass sets fresh bits for the next pass, and those bits are not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // layoutManager
        RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        // adapter
        RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> mAdapter = this.mAdapter;

        // Example: after setAdapter alone the flags are 0x10. 0x10 & 0x110 is nonzero, so the
        // adapter is set, while 0x10 & 0x101 is zero, so the layout manager is left alone.
        if ((dirtyFlags & 0x110L) != 0) {
            this.swipeTarget.setAdapter(mAdapter);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.swipeTarget.setLayoutManager(mLayoutManager);
        }
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a count of 0 tracked fields, so there is never a field change to
        // report.
        return false;
    }

    // dirty flag: 0x1 layoutManager, 0x10 adapter, 0x100 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
