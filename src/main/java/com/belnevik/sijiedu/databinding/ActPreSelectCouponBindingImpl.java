/*
 * Binds a SelectCouponContract.ViewModel to a coupon-selection layout with four rows, each with a
 * container visibility, a discount label and a RecyclerView adapter. setVm and model property
 * changes (routed through onFieldChange) OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and refreshes only the views whose
 * inputs changed. Bits 0x1 to 0x400 record which input changed; higher bits are set only inside
 * executeBindings to record whether each discount is -1, zero or another value, which picks the
 * label text. invalidateAll sets 0x400, which every mask includes, to force a full refresh.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.SelectCouponContract;

/**
 * Keeps the root and the four row containers as private fields; the four labels, four lists and
 * the toolbar view reach the superclass through its constructor.
 */
public class ActPreSelectCouponBindingImpl extends ActPreSelectCouponBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // toolbar_layout is matched by id rather than by tag, and mapBindings puts it in slot 13
        // of the bindings array, which is passed to the superclass as its last view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 13);
    }
    /**
     * Root of the layout, found at slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The four row containers: mboundView1 follows showCoupon1, mboundView4 follows showCoupon2,
     * mboundView7 follows showCoupon3 and mboundView10 follows showCoupon4, each switched between
     * VISIBLE and GONE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public ActPreSelectCouponBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-slot array: tagged views at their tag
        // index and toolbar_layout at slot 13 via sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActPreSelectCouponBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the one observed object, the model, which executeBindings
        // registers as field 0. Labels come from slots 2, 5, 8 and 11, lists from slots 3, 6, 9
        // and 12, and the toolbar from slot 13.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Bound views have their tags cleared once mapping is done, since the tags were only
        // needed to find them.
        this.discountTV11.setTag(null);
        this.discountTV12.setTag(null);
        this.discountTV13.setTag(null);
        this.discountTV14.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView11.setTag(null);
        this.recyclerView12.setTag(null);
        this.recyclerView13.setTag(null);
        this.recyclerView14.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil can find it from that
        // view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit, so
        // the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits collapse into 0x400. Because every
                // mask in executeBindings includes 0x400, no view is skipped.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed; there are no included layouts to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 47 return false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 47: vm
        if (47 == variableId) {
            setVm((SelectCouponContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SelectCouponContract.ViewModel Vm) {
        // The field is set before the flag so the scheduled pass reads the new vm. Bit 0x2 makes
        // that pass re-read the params map, the model and every model property.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's vm property (id 47) know it was replaced.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the model registered by updateRegistration in
        // executeBindings; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((SelectCouponContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(SelectCouponContract.Model Model, int fieldId) {
        // Field id 0 means the whole model changed, so bit 0x1 is set; it is part of every
        // model-driven mask. Each recognised property id sets its own single bit. Unknown ids
        // return false, so no rebind follows.
        if (fieldId == 0) {
            // whole model
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // showCoupon1
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 68) {
            // discount1
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // showCoupon2
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // discount2
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // showCoupon3
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // discount3
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // showCoupon4
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 51) {
            // discountnew
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the lock means changes that arrive while views are being
        // updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.Adapter adapter2 = null;
        boolean showCoupon4 = false;
        boolean showCoupon3 = false;
        boolean showCoupon2 = false;
        boolean showCoupon1 = false;
        java.util.Map<java.lang.String, java.lang.Object> vmParams = null;
        int discount1 = 0;
        // "Unset" means the value is -1, "Zero" means it is 0
        boolean discount1Unset = false;
        boolean discount1Zero = false;
        android.support.v7.widget.RecyclerView.Adapter adapter4 = null;
        android.support.v7.widget.RecyclerView.Adapter adapter3 = null;
        com.belnevik.sijiedu.main.pre.SelectCouponContract.Model vmModel = null;
        boolean discount3Unset = false;
        boolean discount3Zero = false;
        int discount2 = 0;
        boolean discount2Unset = false;
        boolean discount2Zero = false;
        com.belnevik.sijiedu.main.pre.SelectCouponContract.ViewModel vm = mVm;
        android.support.v7.widget.RecyclerView.Adapter adapter1 = null;
        int lvDiscount = 0;
        boolean lvDiscountUnset = false;
        boolean lvDiscountZero = false;
        java.lang.String discount1Text = null;
        java.lang.String discount2Text = null;
        java.lang.String discount3Text = null;
        java.lang.String lvDiscountText = null;
        int visibleCoupon2IntVmC = 0;
        int visibleCoupon4VmShowC = 0;
        int visibleCoupon3VmShowC = 0;
        int discount3 = 0;
        boolean visibleCoupon1VmShowC = false;
        int visibleCoupon1IntVmC = 0;

        // 0x7ff is the union of all eleven input bits, 0x1 through 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Adapters are re-read only when vm is replaced (0x2) or on a full refresh
                // (0x400), not on model property changes. A null vm or a null params map leaves
                // all four adapters null.
                if (((dirtyFlags & 0x402L) != 0)) {
                    // read vm.params
                    if (vm != null) {
                        // read vm.getParams()
                        vmParams = vm.getParams();
                    }


                    if (vmParams != null) {
                        // read vm.params.get("adapter4")
                        adapter4 = (android.support.v7.widget.RecyclerView.Adapter) vmParams.get("adapter4");
                        // read vm.params.get("adapter2")
                        adapter2 = (android.support.v7.widget.RecyclerView.Adapter) vmParams.get("adapter2");
                        // read vm.params.get("adapter3")
                        adapter3 = (android.support.v7.widget.RecyclerView.Adapter) vmParams.get("adapter3");
                        // read vm.params.get("adapter1")
                        adapter1 = (android.support.v7.widget.RecyclerView.Adapter) vmParams.get("adapter1");
                    }
                }

                    // The model is re-read on any input change, since every property mask below
                    // depends on it.
                    if (vm != null) {
                        // read vm.model
                        vmModel = vm.getModel();
                    }
                    // Attaches the field-0 listener to the current model, moving it off any
                    // previous one, so that model's property changes reach onChangeVmModel.
                    updateRegistration(0, vmModel);


                    // Mask 0x503 is full refresh, showCoupon4, vm and whole model. A null model
                    // reads as false, giving GONE.
                    if (((dirtyFlags & 0x503L) != 0)) {

                            // read model.showCoupon4
                            showCoupon4 = vmModel != null ? vmModel.getShowCoupon4() : false;
                        if((dirtyFlags & 0x503L) != 0) {
                            if(showCoupon4) {
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                            }
                        }
                        if (!showCoupon4) {
                            visibleCoupon4VmShowC = android.view.View.GONE;
                        } else {
                            visibleCoupon4VmShowC = android.view.View.VISIBLE;
                        }
                    }
                    // Mask 0x443 adds bit 0x40 (showCoupon3) to the common vm, model and
                    // full-refresh bits.
                    if (((dirtyFlags & 0x443L) != 0)) {

                            // read model.showCoupon3
                            showCoupon3 = vmModel != null ? vmModel.getShowCoupon3() : false;
                        if((dirtyFlags & 0x443L) != 0) {
                            if(showCoupon3) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                        if (!showCoupon3) {
                            visibleCoupon3VmShowC = android.view.View.GONE;
                        } else {
                            visibleCoupon3VmShowC = android.view.View.VISIBLE;
                        }
                    }
                    // Mask 0x40b covers full refresh, discount1 (0x8), vm and whole model. A null
                    // model yields 0, which is later treated as zero rather than -1.
                    if (((dirtyFlags & 0x40bL) != 0)) {

                            // read model.discount1
                            discount1 = vmModel != null ? vmModel.getDiscount1() : 0;
                        if (discount1 != -1) {
                            discount1Unset = false;
                        }
                        else {
                            discount1Unset = true;
                        }
                        // Value -1 records 0x10000000. Any other value records 0x8000000, which
                        // gates the zero test in the second phase.
                        if((dirtyFlags & 0x40bL) != 0) {
                            if(discount1Unset) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }
                    }
                    // Mask 0x413 adds bit 0x10 (showCoupon2) to the common vm, model and
                    // full-refresh bits.
                    if (((dirtyFlags & 0x413L) != 0)) {

                            // read model.showCoupon2
                            showCoupon2 = vmModel != null ? vmModel.getShowCoupon2() : false;
                        if((dirtyFlags & 0x413L) != 0) {
                            if(showCoupon2) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                        if (!showCoupon2) {
                            visibleCoupon2IntVmC = android.view.View.GONE;
                        } else {
                            visibleCoupon2IntVmC = android.view.View.VISIBLE;
                        }
                    }
                    // discount2 follows the same pattern: 0x100000 for -1, 0x80000 otherwise.
                    if (((dirtyFlags & 0x423L) != 0)) {

                            // read model.discount2
                            discount2 = vmModel != null ? vmModel.getDiscount2() : 0;
                        if (discount2 != -1) {
                            discount2Unset = false;
                        }
                        else {
                            discount2Unset = true;
                        }
                        if((dirtyFlags & 0x423L) != 0) {
                            if(discount2Unset) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }
                    }
                    // showCoupon1 drives mboundView1: true gives VISIBLE, false or a null model
                    // gives GONE.
                    if (((dirtyFlags & 0x407L) != 0)) {

                            // read model.showCoupon1
                            showCoupon1 = vmModel != null ? vmModel.getShowCoupon1() : false;
                        if((dirtyFlags & 0x407L) != 0) {
                            if(showCoupon1) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if (showCoupon1) {
                            visibleCoupon1VmShowC = true;
                        } else {
                            visibleCoupon1VmShowC = false;
                        }
                        visibleCoupon1IntVmC = ((visibleCoupon1VmShowC) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // discountnew is held in lvDiscount and shown in discountTV14: 0x40000 for -1,
                    // 0x20000 otherwise.
                    if (((dirtyFlags & 0x603L) != 0)) {

                            // read model.discountnew
                            lvDiscount = vmModel != null ? vmModel.getDiscountnew() : 0;
                        if (lvDiscount != -1) {
                            lvDiscountUnset = false;
                        }
                        else {
                            lvDiscountUnset = true;
                        }
                        if((dirtyFlags & 0x603L) != 0) {
                            if(lvDiscountUnset) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                    }
                    // discount3 records 0x4000000 for -1 and 0x2000000 otherwise.
                    if (((dirtyFlags & 0x483L) != 0)) {

                            // read model.discount3
                            discount3 = vmModel != null ? vmModel.getDiscount3() : 0;
                        if (discount3 != -1) {
                            discount3Unset = false;
                        }
                        else {
                            discount3Unset = true;
                        }
                        if((dirtyFlags & 0x483L) != 0) {
                            if(discount3Unset) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }
                    }
        }
        // 0xa0a0000 is the union of the four "not -1" bits (0x8000000, 0x80000, 0x20000,
        // 0x2000000). The zero test is needed only for discounts that are not -1.
        if ((dirtyFlags & 0xa0a0000L) != 0) {

                // read model
                if (vm != null) {
                    vmModel = vm.getModel();
                }
            // Registration is repeated with the same model, so field 0 stays attached to whatever
            // model vm currently holds.
            updateRegistration(0, vmModel);


            // discount1 equal to 0 records 0x400000000 (not_use text); any other value records
            // 0x200000000 (formatted text).
            if (((dirtyFlags & 0x8000000L) != 0)) {

                    // read model.discount1
                    if (vmModel != null) {
                        discount1 = vmModel.getDiscount1();
                    }
                if (discount1 == 0) {
                    discount1Zero = true;
                }
                else {
                    discount1Zero = false;
                }
                if((dirtyFlags & 0x8000000L) != 0) {
                    if(discount1Zero) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // discount2: zero records 0x100000000, otherwise 0x80000000.
            if (((dirtyFlags & 0x80000L) != 0)) {

                    // read model.discount2
                    if (vmModel != null) {
                        discount2 = vmModel.getDiscount2();
                    }
                if (discount2 == 0) {
                    discount2Zero = true;
                }
                else {
                    discount2Zero = false;
                }
                if((dirtyFlags & 0x80000L) != 0) {
                    if(discount2Zero) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
            // discountnew: zero records 0x400000, otherwise 0x200000.
            if (((dirtyFlags & 0x20000L) != 0)) {

                    // read model.discountnew
                    if (vmModel != null) {
                        lvDiscount = vmModel.getDiscountnew();
                    }
                if (lvDiscount == 0) {
                    lvDiscountZero = true;
                }
                else {
                    lvDiscountZero = false;
                }
                if((dirtyFlags & 0x20000L) != 0) {
                    if(lvDiscountZero) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // discount3: zero records 0x4000, otherwise 0x2000.
            if (((dirtyFlags & 0x2000000L) != 0)) {

                    // read model.discount3
                    if (vmModel != null) {
                        discount3 = vmModel.getDiscount3();
                    }
                if (discount3 == 0) {
                    discount3Zero = true;
                }
                else {
                    discount3Zero = false;
                }
                if((dirtyFlags & 0x2000000L) != 0) {
                    if(discount3Zero) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // The formatted discount text is the first candidate. Example: discount1 = 15 is not -1,
        // so 0x8000000 is set; it is not 0, so 0x200000000 is set, and R.string.discount is
        // formatted with "15".
        if ((dirtyFlags & 0x200000000L) != 0) {
                // read @string/discount
                discount1Text = discountTV11.getResources().getString(R.string.discount, java.lang.String.valueOf(discount1));
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
                // read @string/discount
                discount2Text = discountTV12.getResources().getString(R.string.discount, java.lang.String.valueOf(discount2));
        }
            if ((dirtyFlags & 0x200000L) != 0) {
                    // read @string/discount
                    lvDiscountText = discountTV14.getResources().getString(R.string.discount, java.lang.String.valueOf(lvDiscount));
            }
        if ((dirtyFlags & 0x2000L) != 0) {
                // read @string/discount
                discount3Text = discountTV13.getResources().getString(R.string.discount, java.lang.String.valueOf(discount3));
        }

            // Second candidate: a zero value overrides with not_use. When 0x2000000 is clear,
            // because the value is -1 or discount3 was not re-read, the text is reset to null
            // before the -1 check below.
            if ((dirtyFlags & 0x2000000L) != 0) {
                if(discount3Zero) {
                        // read @string/not_use
                        discount3Text = discountTV13.getResources().getString(R.string.not_use);
                }
            }
            else {
                    discount3Text = null;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if(lvDiscountZero) {
                        // read @string/not_use
                        lvDiscountText = discountTV14.getResources().getString(R.string.not_use);
                }
            }
            else {
                    lvDiscountText = null;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                if(discount2Zero) {
                        // read @string/not_use
                        discount2Text = discountTV12.getResources().getString(R.string.not_use);
                }
            }
            else {
                    discount2Text = null;
            }
            // Example: discount1 = 0 skips the formatted text and ends here with not_use. A null
            // model ends the same way, since its getters are skipped and discount1 stays 0.
            if ((dirtyFlags & 0x8000000L) != 0) {
                if(discount1Zero) {
                        // read @string/not_use
                        discount1Text = discountTV11.getResources().getString(R.string.not_use);
                }
            }
            else {
                    discount1Text = null;
            }

                // The last step overrides with the nothing string when the value is -1. Example:
                // discountnew = -1 sets 0x40000 but not 0x20000, so the formatted and not_use
                // steps are skipped and lvDiscountText becomes nothing.
                if ((dirtyFlags & 0x603L) != 0) {
                    if(lvDiscountUnset) {
                            // read @string/nothing
                            lvDiscountText = discountTV14.getResources().getString(R.string.nothing);
                    }
                }
                else {
                        lvDiscountText = null;
                }

                    if ((dirtyFlags & 0x423L) != 0) {
                        if(discount2Unset) {
                                // read @string/nothing
                                discount2Text = discountTV12.getResources().getString(R.string.nothing);
                        }
                    }
                    else {
                            discount2Text = null;
                    }

                        if ((dirtyFlags & 0x483L) != 0) {
                            if(discount3Unset) {
                                    // read @string/nothing
                                    discount3Text = discountTV13.getResources().getString(R.string.nothing);
                            }
                        }
                        else {
                                discount3Text = null;
                        }

                            // When the mask is clear the text is set to null, but setText below is
                            // gated by the same mask, so the label is left untouched.
                            if ((dirtyFlags & 0x40bL) != 0) {
                                if(discount1Unset) {
                                        // read @string/nothing
                                        discount1Text = discountTV11.getResources().getString(R.string.nothing);
                                }
                            }
                            else {
                                    discount1Text = null;
                            }
        // Each label is written only when its own mask is dirty, so a change to discount2 alone
        // leaves the other three labels as they are.
        if ((dirtyFlags & 0x40bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountTV11, discount1Text);
        }
        if ((dirtyFlags & 0x423L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountTV12, discount2Text);
        }
        if ((dirtyFlags & 0x483L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountTV13, discount3Text);
        }
        if ((dirtyFlags & 0x603L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountTV14, lvDiscountText);
        }

        // Each container's visibility is applied under the same mask used to compute it above.
        if (((dirtyFlags & 0x407L) != 0)) {
            this.mboundView1.setVisibility(visibleCoupon1IntVmC);
        }
        if (((dirtyFlags & 0x503L) != 0)) {
            this.mboundView10.setVisibility(visibleCoupon4VmShowC);
        }
        if (((dirtyFlags & 0x413L) != 0)) {
            this.mboundView4.setVisibility(visibleCoupon2IntVmC);
        }
        if (((dirtyFlags & 0x443L) != 0)) {
            this.mboundView7.setVisibility(visibleCoupon3VmShowC);
        }
        // All four lists are set together; with no vm or no params map each one gets a null
        // adapter.
        if (((dirtyFlags & 0x402L) != 0)) {
            this.recyclerView11.setAdapter(adapter1);
            this.recyclerView12.setAdapter(adapter2);
            this.recyclerView13.setAdapter(adapter3);
            this.recyclerView14.setAdapter(adapter4);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x400 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
