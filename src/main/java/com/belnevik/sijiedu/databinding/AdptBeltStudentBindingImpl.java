/*
 * Binds one row of the old-student picker. setListItem (id 77) and setVm (id 47) each store a
 * value, raise a flag (0x1 or 0x2), notify and ask for a rebind. executeBindings then writes the
 * name text and the click handler taken from vm. The 0x6 mask covers vm and the 0x4 full-refresh
 * flag but not listItem's 0x1, so setListItem on its own changes no view. Nothing inside either
 * value is observed.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.entity.OldStudentRet;

/**
 * One student of the old-student picker: vm's student name in the row, a tap on the row goes to vm.onClick.
 */
public class AdptBeltStudentBindingImpl extends AdptBeltStudentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public AdptBeltStudentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root row and its text, both found by binding tags because the id table is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdptBeltStudentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag and lies inside the 0x6 mask used by
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // 77: listItem
        if (77 == variableId) {
            setListItem((OldStudentRet.Info.Student) variable);
        }
        else if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.belt.SelectStudentContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // For ids other than 77 and 47 it returns false and stores nothing.
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable OldStudentRet.Info.Student ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.belt.SelectStudentContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the listItem is observed; a change shows after setListItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a final local so the method reference below captures this vm, not whatever mVm
        // holds later.
        final com.belnevik.sijiedu.main.belt.SelectStudentContract.Adapter.ViewModel vm = mVm;
        // Example: setVm alone leaves flags 0x2, and 0x2 & 0x6 is nonzero, so text and click are
        // bound. setListItem alone leaves 0x1, and 0x1 & 0x6 is 0, so nothing changes. A null vm
        // leaves the old text and listener in place.
        if ((dirtyFlags & 0x6L) != 0 && vm != null) {
            this.mboundView1.setText(vm.getModel().getName());
            // Each pass creates a new listener from vm::onClick, which replaces the previous one
            // on the row.
            this.mboundView0.setOnClickListener(vm::onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
