/*
 * Binds the invitation screen: it maps the inflated views, wires the check button and the share
 * text to click callbacks, and passes the view model's adapter and layout manager to the
 * RecyclerView. State lives in mDirtyFlags, where bit 0x1 means the view model was replaced and
 * bit 0x2 means everything is invalid. setVm and invalidateAll set bits and request a rebind, and
 * executeBindings later consumes them. Clicks on either view come back through
 * _internalCallbackOnClick and are forwarded to the current view model.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter;
import com.belnevik.sijiedu.main.belt.MyInvitationContract;

import etwge.yu.widget.R;

public class ActBeltMyInvitationBindingImpl extends ActBeltMyInvitationBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are looked up by id and stored at the given index of
        // the bindings array, from which the constructor casts the scrollView, imageView and
        // nestedScrollView fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(com.belnevik.sijiedu.R.id.imageView, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    public ActBeltMyInvitationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6: the root layout, the RecyclerView, check and share
        // come from layout tags, and indices 4 to 6 come from the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActBeltMyInvitationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing in this layout is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.check.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.share.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        mCallback81 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x2 alone is enough, because
                // executeBindings tests 0x3 for the list and 0x2 for the listeners, so both blocks
                // run. Called from the constructor, it replaces the all-ones initial value before
                // the first pass.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((MyInvitationContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyInvitationContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 reruns only the adapter and layout manager block, not the listener block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setVm arriving during this
            // pass sets new bits that are bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.belnevik.sijiedu.main.belt.MyInvitationContract.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.Adapter
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.MyInvitationRet.Invitation, BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        // vm.LayoutManager
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both values stay null, so the RecyclerView loses its adapter
            // and layout manager.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAdapter = vm.getAdapter();
                vmLayoutManager = vm.getLayoutManager();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.check.setOnClickListener(mCallback80);
            this.share.setOnClickListener(mCallback81);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAdapter(vmAdapter);
            this.mboundView1.setLayoutManager(vmLayoutManager);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources call the same onClick with the clicked view, so the view model must tell
        // check from share by that view; a click while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull_ = false;
                // vm
                com.belnevik.sijiedu.main.belt.MyInvitationContract.ViewModel vm_ = mVm;
                vmJavaLangObjectNull_ = (vm_) != (null);
                if (vmJavaLangObjectNull_) {


                    vm_.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull_ = false;
                // vm
                com.belnevik.sijiedu.main.belt.MyInvitationContract.ViewModel vm_ = mVm;
                vmJavaLangObjectNull_ = (vm_) != (null);
                if (vmJavaLangObjectNull_) {


                    vm_.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
