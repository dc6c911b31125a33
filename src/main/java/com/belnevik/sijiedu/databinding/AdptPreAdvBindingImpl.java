/*
 * Binds a one-ImageView layout to an AdvAdapter view model. setVm or setVariable stores the model
 * and marks it dirty, and requestRebind schedules executeBindings. That method reads the model's
 * image URL and passes it to BindKt.display. Clicks on the image go through OnClickListener to
 * _internalCallbackOnClick, which forwards them to the model. mDirtyFlags is a shared bit mask,
 * guarded by synchronizing on this, that records which parts need refreshing.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.generated.callback.OnClickListener;

public class AdptPreAdvBindingImpl extends AdptPreAdvBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdptPreAdvBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is how many views are mapped from the layout; index 0 of the returned array is the
        // root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdptPreAdvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new OnClickListener(this, 1);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted; any other id returns false so the caller knows nothing
        // was applied.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.AdvAdapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.AdvAdapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Flags are copied and cleared in one locked step, so a setVm during the rebind sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.AdvAdapter.ViewModel vm = mVm;
        java.lang.String vmModelAdvImg = null;
        com.belnevik.sijiedu.entity.AdvRet.AdvLink vmModel = null;

        // Example: after construction and one setVm the flags are 0x3, so the URL is read and the
        // listener attached; a later setVm alone gives 0x1, refreshing the image but not the
        // listener. A null vm or model passes a null URL to display.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }


                if (vmModel != null) {
                    // read vm.model.advImg
                    vmModelAdvImg = vmModel.getAdvImg();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback98);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belnevik.sijiedu.main.vm.BindKt.display(this.mboundView0, vmModelAdvImg);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.belnevik.sijiedu.main.pre.AdvAdapter.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, so a concurrent setVm cannot make it null between the
        // check and the call; clicks with no model are ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClick(callbackArg_0);
        }
    }
}
