/*
 * Binds one row of the invitation list. setVm, or setVariable with id 47, stores the row view
 * model, raises flag 0x1 and asks for a rebind. executeBindings then copies two names from
 * vm.getModel() into the row's two text views. invalidateAll raises 0x2 instead, so the 0x3 mask
 * catches both a new vm and a full refresh. No view has an id, so the three views are reached only
 * through mapBindings slots 0 to 2.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.main.belt.MyInvitationContract;

/**
 * Holds the row view model of one invitation as vm: the new student's name (binding_1) and the name of the student
 * who brought it (binding_2).
 */
public class AdptBeltMyInvitationBindingImpl extends AdptBeltMyInvitationBinding {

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
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public AdptBeltMyInvitationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0 and the two tagged text views at 1 and 2, all found by binding
        // tags because the id table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdptBeltMyInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 47: vm
        if (47 == variableId) {
            setVm((MyInvitationContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False for any id but 47 tells the caller the variable does not belong to this
            // layout.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyInvitationContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        // requestRebind defers executeBindings to a later frame, so several setVm calls in one
        // frame lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the vm is observed; a change shows after setVm is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyInvitationContract.Adapter.ViewModel vm = mVm;
        // Both flags sit in 0x3, so a new vm or invalidateAll updates the names. With a null vm
        // the views keep their last text: after setVm(null) the row still shows the earlier names.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            mboundView1.setText(vm.getModel().getUserName());
            mboundView2.setText(vm.getModel().getOldmbName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
