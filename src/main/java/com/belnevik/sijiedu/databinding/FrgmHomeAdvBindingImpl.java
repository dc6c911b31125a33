/*
 * Binds an advertisement image view to a HomeAdvContract view model. setVm stores the model, marks
 * it dirty and requests a rebind; executeBindings then reads vm.model.adv.advImg and passes it,
 * with the image view, to BindKt.display. Clicks on the image go through a callback object that
 * calls back into _internalCallbackOnClick, which forwards the clicked view to vm.onClick. The
 * setters and executeBindings share mDirtyFlags under the object's lock, so a change made while a
 * bind is running is kept for the next pass.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FrgmHomeAdvBindingImpl extends FrgmHomeAdvBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView advImageView;

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    public FrgmHomeAdvBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, so mapBindings is asked for a one-slot array, and the
        // image view is the only entry, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrgmHomeAdvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.advImageView = (android.widget.ImageView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.advImageView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Must come after the view and the callback are assigned, because it sets flag 0x2 and
        // requests the first bind, which attaches mClickCallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 test in executeBindings, so the image is refreshed as well.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 47 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException on the cast.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.fragment.HomeAdvContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.fragment.HomeAdvContract.ViewModel Vm) {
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
            // Copies and clears the flags in one locked step; a setVm arriving during the rest of
            // this method sets 0x1 again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelAdvAdvImg = null;
        com.belnevik.sijiedu.main.fragment.HomeAdvContract.ViewModel vm = mVm;
        com.belnevik.sijiedu.main.fragment.HomeAdvContract.Model vmModel = null;
        com.belnevik.sijiedu.entity.AdvRet.AdvLink vmModelAdv = null;

        // Example: right after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // chain is read; after a later setVm the flags are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each link is null-checked, so a missing vm, model or adv leaves vmModelAdvAdvImg
                // null, and display receives null instead of the read throwing.
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }


                if (vmModel != null) {
                    // read vm.model.adv
                    vmModelAdv = vmModel.getAdv();
                }


                if (vmModelAdv != null) {
                    // read vm.model.adv.advImg
                    vmModelAdvAdvImg = vmModelAdv.getAdvImg();
                }
        }
        // Only invalidateAll sets 0x2, so the listener is attached at start-up and on full
        // refreshes, not on each setVm.
        if ((dirtyFlags & 0x2L) != 0) {

            this.advImageView.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belnevik.sijiedu.main.vm.BindKt.display(this.advImageView, vmModelAdvAdvImg);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.fragment.HomeAdvContract.ViewModel vm = mVm;


        vmJavaLangObjectNull = (vm) != (null);
        // With no view model set, a click does nothing.
        if (vmJavaLangObjectNull) {



            vm.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
