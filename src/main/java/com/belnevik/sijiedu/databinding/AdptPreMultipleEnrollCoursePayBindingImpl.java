/*
 * Binds one coupon row of a multiple-enroll payment list: the view model's coupon model supplies a
 * type and a value, and the row shows a type label in top and a formatted amount in bottom.
 * Changes reach the views through a bit mask. setVm, invalidateAll and change notices from the
 * observed coupon set bits, requestRebind schedules executeBindings, and that method snapshots and
 * clears the mask before reading the model. Taps on the inner layout go through a generated
 * callback to the view model's onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PayInfoRet;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.pre.MultipleEnrollPayContract;
import com.belnevik.sijiedu.main.vm.BindKt;

public class AdptPreMultipleEnrollCoursePayBindingImpl extends AdptPreMultipleEnrollCoursePayBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The symbol view has an id but no binding expression, so it is mapped into slot 4 of the
        // bindings array.
        sViewsWithIds.put(R.id.symbol, 4);
    }
    /**
     * Bits: 0x1 means the coupon changed, 0x2 means vm was replaced and 0x4 means a full
     * invalidate; 0x8 to 0x40 are set only inside executeBindings to record which type branch was
     * taken.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;

    public AdptPreMultipleEnrollCoursePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 5 views: slot 0 is the root frame, 1 the clickable row, 2 and 3 the
        // two text views, and 4 the symbol image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdptPreMultipleEnrollCoursePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the coupon model is the only observable this binding
        // watches.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Layout tags of the bound views are cleared once they are mapped, and setRootTag then
        // ties the root view to this binding.
        this.bottom.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.top.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnClick; the listener itself is attached only
        // on a pass where bit 0x4 is set.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed; 0x4 alone passes the 0x7 mask, so every view is
                // refreshed and the click listener is reattached.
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
        // 47 is the id of the "vm" variable
        if (47 == variableId) {
            setVm((MultipleEnrollPayContract.ViewModel.InnerViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MultipleEnrollPayContract.ViewModel.InnerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 forces vm.model to be read again, and id 47 tells observers of this binding
            // that vm changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((PayInfoRet.Info.Coupon) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the coupon dirty; any other property id returns false and schedules no
     * rebind.
     */
    private boolean onChangeVmModel(PayInfoRet.Info.Coupon VmModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String vmModelValueText = null;
        String vmModelTypeText = null;
        int vmModelType = 0;
        PayInfoRet.Info.Coupon vmModel = null;
        MultipleEnrollPayContract.ViewModel.InnerViewModel vm = mVm;
        boolean vmModelTypeEq0 = false;
        boolean vmModelTypeEq1 = false;
        int vmModelValue = 0;

        // The mask is copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null vm or a null model, type and value stay 0, so the row shows the
                // type-0 label and an amount of 0.
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
                // Registration is redone on each rebinding pass, so a new model takes over the
                // listener and null drops it.
                updateRegistration(0, vmModel);

                if (vmModel != null) {
                    // read vm.model.getType()
                    vmModelType = vmModel.getType();
                    // read vm.model.getValue()
                    vmModelValue = vmModel.getValue();
                }

                // read vm.model.getType() == 0
                vmModelTypeEq0 = (vmModelType) == (0);
                // The integer value fills the placeholder of the yuan string resource, so a value
                // of 50 is formatted with 50.
                vmModelValueText = bottom.getResources().getString(R.string.yuan, vmModelValue);
            // 0x40 marks type 0 and 0x20 any other type; these bits only route the branches below.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmModelTypeEq0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x20 is set when the coupon type is not 0
        if ((dirtyFlags & 0x20L) != 0) {

                // read vm.model.getType() == 1
                vmModelTypeEq1 = (vmModelType) == (1);

            if((dirtyFlags & 0x20L) != 0) {
                if(vmModelTypeEq1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: type 1 sets 0x10 and picks vip_scholarship, while type 2 sets 0x8 and
                // picks scholarship.
                vmModelTypeText = vmModelTypeEq1 ? top.getResources().getString(R.string.vip_scholarship) : top.getResources().getString(R.string.scholarship);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            if (vmModelTypeEq0) {
                // Type 0 never sets 0x20, so this vouchers label and the scholarship labels above
                // never both apply.
                vmModelTypeText = top.getResources().getString(R.string.vouchers);
            }
        }
        else {
            // This runs only when no 0x7 bit is set, and in that case the text calls below are
            // skipped too.
            vmModelTypeText = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            BindKt.couponText(this.bottom, vmModelValueText);
            TextViewBindingAdapter.setText(this.top, vmModelTypeText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        MultipleEnrollPayContract.ViewModel.InnerViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            // Taps made before setVm, or after setVm(null), do nothing.
            vm.onClick(callbackArg_0);
        }
    }
}
