/*
 * Keeps the two-course pay screen in step with its view model. Setting vm, or any property change
 * of its model, sets dirty bits, and requestRebind schedules executeBindings, which rewrites only
 * the parts whose bits are set. The full-rebind bit attaches the ten checkbox listeners and the
 * confirm click; each routes by source id through _internalCallbackOnCheckedChanged or
 * _internalCallbackOnClick to the vm. bindCourse fills each course block. The model is the only
 * observed object, tracked in slot 0.
 */
package com.belnevik.sijiedu.databinding;

import android.content.res.Resources;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.main.pre.MultipleEnrollPayContract;
import com.belnevik.sijiedu.main.vm.BindKt;

import java.util.List;

/**
 * Binds a MultipleEnrollPayContract.ViewModel to the two-course pay layout and routes checkbox and
 * confirm events back to it. The layout follows act_pre_pay, with the course block, the coupon
 * rows and the balance rows once for each of the two courses.
 */
public class ActPreMultipleEnrollPayBindingImpl extends ActPreMultipleEnrollPayBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener, com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression take the last slots, 40 and 41.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rb_recharge_alipay, 40);
        sViewsWithIds.put(R.id.rb_recharge_wx, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with bound expressions but no id are named by their index in the bindings array. 2 to
     * 4 and 5 to 7 are the two course blocks, and 8 and 9 are the enroll and book fees.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * 30 and 31 are the first balance and its used amount, and 33 and 34 the second's. 36 is the
     * subtotal, 37 the total and 38 the discount and balance line.
     */
    @NonNull
    private final TextView mboundView30;
    @NonNull
    private final TextView mboundView31;
    @NonNull
    private final TextView mboundView33;
    @NonNull
    private final TextView mboundView34;
    @NonNull
    private final TextView mboundView36;
    @NonNull
    private final TextView mboundView37;
    @NonNull
    private final TextView mboundView38;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // one per checkbox, in the order limitDiscountCB1, limitDiscountCB2, discountCB11..13,
    // discountCB21..23, accountCB1, accountCB2 (source ids 1 to 10)
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener[] mCheckedCallbacks;

    /**
     * mapBindings walks the view tree under root into an array of 42 slots, 0 to 41, and puts the
     * id-only views at the indices given in sViewsWithIds.
     */
    public ActPreMultipleEnrollPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Views with an id go to the base class, and the rest are kept here by their array index.
     */
    private ActPreMultipleEnrollPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 for the model. The courses are fixed for the life of the model and
        // are read, not observed.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[32]
            , (CheckBox) bindings[35]
            , (TextView) bindings[39]
            , (CheckBox) bindings[13]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[19]
            , (CheckBox) bindings[22]
            , (CheckBox) bindings[25]
            , (CheckBox) bindings[28]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[27]
            , (CheckBox) bindings[10]
            , (CheckBox) bindings[11]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[17]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[23]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[1]
            );
        // mapBindings found these views by the binding tags in the layout; once they are found,
        // the tags are cleared.
        this.accountCB1.setTag(null);
        this.accountCB2.setTag(null);
        this.confirmTV.setTag(null);
        this.discountCB11.setTag(null);
        this.discountCB12.setTag(null);
        this.discountCB13.setTag(null);
        this.discountCB21.setTag(null);
        this.discountCB22.setTag(null);
        this.discountCB23.setTag(null);
        this.discountTV11.setTag(null);
        this.discountTV12.setTag(null);
        this.discountTV13.setTag(null);
        this.discountTV21.setTag(null);
        this.discountTV22.setTag(null);
        this.discountTV23.setTag(null);
        this.limitDiscountCB1.setTag(null);
        this.limitDiscountCB2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.recyclerView11.setTag(null);
        this.recyclerView12.setTag(null);
        this.recyclerView13.setTag(null);
        this.recyclerView21.setTag(null);
        this.recyclerView22.setTag(null);
        this.recyclerView23.setTag(null);
        this.timeTV.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCheckedCallbacks = new android.widget.CompoundButton.OnCheckedChangeListener[10];
        // Index i holds the listener with source id i + 1, in the checkbox order given above; 11,
        // the confirm click, comes after the last checkbox.
        for (int i = 0; i < mCheckedCallbacks.length; i++) {
            mCheckedCallbacks[i] = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, i + 1);
        }
        mCallback11 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 11);
        // Sets only the full-rebind bit, which every branch of executeBindings tests, so the first
        // pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; every mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes before the next frame are bound in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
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
            setVm((MultipleEnrollPayContract.ViewModel) variable);
        }
        else {
            // false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MultipleEnrollPayContract.ViewModel Vm) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new vm. A null vm binds the empty defaults and removes the adapters.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 47, the vm, changed.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered in executeBindings, is the only registration. Returning true makes
        // the base class request a rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((MultipleEnrollPayContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(MultipleEnrollPayContract.Model VmModel, int fieldId) {
        // The money properties depend on each other (every fee, discount and balance setter also
        // sets subtotal), so any property change of the model rebinds all model-based views.
        synchronized(this) {
                // Bit 0x1 passes the 0x7 tests in executeBindings, so the model texts are bound
                // again, while the 0x6 parts (adapters) and the 0x4 part (listeners) are left
                // alone.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock. A change that arrives during
        // the pass sets fresh bits and gets a pass of its own instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so the whole pass works on one vm.
        MultipleEnrollPayContract.ViewModel vm = mVm;
        MultipleEnrollPayContract.Model vmModel = null;
        RecyclerView.Adapter[] vmAdapters = null;

        // 0x6: the vm itself or a full rebind. The adapters are not observed, so they stay fixed
        // for a given vm.
        if ((dirtyFlags & 0x6L) != 0 && vm != null) {
            // read vm.adapter1 .. vm.adapter6
            vmAdapters = new RecyclerView.Adapter[] {vm.getAdapter1(), vm.getAdapter2(), vm.getAdapter3(),
                    vm.getAdapter4(), vm.getAdapter5(), vm.getAdapter6()};
        }
        // 0x7 means any of the model, vm or full-rebind bits. setVm alone gives 0x2, which passes
        // this test and the 0x6 test but not the 0x4 one, so the listeners are not attached again.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.model
            vmModel = vm != null ? vm.getModel() : null;
            // Slot 0 follows the current model; onFieldChange case 0 relies on this slot number.
            updateRegistration(0, vmModel);
        }
        // Only a full rebind gets here. The listeners are fixed objects made in the constructor,
        // so attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            InverseBindingListener noInverseListener = (InverseBindingListener) null;
            CheckBox[] checkBoxes = {limitDiscountCB1, limitDiscountCB2, discountCB11, discountCB12, discountCB13,
                    discountCB21, discountCB22, discountCB23, accountCB1, accountCB2};
            for (int i = 0; i < checkBoxes.length; i++) {
                // checkBoxes and mCheckedCallbacks share one order, so checkbox i gets source id i
                // + 1. With no inverse listener, only the change callback is attached.
                CompoundButtonBindingAdapter.setListeners(checkBoxes[i], mCheckedCallbacks[i], noInverseListener);
            }
            this.confirmTV.setOnClickListener(mCallback11);
        }
        // Reached for a new vm or a full rebind but never for a model change alone, so model
        // changes leave the adapters in place.
        if ((dirtyFlags & 0x6L) != 0) {
            RecyclerView[] recyclerViews = {recyclerView11, recyclerView12, recyclerView13, recyclerView21, recyclerView22, recyclerView23};
            for (int i = 0; i < recyclerViews.length; i++) {
                // Adapter i goes to list i, in the order adapter1 to adapter6; without a vm, every
                // list loses its adapter.
                recyclerViews[i].setAdapter(vmAdapters != null ? vmAdapters[i] : null);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The texts' resources come from the root view.
            Resources res = mboundView0.getResources();
            // The two courses and their seats: name with the season/scale marks, lesson price, seat.
            bindCourse(res, vmModel != null ? vmModel.getCourse1() : null, vmModel != null ? vmModel.getSeat1() : null,
                    mboundView2, mboundView3, mboundView4);
            bindCourse(res, vmModel != null ? vmModel.getCourse2() : null, vmModel != null ? vmModel.getSeat2() : null,
                    mboundView5, mboundView6, mboundView7);
            TextViewBindingAdapter.setText(this.timeTV, vmModel != null ? vmModel.getRemainingTime() : null);
            // With no model, the fee text is still set, using 0.0.
            TextViewBindingAdapter.setText(this.mboundView8, res.getString(R.string.price, vmModel != null ? vmModel.getEnrollFee() : 0.0));
            TextViewBindingAdapter.setText(this.mboundView9, res.getString(R.string.price, vmModel != null ? vmModel.getBookFee() : 0.0));

            // Limit discounts: a zero reduction hides its checkbox.
            double limit1 = vmModel != null ? vmModel.getLimitDiscount1() : 0.0;
            double limit2 = vmModel != null ? vmModel.getLimitDiscount2() : 0.0;
            // The reduction is shown as String.valueOf of the double, so 5 appears as 5.0.
            TextViewBindingAdapter.setText(this.limitDiscountCB1, res.getString(R.string.discount, String.valueOf(limit1)));
            this.limitDiscountCB1.setVisibility(limit1 == 0.0 ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.limitDiscountCB2, res.getString(R.string.discount, String.valueOf(limit2)));
            this.limitDiscountCB2.setVisibility(limit2 == 0.0 ? View.GONE : View.VISIBLE);

            // Coupon lists 1..6. discountN is -1 while list N has no coupons (the nothing text), 0
            // when none is chosen (the not_use text), else the amount. A null or empty list makes
            // its checkbox INVISIBLE, which keeps its space in the row.
            TextView[] discountTVs = {discountTV11, discountTV12, discountTV13, discountTV21, discountTV22, discountTV23};
            CheckBox[] discountCBs = {discountCB11, discountCB12, discountCB13, discountCB21, discountCB22, discountCB23};
            int[] discounts = vmModel == null ? new int[] {0, 0, 0, 0, 0, 0} : new int[] {vmModel.getDiscount1(),
                    vmModel.getDiscount2(), vmModel.getDiscount3(), vmModel.getDiscount4(), vmModel.getDiscount5(), vmModel.getDiscount6()};
            List<?>[] coupons = vmModel == null ? new List<?>[6] : new List<?>[] {vmModel.getCoupons1(), vmModel.getCoupons2(),
                    vmModel.getCoupons3(), vmModel.getCoupons4(), vmModel.getCoupons5(), vmModel.getCoupons6()};
            for (int i = 0; i < 6; i++) {
                // A discount of 10 gives the discount text with 10. With no model, every entry is
                // 0 and every list is null, so each row shows not_use and each coupon checkbox is
                // hidden.
                String discountText = discounts[i] == -1 ? res.getString(R.string.nothing)
                        : discounts[i] == 0 ? res.getString(R.string.not_use)
                        : res.getString(R.string.discount, String.valueOf(discounts[i]));
                TextViewBindingAdapter.setText(discountTVs[i], discountText);
                discountCBs[i].setVisibility(coupons[i] == null || coupons[i].isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }

            // Balances: the checkbox is enabled only for a non-zero balance; zero use hides the
            // used amount with INVISIBLE.
            double account1 = vmModel != null ? vmModel.getAccount1() : 0.0;
            double accountUse1 = vmModel != null ? vmModel.getAccountUse1() : 0.0;
            double account2 = vmModel != null ? vmModel.getAccount2() : 0.0;
            double accountUse2 = vmModel != null ? vmModel.getAccountUse2() : 0.0;
            // The balance shown is what remains after use: an account of 100 with 30 used passes
            // 70.0 to the balance text.
            TextViewBindingAdapter.setText(this.mboundView30, res.getString(R.string.balance, account1 - accountUse1));
            TextViewBindingAdapter.setText(this.mboundView31, res.getString(R.string.discount, String.valueOf(accountUse1)));
            this.mboundView31.setVisibility(accountUse1 == 0.0 ? View.INVISIBLE : View.VISIBLE);
            this.accountCB1.setEnabled(account1 != 0.0);
            TextViewBindingAdapter.setText(this.mboundView33, res.getString(R.string.balance, account2 - accountUse2));
            TextViewBindingAdapter.setText(this.mboundView34, res.getString(R.string.discount, String.valueOf(accountUse2)));
            this.mboundView34.setVisibility(accountUse2 == 0.0 ? View.INVISIBLE : View.VISIBLE);
            this.accountCB2.setEnabled(account2 != 0.0);

            // read String.valueOf(vm.model.subtotal)
            String subtotal = String.valueOf(vmModel != null ? vmModel.getSubtotal() : 0.0);
            // One subtotal string feeds both the subtotal line and the total line, and both go
            // through payPrice.
            BindKt.payPrice(this.mboundView36, res.getString(R.string.subtotal_unit, subtotal));
            BindKt.payPrice(this.mboundView37, res.getString(R.string.total_price, subtotal));
            TextViewBindingAdapter.setText(this.mboundView38, res.getString(R.string.discount_and_balance,
                    String.valueOf(vmModel != null ? vmModel.getDiscountTotal() : 0.0),
                    String.valueOf(vmModel != null ? vmModel.getAccountUseTotal() : 0.0)));
            // read vm.model.payInfo != null; the pay info is cleared when the order times out
            this.confirmTV.setEnabled(vmModel != null && vmModel.getPayInfo() != null);
        }
    }

    /**
     * One course block: the name (the unknown text when empty) with its season and scale marks,
     * the fee per lesson period, and the seat, hidden with GONE when no seat was chosen.
     */
    private static void bindCourse(Resources res, @Nullable CourseListRet.Course course, @Nullable SeatRet.Seat seat,
            TextView nameView, TextView priceView, TextView seatView) {
        // Each value falls back on its own when course is null: the name shows the unknown text,
        // and lessons 0 is passed on to priceText.
        String name = course != null ? course.getName() : null;
        String fee = course != null ? course.getFee() : null;
        int lessons = course != null ? course.getLessons() : 0;
        TextViewBindingAdapter.setText(nameView, TextUtils.isEmpty(name) ? res.getString(R.string.unknown) : name);
        BindKt.drawableCourse(nameView, course != null ? course.getSeason() : null, course != null ? course.getScale() : null);
        BindKt.priceText(priceView, res.getString(R.string.price_lesson_period, String.valueOf(fee), String.valueOf(lessons)), lessons);
        // Row and column fill seat_position first, which then fills classroom_seat; with no seat,
        // the text is emptied.
        TextViewBindingAdapter.setText(seatView, seat == null ? "" : res.getString(R.string.classroom_seat,
                res.getString(R.string.seat_position, seat.getRow(), seat.getCol())));
        seatView.setVisibility(seat == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The vm is read once, and a click that comes before any vm is set is dropped.
        MultipleEnrollPayContract.ViewModel vm = mVm;
        if (vm != null) {
            vm.onClick(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // All ten checkboxes call the same vm method; the activity tells them apart by view id.
        MultipleEnrollPayContract.ViewModel vm = mVm;
        // A change that comes before any vm is set is dropped.
        if (vm != null) {
            vm.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
