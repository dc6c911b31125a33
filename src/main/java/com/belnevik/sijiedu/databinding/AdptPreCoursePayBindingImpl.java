/*
 * Binds one coupon row of the pay screen to a PayContract.CouponAdapter.ViewModel. setVm, a change
 * on the observed coupon model, or invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views that depend
 * on them. Coupon type chooses the top text and both background drawables. value fills the
 * formatted amount, selected chooses the check icon, and a click on the inner LinearLayout is
 * passed to the view model.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.vm.BindKt;

public class AdptPreCoursePayBindingImpl extends AdptPreCoursePayBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null because every bound view comes from the view tree itself, with
     * no included layouts and no id-only views.
     */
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * One listener instance created in the constructor with source id 1, attached to mboundView1
     * on the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the five tagged views of the layout into an array, in layout order.
     */
    public AdptPreCoursePayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 matches the single observable this binding registers, the coupon
     * model in slot 0. Index 3 is the top view and index 4 the bottom view.
     */
    private AdptPreCoursePayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once mapBindings has located the views so they do not stay in the view
        // tree.
        this.bottom.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.top.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, so every view gets filled before the row is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8 alone, which takes every branch in executeBindings
                // because its masks 0xb and 0xf both contain 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable id is accepted; for any other id it returns false and leaves the
        // binding unchanged.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.PayContract.CouponAdapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.PayContract.CouponAdapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks bit 0x2 before requesting the rebind, so executeBindings re-reads the model
            // and recomputes type, value and selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the coupon model registered in executeBindings; a change from any
                // other slot is ignored.
                return onChangeVmModel((com.belnevik.sijiedu.entity.PayInfoRet.Info.Coupon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.PayInfoRet.Info.Coupon VmModel, int fieldId) {
        // Field 0 means the whole model changed and sets 0x1, which refreshes every model-driven
        // view. Field 21 sets only 0x4, which falls in mask 0xf but not 0xb, so only the check
        // icon is redrawn. Any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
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
        // Reads and clears the flags atomically, so a bit set during the bind is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.PayContract.CouponAdapter.ViewModel Vm = mVm;
        com.belnevik.sijiedu.entity.PayInfoRet.Info.Coupon vmModel = null;
        int vmModelType = 0;
        int vmModelValue = 0;
        boolean vmModelTypeEq0 = false;
        boolean vmModelTypeEq1 = false;
        boolean vmModelSelected = false;
        java.lang.String bottomYuanText = null;
        java.lang.String vmModelTypeEq1TopText = null;
        java.lang.String topText = null;
        Drawable mboundView2Drawable = null;
        Drawable vmModelTypeEq1TopDrawable = null;
        Drawable vmModelTypeEq1BottomDrawable = null;
        Drawable topBackground = null;
        Drawable bottomBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // read vm.model
                if (Vm != null) {
                    vmModel = Vm.getModel();
                }
                // Registers the current model, or null, in slot 0 so later changes reach
                // onFieldChange. Re-registering after a new vm drops the listener on the old
                // model.
                updateRegistration(0, vmModel);

            // Type and value are re-read only for bits 0x1, 0x2 or 0x8. With a null vm or model,
            // type stays 0 and value 0, so the row shows the voucher style.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vmModel != null) {
                        // read vm.model.type
                        vmModelType = vmModel.getType();
                        // read vm.model.value
                        vmModelValue = vmModel.getValue();
                    }
                    // read vm.model.type == 0
                    vmModelTypeEq0 = vmModelType == 0;
                    // read bottom.resources.getString(R.string.yuan, vm.model.value)
                    bottomYuanText = bottom.getResources().getString(R.string.yuan, vmModelValue);

                // Type 0 marks the plain voucher branch; any other type marks the bits that the
                // 0x11040 block below tests, so the type-1 resources are loaded only when needed.
                if (vmModelTypeEq0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // read vm.model.selected
                if (vmModel != null) {
                    vmModelSelected = vmModel.isSelected();
                }

            // A null model leaves selected false, giving the ic_select_nor icon.
            if (vmModelSelected) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

                // read vm.model.selected ? R.drawable.ic_select_sel : R.drawable.ic_select_nor
                mboundView2Drawable = vmModelSelected ? getDrawableFromResource(mboundView2, R.drawable.ic_select_sel) : getDrawableFromResource(mboundView2, R.drawable.ic_select_nor);
        }
        // Runs only when type is not 0. Type 1 picks the top_1 and bottom_1 backgrounds and
        // vip_scholarship, and any other value, such as 2, picks top_2, bottom_2 and
        // four_season_scholarship.
        if ((dirtyFlags & 0x11040L) != 0) {

                // read vm.model.type == 1
                vmModelTypeEq1 = vmModelType == 1;

            if ((dirtyFlags & 0x10000L) != 0) {
                if (vmModelTypeEq1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (vmModelTypeEq1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (vmModelTypeEq1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            if ((dirtyFlags & 0x10000L) != 0) {
                    // read vm.model.type == 1 ? R.drawable.bg_coupon_top_1 : R.drawable.bg_coupon_top_2
                    vmModelTypeEq1TopDrawable = vmModelTypeEq1 ? getDrawableFromResource(top, R.drawable.bg_coupon_top_1) : getDrawableFromResource(top, R.drawable.bg_coupon_top_2);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                    // read vm.model.type == 1 ? R.drawable.bg_coupon_bottom_1 : R.drawable.bg_coupon_bottom_2
                    vmModelTypeEq1BottomDrawable = vmModelTypeEq1 ? getDrawableFromResource(bottom, R.drawable.bg_coupon_bottom_1) : getDrawableFromResource(bottom, R.drawable.bg_coupon_bottom_2);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                    // read vm.model.type == 1 ? R.string.vip_scholarship : R.string.four_season_scholarship
                    vmModelTypeEq1TopText = vmModelTypeEq1 ? top.getResources().getString(R.string.vip_scholarship) : top.getResources().getString(R.string.four_season_scholarship);
            }
        }

        // Combines the two branches: for example, type 0 gives vouchers with the top_0 and
        // bottom_0 backgrounds, while type 1 takes the values prepared above.
        if ((dirtyFlags & 0xbL) != 0) {

                // read vm.model.type == 0 ? R.drawable.bg_coupon_bottom_0 : (type dependent bottom background)
                bottomBackground = vmModelTypeEq0 ? getDrawableFromResource(bottom, R.drawable.bg_coupon_bottom_0) : vmModelTypeEq1BottomDrawable;
                // read vm.model.type == 0 ? R.string.vouchers : (type dependent scholarship text)
                topText = vmModelTypeEq0 ? top.getResources().getString(R.string.vouchers) : vmModelTypeEq1TopText;
                // read vm.model.type == 0 ? R.drawable.bg_coupon_top_0 : (type dependent top background)
                topBackground = vmModelTypeEq0 ? getDrawableFromResource(top, R.drawable.bg_coupon_top_0) : vmModelTypeEq1TopDrawable;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.bottom, bottomBackground);
            // For value 50, bottomYuanText is the yuan string formatted with 50, and
            // BindKt.couponText receives it.
            BindKt.couponText(this.bottom, bottomYuanText);
            ViewBindingAdapter.setBackground(this.top, topBackground);
            TextViewBindingAdapter.setText(this.top, topText);
        }
        // The click listener is attached only on a full rebind (bit 0x8), because it never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback12);
        }
        // The icon runs on the wider 0xf mask so that a field-21 change alone (0x4) still updates
        // it.
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2Drawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.belnevik.sijiedu.main.pre.PayContract.CouponAdapter.ViewModel Vm = mVm;
        boolean vmNe0 = false;



        // vm is copied to a local first, so a concurrent setVm(null) cannot cause a null call; the
        // click is dropped when no vm is set. sourceId is not checked because only one callback
        // exists.
        vmNe0 = (Vm) != (null);
        if(vmNe0) {


            Vm.onClick(callbackArg_0);
        }
    }
}
