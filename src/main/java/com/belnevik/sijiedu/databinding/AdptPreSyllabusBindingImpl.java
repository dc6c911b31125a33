/*
 * Binds one row of the pre-class syllabus list: the view model's model supplies a position, a
 * title and a description, which fill three text views. setVm and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and clears them under
 * the object lock, then writes the values into the views. Bit 0x1 means the view model was
 * replaced and bit 0x2 means a full refresh; either bit causes all three texts to be rewritten.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.entity.PreSyllabusRet;
import com.belnevik.sijiedu.main.pre.SyllabusContract;
import com.belnevik.sijiedu.utils.Tools;

public class AdptPreSyllabusBindingImpl extends AdptPreSyllabusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mPositionView;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mDescView;

    public AdptPreSyllabusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views, root first, into the array that the
        // private constructor reads at indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdptPreSyllabusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each captured view has its tag cleared, and setRootTag then attaches this binding to the
        // root view.
        this.mRootLayout.setTag(null);
        this.mPositionView = (TextView) bindings[1];
        this.mPositionView.setTag(null);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mDescView = (TextView) bindings[3];
        this.mDescView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them in, so a full refresh replaces any
                // pending vm bit. Bit 0x2 alone already makes executeBindings rewrite every view.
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
        // Id 47 is the only variable this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the variable was not set.
        if (47 == variableId) {
            setVm((SyllabusContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SyllabusContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Storing the field only schedules work: after listeners hear about property 47, the views
        // change when executeBindings next runs.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setVm that arrives while the
            // views are being updated therefore sets a fresh bit and triggers another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmModelTitle = null;
        String vmModelDesc = null;
        int vmModelPosition = 0;
        String stringJavaLangStringVmModelPosition2 = null;
        PreSyllabusRet.Info vmModel = null;
        SyllabusContract.Adapter.ViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm or a null model, the title and description stay null and the
                // position stays 0.
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }


                if (vmModel != null) {
                    // read vm.model.title
                    vmModelTitle = vmModel.getTitle();
                    // read vm.model.desc
                    vmModelDesc = vmModel.getDesc();
                    // read vm.model.position
                    vmModelPosition = vmModel.getPosition();
                }


                // read vm.model.position + 1
                vmModelPosition = vmModelPosition + 1;


                // read Tools.autoGenericCode(vm.model.position + 1, 2)
                stringJavaLangStringVmModelPosition2 = Tools.autoGenericCode(vmModelPosition, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mPositionView, stringJavaLangStringVmModelPosition2);
            TextViewBindingAdapter.setText(this.mTitleView, vmModelTitle);
            TextViewBindingAdapter.setText(this.mDescView, vmModelDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
