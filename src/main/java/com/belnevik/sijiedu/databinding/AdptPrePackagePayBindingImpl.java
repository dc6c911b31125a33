/*
 * Binds one course row of a package payment list to a PackagePayContract.Adapter.ViewModel. The
 * vm's DisplayCourse model supplies the name, scale, teacher, time, address, seat, quota, price,
 * discount and coupon text. A click on couponTV and checked changes on the CheckBox are sent back
 * to the vm. Setting the vm, or a change to an observed model property, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and recomputes only the
 * view groups whose masks they hit, recording derived choices such as empty address or null seat
 * as extra high bits in its local copy.
 */
package com.belnevik.sijiedu.databinding;

import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.DisplayCourse;
import com.belnevik.sijiedu.entity.PayInfoRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.pre.PackagePayContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.belnevik.sijiedu.utils.Tools;

/**
 * One instance receives both click and checked-change events; it tells them apart only by which
 * method is called, never by the sourceId.
 */
public class AdptPrePackagePayBindingImpl extends AdptPrePackagePayBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener, com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression go to the fixed slots 22 and 23 of the
        // bindings array, which the private constructor passes to the superclass with the other
        // named views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item, 22);
        sViewsWithIds.put(R.id.tv_state, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.CheckBox mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListener mCallback7;
    /**
     * Both callbacks are created once in the constructor and attached to their views only when the
     * 0x80 bit is dirty.
     */
    private OnCheckedChangeListener mCallback6;

    public AdptPrePackagePayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 24 slots, indexes 0 to 23, which
        // the private constructor reads by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AdptPrePackagePayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots; slot 0 is used for the vm's
        // DisplayCourse model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            );
        // Each tag is cleared once the view has been mapped, because the binding no longer needs
        // it to find the view.
        this.couponTV.setTag(null);
        this.itemTextOne.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.CheckBox) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        this.tvLessonTime.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnCheckedChangeListener(this, 1);
        // Replaces the field's initial all-ones value with 0x80, so the first executeBindings
        // fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and is part of every mask tested in
                // executeBindings. Assigning rather than OR-ing drops any narrower pending bits,
                // which 0x80 already covers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setVm, invalidateAll or a model property change, means
            // executeBindings has not consumed it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the id this binding uses for its vm variable. Any other id returns false, so the
        // caller learns this layout has no such variable.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.PackagePayContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.PackagePayContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is part of every mask tested in executeBindings (0x83, 0x87, 0x9b, 0xa3, 0xc3),
            // so a new vm refreshes all model-driven views. The model itself is registered for
            // changes during that pass, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registration, made by updateRegistration(0, vmModel) in
            // executeBindings.
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.DisplayCourse) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to its own dirty bit and returns true so the base class
     * schedules a rebind; unlisted ids return false and cause no work. Id 0, the whole-object
     * notification, sets 0x1, which like 0x2 is in every mask. Example: id 4 sets 0x20, which
     * matches only the 0xa3 mask, so only the two member-discount views are rebound.
     */
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.DisplayCourse VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackagePayContract.Adapter.ViewModel vm = mVm;
        // These defaults (null, 0, false, 0.0) are what the views receive when vm or its model is
        // null.
        DisplayCourse vmModel = null;
        java.lang.String vmModelNextStartTime = null;
        java.lang.String vmModelScale = null;
        int vmModelRealNum = 0;
        int vmModelMaxNum = 0;
        java.lang.String vmModelAddress = null;
        java.lang.String vmModelNextLessonNo = null;
        java.lang.String vmModelTime2 = null;
        java.lang.String vmModelEnrollTime = null;
        java.lang.String vmModelTeacher = null;
        java.lang.String vmModelFee = null;
        SeatRet.Seat vmModelSeat = null;
        java.lang.String vmModelChooseSeat = null;
        java.lang.String vmModelSeason = null;
        int vmModelLessons = 0;
        boolean vmModelStarted = false;
        int vmModelState = 0;
        boolean vmModelLargeClass = false;
        java.lang.String vmModelName = null;
        java.lang.String vmModelGradeAll = null;
        java.lang.String vmModelSubnewtype = null;
        boolean vmModelAddressEmpty = false;
        boolean vmModelSeatNull = false;
        boolean vmModelChooseSeatNo = false;
        boolean vmModelNameContainsPhysics = false;
        boolean vmModelNamePhysicsOrChemistry = false;
        int vmModelChooseSeatVisibility = 0;
        boolean vmModelShowCouponHidden = false;
        double vmModelMemberDiscountMoney = 0.0;
        PayInfoRet.Info.Discount vmModelDiscount = null;
        double vmModelDiscountMemberDiscount = 0.0;
        java.lang.Double vmModelDiscountFee = null;
        boolean vmModelDiscountFeeZero = false;
        int vmModelDiscountFeeVisibility = 0;
        java.lang.String mboundView15AndroidStringDiscountVmModelDiscountFee = null;
        java.lang.Double vmModelCouponFee = null;
        boolean vmModelCouponFeeZero = false;
        java.lang.String mboundView7AndroidStringCourseAddress = null;
        java.lang.String mboundView8AndroidStringClassroomSeat = null;
        int vmModelNameVisibility = 0;
        java.lang.String couponTVText = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // read vm.model
            vmModel = (vm != null) ? vm.getModel() : null;

            // Registering slot 0 on every pass keeps the listener on the current model: a replaced
            // model stops reporting changes, the new one starts, and null removes the listener.
            updateRegistration(0, vmModel);

            // 0x83 covers vm set, whole model changed or full refresh; only these reload the plain
            // text fields.
            if ((dirtyFlags & 0x83L) != 0) {

                if (vmModel != null) {
                    vmModelNextStartTime = vmModel.getNextStartTime();
                    vmModelScale = vmModel.getScale();
                    vmModelRealNum = vmModel.getRealNum();
                    vmModelMaxNum = vmModel.getMaxNum();
                    vmModelAddress = vmModel.getAddress();
                    vmModelNextLessonNo = vmModel.getNextLessonNo();
                    vmModelTime2 = vmModel.getTime2();
                    vmModelEnrollTime = vmModel.getEnrollTime();
                    vmModelTeacher = vmModel.getTeacher();
                    vmModelFee = vmModel.getFee();
                    vmModelSeat = vmModel.getSeat();
                    vmModelChooseSeat = vmModel.getChooseSeat();
                    vmModelSeason = vmModel.getSeason();
                    vmModelLessons = vmModel.getLessons();
                    vmModelStarted = vmModel.isStarted();
                    vmModelState = vmModel.getState();
                    vmModelLargeClass = vmModel.isLargeClass();
                    vmModelName = vmModel.getName();
                    vmModelGradeAll = vmModel.getGradeAll();
                    vmModelSubnewtype = vmModel.getSubnewtype();
                }

                // read vm.model.address.empty
                vmModelAddressEmpty = TextUtils.isEmpty(vmModelAddress);
                vmModelSeatNull = vmModelSeat == null;
                // read vm.model.chooseSeat.equals("否")
                vmModelChooseSeatNo = TextUtils.equals(vmModelChooseSeat, "\u5426");
            // From here on, high bits are never set by onChangeVmModel; they only record which
            // branch of a derived choice was taken, inside this local copy.
            if((dirtyFlags & 0x83L) != 0) {
                if(vmModelAddressEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x83L) != 0) {
                if(vmModelSeatNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x83L) != 0) {
                if(vmModelChooseSeatNo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // A null name leaves both substring checks false, so mboundView4 stays VISIBLE.
                if (vmModelName != null) {
                    vmModelNameContainsPhysics = vmModelName.contains("\u7269\u7406");
                }
            if((dirtyFlags & 0x83L) != 0) {
                if(vmModelNameContainsPhysics) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read vm.model.chooseSeat.equals("否") ? View.GONE : View.VISIBLE
                vmModelChooseSeatVisibility = ((vmModelChooseSeatNo) ? (View.GONE) : (View.VISIBLE));
            }

            // 0x9b adds the property bits 0x8 and 0x10 to the base bits. A null model counts as a
            // hidden coupon.
            if ((dirtyFlags & 0x9bL) != 0) {
                // read !vm.model.showCoupon
                vmModelShowCouponHidden = (vmModel != null) ? !vmModel.isShowCoupon() : true;
            if((dirtyFlags & 0x9bL) != 0) {
                if(vmModelShowCouponHidden) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            }

            if ((dirtyFlags & 0xc3L) != 0) {
                // read safeUnbox(vm.model.getMemberDiscountMoney())
                vmModelMemberDiscountMoney = ViewDataBinding.safeUnbox((vmModel != null) ? vmModel.getMemberDiscountMoney() : null);
            }

            if ((dirtyFlags & 0xa3L) != 0) {
                if (vmModel != null) {
                    // read vm.model.discount
                    vmModelDiscount = vmModel.getDiscount();
                }
                // A null discount leaves memberDiscount at 0.0 for both member-discount views.
                if (vmModelDiscount != null) {
                    // read discount.memberDiscount
                    vmModelDiscountMemberDiscount = vmModelDiscount.getMemberDiscount();
                }
            }

            if ((dirtyFlags & 0x87L) != 0) {
                if (vmModel != null) {
                    // read vm.model.getDiscountFee()
                    vmModelDiscountFee = vmModel.getDiscountFee();
                }
                // read @android:string/discount
                mboundView15AndroidStringDiscountVmModelDiscountFee = mboundView15.getResources().getString(R.string.discount, vmModelDiscountFee);
                // read safeUnbox(vm.model.getDiscountFee()) == 0
                vmModelDiscountFeeZero = ViewDataBinding.safeUnbox(vmModelDiscountFee) == 0.0;
            if((dirtyFlags & 0x87L) != 0) {
                if(vmModelDiscountFeeZero) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read safeUnbox(vm.model.getDiscountFee()) == 0 ? View.GONE : View.VISIBLE
                vmModelDiscountFeeVisibility = ((vmModelDiscountFeeZero) ? (View.GONE) : (View.VISIBLE));
            }
        }

        // When a seat is present, the row comes first and the column second in seat_position. For
        // example, row 3 and col 5 fill seat_position with 3 and 5, and that string then fills
        // classroom_seat.
        if ((dirtyFlags & 0x100000L) != 0) {
            int seatCol = 0;
            int seatRow = 0;
            if (vmModelSeat != null) {
                seatCol = vmModelSeat.getCol();
                seatRow = vmModelSeat.getRow();
            }
            Resources mboundView8Resources = mboundView8.getResources();
            java.lang.String seatPosition = mboundView8Resources.getString(R.string.seat_position, seatRow, seatCol);
            mboundView8AndroidStringClassroomSeat = mboundView8.getResources().getString(R.string.classroom_seat, seatPosition);
        }

        // 0x400 means the coupon is shown; only then is couponFee read, and its zero test chooses
        // between the used text and the priced text.
        if ((dirtyFlags & 0x400L) != 0) {
            if (vm != null) {
                // read vm.model
                vmModel = vm.getModel();
            }
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                // read vm.model.couponFee
                vmModelCouponFee = vmModel.getCouponFee();
            }
            // read safeUnbox(vm.model.couponFee) == 0
            vmModelCouponFeeZero = ViewDataBinding.safeUnbox(vmModelCouponFee) == 0.0;
            if((dirtyFlags & 0x400L) != 0) {
                if(vmModelCouponFeeZero) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        if ((dirtyFlags & 0x40000L) != 0) {
            // read @android:string/course_address
            mboundView7AndroidStringCourseAddress = mboundView7.getResources().getString(R.string.course_address, vmModelAddress);
        }

        // Runs only when the name lacks the first fixed substring; the second substring then
        // decides.
        if ((dirtyFlags & 0x100L) != 0 && vmModelName != null) {
            vmModelNamePhysicsOrChemistry = vmModelName.contains("\u5316\u5b66");
        }

        // By this point the name result is complete: it is true if the name contains either fixed
        // substring, and that hides mboundView4.
        if ((dirtyFlags & 0x83L) != 0) {
            if (vmModelNameContainsPhysics) {
                vmModelNamePhysicsOrChemistry = true;
            }
            // An empty or null address falls back to the undetermined string inside the same
            // course_address format.
            if (vmModelAddressEmpty) {
                mboundView7AndroidStringCourseAddress = mboundView7.getResources().getString(R.string.course_address, mboundView7.getResources().getString(R.string.undetermined));
            }
            if (vmModelSeatNull) {
                mboundView8AndroidStringClassroomSeat = mboundView8.getResources().getString(R.string.classroom_seat, "");
            }
            if((dirtyFlags & 0x83L) != 0) {
                if(vmModelNamePhysicsOrChemistry) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // gradeAll is hidden for physics and chemistry courses
            vmModelNameVisibility = ((vmModelNamePhysicsOrChemistry) ? (View.GONE) : (View.VISIBLE));
        }
        else {
            mboundView7AndroidStringCourseAddress = null;
            mboundView8AndroidStringClassroomSeat = null;
        }

        // The coupon text depends on the order of assignments. The priced text is set first, then
        // the used text when the fee is zero, then not_use2 when the coupon is hidden, which wins
        // over both. Example: showCoupon true and couponFee 12.5 set 0x400 and 0x400000, so the
        // text is discount formatted with Tools.PriceString(12.5).
        if ((dirtyFlags & 0x400000L) != 0) {
            // read @android:string/discount
            couponTVText = couponTV.getResources().getString(R.string.discount, Tools.PriceString(vmModelCouponFee));
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (vmModelCouponFeeZero) {
                couponTVText = couponTV.getResources().getString(R.string.have_use);
            }
        }
        else {
            couponTVText = null;
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            if (vmModelShowCouponHidden) {
                couponTVText = couponTV.getResources().getString(R.string.not_use2);
            }
        }
        else {
            couponTVText = null;
        }

            // Listeners are attached only on a full refresh, normally once after construction.
            if ((dirtyFlags & 0x80L) != 0) {
                this.couponTV.setOnClickListener(mCallback7);
                // With a null inverse listener, checking the box updates no bound value; it only
                // calls back to the vm.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView16, mCallback6, (android.databinding.InverseBindingListener)null);
            }
            if ((dirtyFlags & 0x9bL) != 0) {
                TextViewBindingAdapter.setText(couponTV, couponTVText);
            }
            if ((dirtyFlags & 0x83L) != 0) {
                TextViewBindingAdapter.setText(itemTextOne, vmModelName);
                TextViewBindingAdapter.setText(itemTextTwo, vmModelScale);
                BindKt.seasonBgText(mboundView1, vmModelSeason);
                BindKt.checkShift(mboundView10, vmModelRealNum, vmModelMaxNum, vmModelStarted);
                BindKt.checkType(mboundView17, vmModelSubnewtype);
                TextViewBindingAdapter.setText(mboundView4, vmModelGradeAll);
                mboundView4.setVisibility(vmModelNameVisibility);
                TextViewBindingAdapter.setText(mboundView5, vmModelTeacher);
                TextViewBindingAdapter.setText(mboundView6, vmModelTime2);
                TextViewBindingAdapter.setText(mboundView7, mboundView7AndroidStringCourseAddress);
                TextViewBindingAdapter.setText(mboundView8, mboundView8AndroidStringClassroomSeat);
                mboundView8.setVisibility(vmModelChooseSeatVisibility);
                BindKt.courseQuota(mboundView9, vmModelRealNum, vmModelMaxNum, vmModelLargeClass, vmModelState, vmModelEnrollTime);
                BindKt.priceText3(tvAdapterCoursesPrice, vmModelNextLessonNo, vmModelFee, vmModelLessons);
                BindKt.checkClass(tvLessonTime, vmModelNextStartTime, vmModelNextLessonNo);
            }
            if ((dirtyFlags & 0x87L) != 0) {
                mboundView13.setVisibility(vmModelDiscountFeeVisibility);
                mboundView14.setVisibility(vmModelDiscountFeeVisibility);
                TextViewBindingAdapter.setText(mboundView15, mboundView15AndroidStringDiscountVmModelDiscountFee);
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                // Both views read the same memberDiscount, which is 0.0 when the model or its
                // discount is null.
                BindKt.memberDiscount(mboundView19, vmModelDiscountMemberDiscount);
                BindKt.memberDiscountType(mboundView20, vmModelDiscountMemberDiscount);
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                BindKt.memberDiscountMoney(mboundView21, vmModelMemberDiscountMoney);
            }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belnevik.sijiedu.main.pre.PackagePayContract.Adapter.ViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;



        // vm is read once into a local, so the null check and the call see the same object; with
        // no vm the click is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClick(callbackArg_0);
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.belnevik.sijiedu.main.pre.PackagePayContract.Adapter.ViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;



        // Checked changes follow the same pattern: the CompoundButton and its new state go to the
        // vm unchanged, or nowhere if vm is null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
