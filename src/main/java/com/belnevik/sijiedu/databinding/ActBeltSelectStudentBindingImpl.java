/*
 * Binds the student selection screen: it shows the Model's info tip in one TextView, hooks a click
 * callback onto another and gives the view model's adapter and layout manager to the RecyclerView.
 * The Model is observed in local field slot 0, so its change notices arrive through onFieldChange
 * and onChangeVmModel. mDirtyFlags carries four bits: 0x1 for the Model changing as a whole, 0x2
 * for a replaced view model, 0x4 for Model field 22 and 0x8 for full invalidation. executeBindings
 * reads and clears them and refreshes only the views whose mask matches.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter;
import com.belnevik.sijiedu.main.belt.SelectStudentContract;

public class ActBeltSelectStudentBindingImpl extends ActBeltSelectStudentBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    public ActBeltSelectStudentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, all found through layout tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActBeltSelectStudentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the Model that executeBindings registers in slot 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback103 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone passes both the 0xf and 0xa masks and also rewires the click
                // listener, so every view is rebound.
                mDirtyFlags = 0x8L;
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
            setVm((SelectStudentContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SelectStudentContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 passes both the 0xf and the 0xa masks, so a new view model rereads the tip
            // and resets the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.main.belt.SelectStudentContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.belt.SelectStudentContract.Model VmModel, int fieldId) {
        // Field 0 reports that the Model changed as a whole and sets 0x1, and field 22 sets 0x4;
        // any other id returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.belnevik.sijiedu.main.belt.SelectStudentContract.ViewModel vm = mVm;
        // vm.Model.info.tip
        java.lang.String vmModelInfoTip = null;
        // vm.Adapter
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.OldStudentRet.Info.Student, BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        // vm.LayoutManager
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        // vm.Model
        com.belnevik.sijiedu.main.belt.SelectStudentContract.Model vmModel = null;
        // vm.Model.info
        com.belnevik.sijiedu.entity.OldStudentRet.Info vmModelInfo = null;

        // Example: a notice for field 22 leaves only 0x4 set, and 0x4 & 0xf is non-zero, so the
        // tip is reread and redisplayed; 0x4 & 0xa is zero, so the adapter and layout manager are
        // left as they are.
        if ((dirtyFlags & 0xfL) != 0) {



                // A null at any step of the vm, Model, info chain leaves the tip null. The Model
                // read here is registered in slot 0 even when null, which replaces any previous
                // observation, so only the current Model can mark the binding dirty.
                if (vm != null) {
                    // read vm.Model
                    vmModel = vm.getModel();
                }
                // observe vm.Model
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.Model.info
                    vmModelInfo = vmModel.getInfo();
                }


                if (vmModelInfo != null) {
                    // read vm.Model.info.tip
                    vmModelInfoTip = vmModelInfo.getTip();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null view model leaves the adapter and the layout manager null, which detaches
                // both from the RecyclerView.
                if (vm != null) {
                    // read vm.Adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.LayoutManager
                    vmLayoutManager = vm.getLayoutManager();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmModelInfoTip);
        }
        // mboundView3 is the only click target, and it is wired again on each full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback103);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.recyclerView.setAdapter(vmAdapter);
            this.recyclerView.setLayoutManager(vmLayoutManager);
        }
    }

    /**
     * Only one callback exists, so sourceId is not checked; the click goes to the current view
     * model's onClick and is ignored while no view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.belt.SelectStudentContract.ViewModel vm = mVm;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
