/*
 * Binds a recent-event row: the view model's model supplies a banner path that is loaded into the
 * image view, and taps on the image are passed to the view model. setVm and invalidateAll set bits
 * in mDirtyFlags and request a rebind; executeBindings clears those bits and does only the work
 * they select. The click listener and height scaling are applied only on a full refresh (bit 0x2).
 * The banner is reloaded on either a full refresh or a vm change (bit 0x1).
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnevik.sijiedu.entity.RecentEventRet;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.recent.EventContract;
import com.belnevik.sijiedu.main.vm.BindKt;

public class AdptRecentEventBindingImpl extends AdptRecentEventBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;

    public AdptRecentEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root RelativeLayout at index 0 and the image view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdptRecentEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.ivActivities.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a full refresh replaces any pending vm bit.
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
        // Id 47 is the only variable accepted; any other id returns false and changes nothing.
        if (47 == variableId) {
            setVm((EventContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable EventContract.Adapter.ViewModel Vm) {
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
            // The flags are taken and cleared under the lock, so a setVm during the view updates
            // marks a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmModelBannerPath = null;
        RecentEventRet.Event vmModel = null;
        EventContract.Adapter.ViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }


                // With no vm or no model, the banner path stays null and is still passed to
                // BindKt.display below.
                if (vmModel != null) {
                    // read vm.model.bannerPath
                    vmModelBannerPath = vmModel.getBannerPath();
                }
        }
        // Only invalidateAll sets bit 0x2. Replacing the vm therefore neither reattaches the
        // listener nor rescales the image; both remain as applied by the first full pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivActivities.setOnClickListener(mCallback10);
            BindKt.scaleHeight(this.ivActivities, 2.052f);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindKt.display(this.ivActivities, vmModelBannerPath, 5);
        }
    }
    /**
     * The view model is read once into a local, so the null check and the call act on the same
     * object even if setVm runs meanwhile. A tap while no vm is set does nothing. sourceId is not
     * checked because this binding creates only one callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        EventContract.Adapter.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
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
