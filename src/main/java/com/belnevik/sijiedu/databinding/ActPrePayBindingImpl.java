/*
 * Binds a course payment screen's views to a PayContract.ViewModel. It shows course details, fees,
 * discounts, coupon checkboxes, two account balances, the seat, a remaining-time text and an
 * enabled state for the confirm view. setVm and the property listeners on the model and the course
 * only set bits in a dirty mask and ask for a rebind. executeBindings later takes a snapshot of
 * that mask and clears it, recomputes only the values whose bits are set, and writes them to the
 * views. Bit 0x8000000, set by invalidateAll, is part of every mask, so a full rebind recomputes
 * everything and also attaches the click and checked-change listeners. Those listeners call back
 * into the two _internalCallback methods, which pass each event to the current view model.
 */
package com.belnevik.sijiedu.databinding;

import android.content.res.Resources;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.PayInfoRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.main.pre.PayContract;
import com.belnevik.sijiedu.main.vm.BindKt;

import java.util.List;

/**
 * Implements both callback listener interfaces, so each checkbox and the confirm view get a small
 * listener object that carries a numeric source id, and all of those objects report back to this
 * one binding.
 */
public class ActPrePayBindingImpl extends ActPrePayBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener, com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * There are no included layouts, so this stays null and mapBindings gets nothing to expand.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no bound expression to their slots in the bindings array. The
     * two recharge radio views land in slots 43 and 44, which the constructor hands to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rb_recharge_alipay, 43);
        sViewsWithIds.put(R.id.rb_recharge_wx, 44);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view stored in slot N of the bindings array. These are the views
     * with bound expressions that the superclass constructor does not receive, so this class keeps
     * its own references to them.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * The listener objects are created once in the constructor and reused on every rebind. Field
     * suffix and source id differ: mCallback73 carries id 1 and so on up to mCallback79, which
     * carries id 7.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback77;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback78;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback74;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback76;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback75;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback73;

    /**
     * Asks mapBindings to walk the root view and fill a 45-slot array (indices 0 to 44), then
     * passes that array to the private constructor, which unpacks it.
     */
    public ActPrePayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActPrePayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable objects this binding tracks: slot 0 for the course and
        // slot 1 for the model, matching the ids used by updateRegistration and onFieldChange. The
        // array indices must match the slots mapBindings assigned, or the casts below would fail
        // or pick the wrong view.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[35]
            , (android.widget.CheckBox) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.support.v7.widget.RecyclerView) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[28]
            , (android.support.v7.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view; after this
        // point the view is reached only through its field.
        this.accountCB1.setTag(null);
        this.accountCB2.setTag(null);
        this.confirmTV.setTag(null);
        this.discountCB.setTag(null);
        this.discountCB1.setTag(null);
        this.discountCB2.setTag(null);
        this.discountCB3.setTag(null);
        this.discountTV1.setTag(null);
        this.discountTV2.setTag(null);
        this.discountTV3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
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
        this.recyclerView1.setTag(null);
        this.recyclerView2.setTag(null);
        this.recyclerView3.setTag(null);
        this.timeTV.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback79 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 7);
        mCallback77 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 5);
        mCallback78 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback74 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback76 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback75 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback73 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 1);
        // The first pass has to be a full one, and invalidateAll runs only after every view and
        // listener field is set, because that pass reads all of them.
        invalidateAll();
    }

    /**
     * Resets the pending mask to the full-rebind bit 0x8000000 alone and clears the second word.
     * Every mask in executeBindings includes that bit, so the next pass recomputes all values and
     * reattaches the listeners; narrower bits pending before are dropped because the full pass
     * covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while either dirty word has any bit set. It reads them under the same lock the
     * setters and executeBindings use, so it never sees a half-cleared state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 47 is the only one this layout accepts. For example, setVariable(47, vm) calls
     * setVm and returns true, while any other id leaves everything unchanged and returns false, so
     * the caller can tell the value was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((PayContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PayContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Called when a registered observable raises a property change. localFieldId is the slot given
     * to updateRegistration: 0 for the course, 1 for the model. Returning true means a dirty bit
     * was set and a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModelCourse((com.belnevik.sijiedu.entity.CourseListRet.Course) object, fieldId);
            case 1 :
                return onChangeVmModel((com.belnevik.sijiedu.main.pre.PayContract.Model) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id raised by the course to one dirty bit. Id 0 means the whole object
     * changed and sets 0x1, which is in every course mask; every other listed id sets a bit that
     * only one view group tests. Unlisted ids return false and leave the views untouched.
     */
    private boolean onChangeVmModelCourse(com.belnevik.sijiedu.entity.CourseListRet.Course VmModelCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme for the model. Id 0 sets 0x2, which is present in every model and course mask.
     * Each other listed id sets one bit between 0x200 and 0x4000000, and that bit selects a single
     * view group in executeBindings.
     */
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.pre.PayContract.Model VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes every value whose mask hits the snapshot; then it
     * writes each value only under the same mask that computed it, so the 0, false and null
     * defaults of skipped branches never reach a view. Beyond the source bits 0x1 to 0x8000000, it
     * ORs extra bits into the local dirtyFlags and dirtyFlags_1 to record which side of a
     * condition was taken. Later steps test those bits, so a formatted string is built only when
     * it will be shown.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // The snapshot and the reset happen together under the lock. A change that arrives after
        // this point sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // mVm is read once into a local so the whole pass works on one view model, even if setVm
        // runs in the middle of it.
        PayContract.ViewModel vm = mVm;
        List<PayInfoRet.Info.Coupon> vmModelCoupons1;
        boolean vmModelCoupons1Null;
        String vmModelCourseGrade;
        boolean vmModelCourseNameEmpty;
        String vmModelCourseTeacher;
        boolean vmModelCourseTeacherEmpty;
        String vmModelCourseClassroom;
        boolean vmModelCourseClassroomEmpty;
        String vmModelCourseAddress;
        boolean vmModelCourseAddressEmpty;
        String vmModelCourseStartDate;
        boolean vmModelCourseStartDateEmpty;
        String vmModelCourseStartTime;
        boolean vmModelCourseStartTimeEmpty;
        boolean vmModelCourseSubClassTypeEmpty;
        boolean vmModelCourseSingleGrade;
        String vmModelCourseGradeEnd;
        List<PayInfoRet.Info.Coupon> vmModelCoupons2;
        SeatRet.Seat vmModelSeat;
        boolean vmModelSeatNull;
        int vmModelDiscount1;
        boolean vmModelDiscount1None;
        boolean vmModelCoupons2Null;
        boolean vmModelCoupons3Null;
        int vmModelDiscount2;
        boolean vmModelDiscount2None;
        List<PayInfoRet.Info.Coupon> vmModelCoupons3;
        boolean vmModelDiscount3None;
        String enrollFeeText;
        int vmModelDiscount3;
        PayContract.Adapter1 vmAdapter1;
        PayContract.Adapter3 vmAdapter3;
        PayContract.Model vmModel;
        int vmModelCourseRealNum;
        String vmModelCourseSeason;
        String vmModelCourseScale;
        boolean vmModelCourseIsLargeClass;
        String vmModelCourseEnrollTime;
        int vmModelCourseState;
        int accountUse2Visibility;
        PayContract.Adapter2 vmAdapter2;
        String courseFeeText;
        String vmModelCourseSubClassType;
        String discountAndBalanceText;
        String subtotalText;
        String totalPriceText;
        String discountText;
        String bookFeeText;
        String accountUse2Text;
        String balance2Text;
        String vmModelRemainingTime;
        boolean account1Enabled;
        String accountUse1Text;
        int accountUse1Visibility;
        String balance1Text;
        int vmModelCourseMaxNum;
        String lessonPriceText;
        int vmModelCourseLessons;
        boolean confirmEnabled;
        boolean account2Enabled;
        String vmModelCourseName;
        int seatVisibility;
        int vipVisibility;
        int discountVisibility;

        // 0xfffffff covers every source bit, so this branch runs whenever anything changed; its
        // else branch only gives the locals their defaults.
        if ((dirtyFlags & 0xfffffffL) != 0) {
            // Adapters are re-read only when the view model itself changed (0x4) or on a full
            // rebind. A null vm yields null adapters, which clears all three RecyclerViews.
            if ((dirtyFlags & 0x8000004L) != 0 && vm != null) {
                // read vm.adapter2, vm.adapter1, vm.adapter3
                vmAdapter2 = vm.getAdapter2();
                vmAdapter1 = vm.getAdapter1();
                vmAdapter3 = vm.getAdapter3();
            }
            else {
                vmAdapter2 = null;
                vmAdapter1 = null;
                vmAdapter3 = null;
            }
            // read vm.model
            vmModel = ((vm != null) ? vm.getModel() : null);
            // Registering slot 1 with the current model moves the property listener from any
            // earlier model to this one, or drops it when the model is null. From then on, changes
            // on the model arrive through onFieldChange as localFieldId 1.
            updateRegistration(1, vmModel);
            // Whether coupons1 is null or not is recorded in dirtyFlags_1 (0x20 for null, 0x10 for
            // non-null). Only the non-null bit lets isEmpty run later, so a null list is never
            // dereferenced.
            if ((dirtyFlags & 0x8004006L) != 0) {
                // read vm.model.coupons1
                vmModelCoupons1 = ((vmModel != null) ? vmModel.getCoupons1() : null);
                vmModelCoupons1Null = vmModelCoupons1 == null;
                if (vmModelCoupons1Null) {
                    dirtyFlags_1 |= 0x20L;
                }
                else {
                    dirtyFlags_1 |= 0x10L;
                }
            }
            else {
                vmModelCoupons1 = null;
                vmModelCoupons1Null = false;
            }
            // 0x80001ff covers the course bits 0x1 to 0x100 plus model and vm replacement, so any
            // course-related change re-reads the course and re-registers it in slot 0.
            if ((dirtyFlags & 0x80001ffL) != 0) {
                // read vm.model.course
                CourseListRet.Course vmModelCourse = ((vmModel != null) ? vmModel.getCourse() : null);
                updateRegistration(0, vmModelCourse);
                // These fields are read together because all of them are shown under mask
                // 0x8000007. Only whole-object changes (course, model or vm replaced) and the full
                // rebind hit that mask. A null course gives nulls, zeros and false.
                if ((dirtyFlags & 0x8000007L) != 0) {
                    String vmModelCourseFee;
                    boolean vmModelCourseVip;
                    if (vmModelCourse != null) {
                        vmModelCourseRealNum = vmModelCourse.getRealNum();
                        vmModelCourseLessons = vmModelCourse.getLessons();
                        vmModelCourseSeason = vmModelCourse.getSeason();
                        vmModelCourseGrade = vmModelCourse.getGrade();
                        vmModelCourseScale = vmModelCourse.getScale();
                        vmModelCourseGradeEnd = vmModelCourse.getGradeEnd();
                        vmModelCourseIsLargeClass = vmModelCourse.isLargeClass();
                        vmModelCourseEnrollTime = vmModelCourse.getEnrollTime();
                        vmModelCourseFee = vmModelCourse.getFee();
                        vmModelCourseMaxNum = vmModelCourse.getMaxNum();
                        vmModelCourseState = vmModelCourse.getState();
                        vmModelCourseVip = vmModelCourse.isVip();
                    }
                    else {
                        vmModelCourseGrade = null;
                        vmModelCourseSeason = null;
                        vmModelCourseScale = null;
                        vmModelCourseEnrollTime = null;
                        vmModelCourseFee = null;
                        vmModelCourseGradeEnd = null;
                        vmModelCourseLessons = 0;
                        vmModelCourseRealNum = 0;
                        vmModelCourseIsLargeClass = false;
                        vmModelCourseMaxNum = 0;
                        vmModelCourseState = 0;
                        vmModelCourseVip = false;
                    }
                    if (vmModelCourseVip) {
                        dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                    courseFeeText = mboundView13.getResources().getString(R.string.price, vmModelCourseFee);
                    // The vip flag drives four layout views and two of the RecyclerViews: VISIBLE
                    // when true, GONE when false or when the course is null.
                    vipVisibility = vmModelCourseVip ? View.VISIBLE : View.GONE;
                    // read vm.model.course.grade.equals(vm.model.course.gradeEnd)
                    vmModelCourseSingleGrade = vmModelCourseGrade != null && vmModelCourseGrade.equals(vmModelCourseGradeEnd);
                    // The fee and the lesson count go into the per-lesson price format as strings;
                    // the result is later passed to BindKt.priceText together with the raw lesson
                    // count.
                    lessonPriceText = mboundView12.getResources().getString(R.string.price_lesson_period,
                            String.valueOf(vmModelCourseFee), String.valueOf(vmModelCourseLessons));
                    if (vmModelCourseSingleGrade) {
                        dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                else {
                    lessonPriceText = null;
                    vmModelCourseGradeEnd = null;
                    vmModelCourseGrade = null;
                    vmModelCourseSeason = null;
                    vmModelCourseScale = null;
                    vmModelCourseEnrollTime = null;
                    courseFeeText = null;
                    vmModelCourseSingleGrade = false;
                    vmModelCourseLessons = 0;
                    vmModelCourseRealNum = 0;
                    vmModelCourseIsLargeClass = false;
                    vmModelCourseMaxNum = 0;
                    vmModelCourseState = 0;
                    vipVisibility = 0;
                }
                // Name and subclass type are read under the wider mask 0x800000f, so a course
                // property change that sets only bit 0x8 refreshes them without re-reading the
                // other course fields.
                if ((dirtyFlags & 0x800000fL) != 0) {
                    // read vm.model.course.subClassType, vm.model.course.name
                    if (vmModelCourse != null) {
                        vmModelCourseSubClassType = vmModelCourse.getSubClassType();
                        vmModelCourseName = vmModelCourse.getName();
                    }
                    else {
                        vmModelCourseSubClassType = null;
                        vmModelCourseName = null;
                    }
                    // TextUtils.isEmpty treats null and "" alike, so a missing course and a blank
                    // field both take the placeholder path.
                    vmModelCourseSubClassTypeEmpty = TextUtils.isEmpty(vmModelCourseSubClassType);
                    vmModelCourseNameEmpty = TextUtils.isEmpty(vmModelCourseName);
                    if ((dirtyFlags & 0x8000007L) != 0) {
                        if (vmModelCourseSubClassTypeEmpty) {
                            dirtyFlags |= 0x20000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    // A non-empty subclass type sets 0x4000000000000, and only that bit lets the
                    // later check test whether the name already contains the type.
                    if (vmModelCourseSubClassTypeEmpty) {
                        dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                    if (vmModelCourseNameEmpty) {
                        dirtyFlags_1 |= 0x200L;
                    }
                    else {
                        dirtyFlags_1 |= 0x100L;
                    }
                }
                else {
                    vmModelCourseSubClassType = null;
                    vmModelCourseName = null;
                    vmModelCourseSubClassTypeEmpty = false;
                    vmModelCourseNameEmpty = false;
                }
                // Teacher, classroom, address, start date and start time all follow one pattern.
                // The field is read and its empty state noted in a branch bit; the labelled text
                // is built only on the non-empty side; when the field is empty, that text is later
                // replaced by the same label formatted around the undetermined string.
                if ((dirtyFlags & 0x8000087L) != 0) {
                    // read vm.model.course.teacher
                    vmModelCourseTeacher = ((vmModelCourse != null) ? vmModelCourse.getTeacher() : null);
                    vmModelCourseTeacherEmpty = TextUtils.isEmpty(vmModelCourseTeacher);
                    if (vmModelCourseTeacherEmpty) {
                        dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                else {
                    vmModelCourseTeacher = null;
                    vmModelCourseTeacherEmpty = false;
                }
                if ((dirtyFlags & 0x8000047L) != 0) {
                    // read vm.model.course.classroom
                    vmModelCourseClassroom = ((vmModelCourse != null) ? vmModelCourse.getClassroom() : null);
                    vmModelCourseClassroomEmpty = TextUtils.isEmpty(vmModelCourseClassroom);
                    if (vmModelCourseClassroomEmpty) {
                        dirtyFlags_1 |= 0x8000L;
                    }
                    else {
                        dirtyFlags_1 |= 0x4000L;
                    }
                }
                else {
                    vmModelCourseClassroom = null;
                    vmModelCourseClassroomEmpty = false;
                }
                if ((dirtyFlags & 0x8000107L) != 0) {
                    // read vm.model.course.address
                    vmModelCourseAddress = ((vmModelCourse != null) ? vmModelCourse.getAddress() : null);
                    vmModelCourseAddressEmpty = TextUtils.isEmpty(vmModelCourseAddress);
                    if (vmModelCourseAddressEmpty) {
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                else {
                    vmModelCourseAddress = null;
                    vmModelCourseAddressEmpty = false;
                }
                if ((dirtyFlags & 0x8000017L) != 0) {
                    // read vm.model.course.startDate
                    vmModelCourseStartDate = ((vmModelCourse != null) ? vmModelCourse.getStartDate() : null);
                    vmModelCourseStartDateEmpty = TextUtils.isEmpty(vmModelCourseStartDate);
                    if (vmModelCourseStartDateEmpty) {
                        dirtyFlags_1 |= 0x2L;
                    }
                    else {
                        dirtyFlags_1 |= 0x1L;
                    }
                }
                else {
                    vmModelCourseStartDate = null;
                    vmModelCourseStartDateEmpty = false;
                }
                if ((dirtyFlags & 0x8000027L) != 0) {
                    // read vm.model.course.startTime
                    vmModelCourseStartTime = ((vmModelCourse != null) ? vmModelCourse.getStartTime() : null);
                    vmModelCourseStartTimeEmpty = TextUtils.isEmpty(vmModelCourseStartTime);
                    if (vmModelCourseStartTimeEmpty) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                else {
                    vmModelCourseStartTime = null;
                    vmModelCourseStartTimeEmpty = false;
                }
            }
            else {
                vmModelCourseSubClassType = null;
                vmModelCourseGradeEnd = null;
                vmModelCourseStartTime = null;
                vmModelCourseGrade = null;
                vmModelCourseName = null;
                lessonPriceText = null;
                vmModelCourseSeason = null;
                vmModelCourseScale = null;
                vmModelCourseTeacher = null;
                vmModelCourseEnrollTime = null;
                vmModelCourseClassroom = null;
                courseFeeText = null;
                vmModelCourseAddress = null;
                vmModelCourseStartDate = null;
                vmModelCourseSingleGrade = false;
                vmModelCourseSubClassTypeEmpty = false;
                vmModelCourseNameEmpty = false;
                vmModelCourseLessons = 0;
                vmModelCourseRealNum = 0;
                vmModelCourseIsLargeClass = false;
                vmModelCourseTeacherEmpty = false;
                vmModelCourseMaxNum = 0;
                vmModelCourseState = 0;
                vmModelCourseClassroomEmpty = false;
                vipVisibility = 0;
                vmModelCourseAddressEmpty = false;
                vmModelCourseStartDateEmpty = false;
                vmModelCourseStartTimeEmpty = false;
            }
            // Both totals are read whenever either one changes, because the text combines them.
            // String.valueOf on a double keeps the decimal form: 12.5 and 30.0 become "12.5" and
            // "30.0". A null model shows 0.0 for both.
            if ((dirtyFlags & 0xb000006L) != 0) {
                // read vm.model.discountTotal, vm.model.accountUseTotal
                double vmModelDiscountTotal;
                double vmModelAccountUseTotal;
                if (vmModel != null) {
                    vmModelDiscountTotal = vmModel.getDiscountTotal();
                    vmModelAccountUseTotal = vmModel.getAccountUseTotal();
                }
                else {
                    vmModelDiscountTotal = 0.0;
                    vmModelAccountUseTotal = 0.0;
                }
                discountAndBalanceText = mboundView41.getResources().getString(R.string.discount_and_balance,
                        String.valueOf(vmModelDiscountTotal), String.valueOf(vmModelAccountUseTotal));
            }
            else {
                discountAndBalanceText = null;
            }
            // coupons2 uses the same null guard as coupons1, but its bits sit in dirtyFlags:
            // 0x8000000000 for null and 0x4000000000 for non-null.
            if ((dirtyFlags & 0x8010006L) != 0) {
                // read vm.model.coupons2
                vmModelCoupons2 = ((vmModel != null) ? vmModel.getCoupons2() : null);
                vmModelCoupons2Null = vmModelCoupons2 == null;
                if (vmModelCoupons2Null) {
                    dirtyFlags |= 0x8000000000L;
                }
                else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            else {
                vmModelCoupons2 = null;
                vmModelCoupons2Null = false;
            }
            // A discount1 of -1 is handled apart from every other value: it sets dirtyFlags_1
            // 0x80000 and later shows the nothing string. Any other value sets 0x40000 and goes on
            // to the zero check. A null model gives 0 here, not -1.
            if ((dirtyFlags & 0x8002006L) != 0) {
                // read vm.model.discount1
                vmModelDiscount1 = ((vmModel != null) ? vmModel.getDiscount1() : 0);
                vmModelDiscount1None = vmModelDiscount1 == -1;
                if (vmModelDiscount1None) {
                    dirtyFlags_1 |= 0x80000L;
                }
                else {
                    dirtyFlags_1 |= 0x40000L;
                }
            }
            else {
                vmModelDiscount1 = 0;
                vmModelDiscount1None = false;
            }
            // Seat presence sets two bits on each side in dirtyFlags_1. Bit 0x40 (seat present) is
            // what later allows the row and column to be read.
            if ((dirtyFlags & 0x8000006L) != 0) {
                // read vm.model.seat
                vmModelSeat = ((vmModel != null) ? vmModel.getSeat() : null);
                vmModelSeatNull = vmModelSeat == null;
                if (vmModelSeatNull) {
                    dirtyFlags_1 = dirtyFlags_1 | 0x8L | 0x80L;
                }
                else {
                    dirtyFlags_1 = dirtyFlags_1 | 0x4L | 0x40L;
                }
                // A missing seat hides both the seat text view and timeTV with GONE.
                seatVisibility = vmModelSeatNull ? View.GONE : View.VISIBLE;
            }
            else {
                vmModelSeat = null;
                seatVisibility = 0;
                vmModelSeatNull = false;
            }
            // The subtotal is turned into a string once and fed to two formats, so the subtotal
            // and the total always show the same number; 199.0 becomes "199.0" in both.
            if ((dirtyFlags & 0x8800006L) != 0) {
                // read String.valueOf(vm.model.subtotal)
                String vmModelSubtotal = String.valueOf(vmModel != null ? vmModel.getSubtotal() : 0.0);
                subtotalText = mboundView39.getResources().getString(R.string.subtotal_unit, vmModelSubtotal);
                totalPriceText = mboundView40.getResources().getString(R.string.total_price, vmModelSubtotal);
            }
            else {
                totalPriceText = null;
                subtotalText = null;
            }
            // read vm.model.payInfo != null
            confirmEnabled = (dirtyFlags & 0xc000006L) != 0 && (vmModel != null ? vmModel.getPayInfo() : null) != null;
            if ((dirtyFlags & 0x8040006L) != 0) {
                // read vm.model.coupons3
                vmModelCoupons3 = ((vmModel != null) ? vmModel.getCoupons3() : null);
                vmModelCoupons3Null = vmModelCoupons3 == null;
                if (vmModelCoupons3Null) {
                    dirtyFlags |= 0x2000000000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            else {
                vmModelCoupons3 = null;
                vmModelCoupons3Null = false;
            }
            // discount2 gets the same -1 test as discount1, with its branch bits in dirtyFlags:
            // 0x80000000000000 for -1 and 0x40000000000000 otherwise.
            if ((dirtyFlags & 0x8008006L) != 0) {
                // read vm.model.discount2
                vmModelDiscount2 = ((vmModel != null) ? vmModel.getDiscount2() : 0);
                vmModelDiscount2None = vmModelDiscount2 == -1;
                if (vmModelDiscount2None) {
                    dirtyFlags |= 0x80000000000000L;
                }
                else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            else {
                vmModelDiscount2 = 0;
                vmModelDiscount2None = false;
            }
            // The discount is compared with 0.0 exactly. Exactly zero hides its row (mboundView16
            // and mboundView19 GONE); any other value, including a negative one, shows it. The
            // double itself is passed to the format, while the coupon discounts below are turned
            // into strings first.
            if ((dirtyFlags & 0x8001006L) != 0) {
                // read vm.model.discount
                double vmModelDiscount = ((vmModel != null) ? vmModel.getDiscount() : 0.0);
                boolean vmModelDiscountZero = vmModelDiscount == 0.0;
                discountText = mboundView17.getResources().getString(R.string.discount, vmModelDiscount);
                if (vmModelDiscountZero) {
                    dirtyFlags_1 |= 0x800L;
                }
                else {
                    dirtyFlags_1 |= 0x400L;
                }
                discountVisibility = vmModelDiscountZero ? View.GONE : View.VISIBLE;
            }
            else {
                discountText = null;
                discountVisibility = 0;
            }
            if ((dirtyFlags & 0x8000806L) != 0) {
                // read vm.model.bookFee
                double vmModelBookFee = vmModel != null ? vmModel.getBookFee() : 0.0;
                bookFeeText = mboundView15.getResources().getString(R.string.price, vmModelBookFee);
            }
            else {
                bookFeeText = null;
            }
            // discount3 follows discount1's scheme, with branch bits 0x2000 (-1) and 0x1000
            // (other) in dirtyFlags_1.
            if ((dirtyFlags & 0x8020006L) != 0) {
                // read vm.model.discount3
                vmModelDiscount3 = ((vmModel != null) ? vmModel.getDiscount3() : 0);
                vmModelDiscount3None = vmModelDiscount3 == -1;
                if (vmModelDiscount3None) {
                    dirtyFlags_1 |= 0x2000L;
                }
                else {
                    dirtyFlags_1 |= 0x1000L;
                }
            }
            else {
                vmModelDiscount3 = 0;
                vmModelDiscount3None = false;
            }
            // For the second account, the checkbox is enabled only when the account value is
            // non-zero. The used amount is VISIBLE when non-zero and INVISIBLE when zero, so it
            // keeps its layout space either way. The balance is the difference: account 100.0 with
            // use 30.0 shows 70.0.
            if ((dirtyFlags & 0x8600006L) != 0) {
                // read vm.model.account2, vm.model.accountUse2
                double vmModelAccount2;
                double vmModelAccountUse2;
                if (vmModel != null) {
                    vmModelAccount2 = vmModel.getAccount2();
                    vmModelAccountUse2 = vmModel.getAccountUse2();
                }
                else {
                    vmModelAccount2 = 0.0;
                    vmModelAccountUse2 = 0.0;
                }
                // The inner masks split the work: 0x8200006 covers only the enabled state and
                // 0x8400006 only the usage text, while the balance needs both values and sits
                // under the wider 0x8600006.
                account2Enabled = (dirtyFlags & 0x8200006L) != 0 ? vmModelAccount2 != 0.0 : false;
                if ((dirtyFlags & 0x8400006L) != 0) {
                    boolean vmModelAccountUse2Zero = vmModelAccountUse2 == 0.0;
                    if (vmModelAccountUse2Zero) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                    accountUse2Text = mboundView37.getResources().getString(R.string.discount, String.valueOf(vmModelAccountUse2));
                    accountUse2Visibility = vmModelAccountUse2Zero ? View.INVISIBLE : View.VISIBLE;
                }
                else {
                    accountUse2Text = null;
                    accountUse2Visibility = 0;
                }
                balance2Text = mboundView36.getResources().getString(R.string.balance, vmModelAccount2 - vmModelAccountUse2);
            }
            else {
                balance2Text = null;
                accountUse2Text = null;
                accountUse2Visibility = 0;
                account2Enabled = false;
            }
            // The remaining time is passed through as read; a null vm or model leaves it null.
            if ((dirtyFlags & 0x8000206L) != 0 && vmModel != null) {
                // read vm.model.remainingTime
                vmModelRemainingTime = vmModel.getRemainingTime();
            }
            else {
                vmModelRemainingTime = null;
            }
            // Same arithmetic as the second account. For example, account 50.0 with use 50.0
            // leaves a balance of 0.0 and keeps the usage text VISIBLE, because the use itself is
            // non-zero.
            if ((dirtyFlags & 0x8180006L) != 0) {
                // read vm.model.account1, vm.model.accountUse1
                double vmModelAccount1;
                double vmModelAccountUse1;
                if (vmModel != null) {
                    vmModelAccount1 = vmModel.getAccount1();
                    vmModelAccountUse1 = vmModel.getAccountUse1();
                }
                else {
                    vmModelAccount1 = 0.0;
                    vmModelAccountUse1 = 0.0;
                }
                account1Enabled = (dirtyFlags & 0x8080006L) != 0 && vmModelAccount1 != 0.0;
                if ((dirtyFlags & 0x8100006L) != 0) {
                    boolean vmModelAccountUse1Zero = vmModelAccountUse1 == 0.0;
                    if (vmModelAccountUse1Zero) {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                    accountUse1Text = mboundView34.getResources().getString(R.string.discount, String.valueOf(vmModelAccountUse1));
                    accountUse1Visibility = vmModelAccountUse1Zero ? View.INVISIBLE : View.VISIBLE;
                }
                else {
                    accountUse1Text = null;
                    accountUse1Visibility = 0;
                }
                balance1Text = mboundView33.getResources().getString(R.string.balance, vmModelAccount1 - vmModelAccountUse1);
            }
            else {
                balance1Text = null;
                accountUse1Text = null;
                account1Enabled = false;
                accountUse1Visibility = 0;
            }
            // The enrollment fee is a double passed straight to the price format; a null model
            // gives 0.0.
            if ((dirtyFlags & 0x8000406L) != 0) {
                // read vm.model.enrollFee
                double vmModelEnrollFee = vmModel != null ? vmModel.getEnrollFee() : 0.0;
                enrollFeeText = mboundView14.getResources().getString(R.string.price, vmModelEnrollFee);
            }
            else {
                enrollFeeText = null;
            }
        }
        else {
            // No source bit changed, so every value keeps a default. None of them is applied,
            // because each write below tests a mask that is also zero in this case.
            vmModelCourseSubClassType = null;
            lessonPriceText = null;
            vmModelCourseStartTime = null;
            vmModelCourseGrade = null;
            vmModelCourseName = null;
            vmModelCoupons1 = null;
            vmModelCourseTeacher = null;
            vmModelCourseClassroom = null;
            vmModelCourseAddress = null;
            vmModelCourseStartDate = null;
            vmModelSeat = null;
            vmModelCourseGradeEnd = null;
            vmModelCoupons2 = null;
            vmModelCoupons3 = null;
            vmModelCourseEnrollTime = null;
            vmModel = null;
            courseFeeText = null;
            vmModelCourseSeason = null;
            vmModelCourseScale = null;
            enrollFeeText = null;
            bookFeeText = null;
            discountText = null;
            balance1Text = null;
            accountUse1Text = null;
            balance2Text = null;
            accountUse2Text = null;
            subtotalText = null;
            totalPriceText = null;
            discountAndBalanceText = null;
            vmAdapter1 = null;
            vmAdapter2 = null;
            vmAdapter3 = null;
            vmModelRemainingTime = null;
            account1Enabled = false;
            account2Enabled = false;
            vmModelDiscount3None = false;
            confirmEnabled = false;
            vmModelCourseSubClassTypeEmpty = false;
            seatVisibility = 0;
            vmModelCourseLessons = 0;
            vmModelCourseNameEmpty = false;
            vmModelCoupons1Null = false;
            vmModelCourseTeacherEmpty = false;
            vmModelCourseClassroomEmpty = false;
            vmModelCourseAddressEmpty = false;
            vmModelCourseStartDateEmpty = false;
            vmModelCourseStartTimeEmpty = false;
            vmModelSeatNull = false;
            vmModelCourseSingleGrade = false;
            vmModelCoupons3Null = false;
            vmModelDiscount1 = 0;
            vmModelDiscount1None = false;
            vmModelCoupons2Null = false;
            vmModelDiscount2 = 0;
            vmModelDiscount2None = false;
            vmModelCourseRealNum = 0;
            vmModelCourseMaxNum = 0;
            vmModelCourseIsLargeClass = false;
            vmModelCourseState = 0;
            vmModelDiscount3 = 0;
            vipVisibility = 0;
            discountVisibility = 0;
            accountUse1Visibility = 0;
            accountUse2Visibility = 0;
        }
        boolean vmModelCoupons1Empty;
        // isEmpty is reached only when coupons1 was non-null in this pass (dirtyFlags_1 0x10).
        if ((dirtyFlags_1 & 0x10L) != 0 && vmModelCoupons1 != null) {
            vmModelCoupons1Empty = vmModelCoupons1.isEmpty();
        }
        else {
            vmModelCoupons1Empty = false;
        }
        String subClassTypeText;
        // An empty subclass type shows the unknown string; otherwise the type itself is shown.
        if ((dirtyFlags & 0x8000007L) != 0) {
            if (vmModelCourseSubClassTypeEmpty) {
                subClassTypeText = mboundView3.getResources().getString(R.string.unknown);
            }
            else {
                subClassTypeText = vmModelCourseSubClassType;
            }
        }
        else {
            subClassTypeText = null;
        }
        String seatText;
        // Builds the seat text in two steps: the row and column go into the seat-position format,
        // and that result goes into the classroom-seat format. For example, row 3 and column 7
        // give the position string for 3 and 7 wrapped in the seat label.
        if ((dirtyFlags_1 & 0x40L) != 0) {
            // read vm.model.seat.row, vm.model.seat.col
            int vmModelSeatRow;
            int vmModelSeatCol;
            if (vmModelSeat != null) {
                vmModelSeatRow = vmModelSeat.getRow();
                vmModelSeatCol = vmModelSeat.getCol();
            }
            else {
                vmModelSeatRow = 0;
                vmModelSeatCol = 0;
            }
            String seatPosition = mboundView10.getResources()
                    .getString(R.string.seat_position, vmModelSeatRow, vmModelSeatCol);
            seatText = mboundView10.getResources().getString(R.string.classroom_seat, seatPosition);
        }
        else {
            seatText = null;
        }
        boolean vmModelDiscount3Zero;
        boolean vmModelDiscount1Zero;
        boolean vmModelDiscount2Zero;
        // Runs only if at least one discount passed its -1 test: discount1 via dirtyFlags_1
        // 0x40000, discount2 via dirtyFlags 0x40000000000000, discount3 via dirtyFlags_1 0x1000.
        // It fetches the model again and re-registers slot 1; when vm is null it falls back to the
        // model read earlier.
        if ((dirtyFlags & 0x40000000000000L) == 0 && (dirtyFlags_1 & 0x41000L) == 0) {
            vmModelDiscount3Zero = false;
            vmModelDiscount1Zero = false;
            vmModelDiscount2Zero = false;
        }
        else {
            // read vm.model
            PayContract.Model vmModel1 = vm != null ? vm.getModel() : vmModel;
            updateRegistration(1, vmModel1);
            // Separates zero from other values. A 0 sets 0x80000000000 and later shows not_use;
            // anything else sets 0x40000000000 and gets the formatted discount. When vmModel1 is
            // null, the value read earlier is kept.
            if ((dirtyFlags_1 & 0x40000L) != 0) {
                if (vmModel1 != null) {
                    vmModelDiscount1 = vmModel1.getDiscount1();
                }
                vmModelDiscount1Zero = vmModelDiscount1 == 0;
                if (vmModelDiscount1Zero) {
                    dirtyFlags |= 0x80000000000L;
                }
                else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            else {
                vmModelDiscount1Zero = false;
            }
            // discount2 uses the same zero split, with 0x80000000 for zero and 0x40000000 for
            // other values.
            if ((dirtyFlags & 0x40000000000000L) != 0) {
                if (vmModel1 != null) {
                    vmModelDiscount2 = vmModel1.getDiscount2();
                }
                vmModelDiscount2Zero = vmModelDiscount2 == 0;
                if (vmModelDiscount2Zero) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            else {
                vmModelDiscount2Zero = false;
            }
            // discount3 uses the same zero split, with 0x800000000000 for zero and 0x400000000000
            // for other values.
            if ((dirtyFlags_1 & 0x1000L) != 0) {
                if (vmModel1 != null) {
                    vmModelDiscount3 = vmModel1.getDiscount3();
                }
                vmModelDiscount3Zero = vmModelDiscount3 == 0;
                if (vmModelDiscount3Zero) {
                    dirtyFlags |= 0x800000000000L;
                }
                else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            else {
                vmModelDiscount3Zero = false;
            }
        }
        String gradeText;
        // Only one of the two grade strings is built, the one chosen by the single-grade test;
        // gradeLabel below picks it.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            gradeText = mboundView4.getResources().getString(R.string.tv_grade, vmModelCourseGrade);
        }
        else {
            gradeText = null;
        }
        String teacherText;
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            teacherText = mboundView8.getResources().getString(R.string.class_teacher, vmModelCourseTeacher);
        }
        else {
            teacherText = null;
        }
        String gradeRangeText;
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            gradeRangeText = mboundView4.getResources().getString(R.string.tv_grade1, vmModelCourseGrade, vmModelCourseGradeEnd);
        }
        else {
            gradeRangeText = null;
        }
        String classroomText;
        if ((dirtyFlags_1 & 0x4000L) != 0) {
            classroomText = mboundView7.getResources().getString(R.string.classroom_name, vmModelCourseClassroom);
        }
        else {
            classroomText = null;
        }
        int subClassTypeVisibility;
        // Runs only for a non-empty subclass type. When the name already contains the type,
        // mboundView3 is hidden with GONE; otherwise it is VISIBLE. For example, name "Math A"
        // with type "A" hides it, while type "B" shows it.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            // read vm.model.course.name.contains(vm.model.course.subClassType)
            boolean nameContainsSubClassType;
            if (vmModelCourseName != null) {
                nameContainsSubClassType = vmModelCourseName.contains(vmModelCourseSubClassType);
            }
            else {
                nameContainsSubClassType = false;
            }
            if (nameContainsSubClassType) {
                dirtyFlags_1 |= 0x20000L;
            }
            else {
                dirtyFlags_1 |= 0x10000L;
            }
            subClassTypeVisibility = nameContainsSubClassType ? View.GONE : View.VISIBLE;
        }
        else {
            subClassTypeVisibility = 0;
        }
        String addressText;
        if ((dirtyFlags & 0x400000000L) != 0) {
            addressText = mboundView9.getResources().getString(R.string.course_address, vmModelCourseAddress);
        }
        else {
            addressText = null;
        }
        String startDateText;
        if ((dirtyFlags_1 & 0x1L) != 0) {
            startDateText = mboundView5.getResources().getString(R.string.course_start_date, vmModelCourseStartDate);
        }
        else {
            startDateText = null;
        }
        // An empty or null name is replaced by the unknown string; a non-empty name is shown as
        // read.
        if ((dirtyFlags & 0x800000fL) != 0) {
            if (vmModelCourseNameEmpty) {
                vmModelCourseName = mboundView2.getResources().getString(R.string.unknown);
            }
        }
        else {
            vmModelCourseName = null;
        }
        boolean vmModelCoupons3Empty;
        if ((dirtyFlags & 0x1000000000000000L) != 0 && vmModelCoupons3 != null) {
            vmModelCoupons3Empty = vmModelCoupons3.isEmpty();
        }
        else {
            vmModelCoupons3Empty = false;
        }
        boolean vmModelCoupons2Empty;
        if ((dirtyFlags & 0x4000000000L) != 0 && vmModelCoupons2 != null) {
            vmModelCoupons2Empty = vmModelCoupons2.isEmpty();
        }
        else {
            vmModelCoupons2Empty = false;
        }
        String startTimeText;
        if ((dirtyFlags & 0x100000000L) != 0) {
            startTimeText = mboundView6.getResources().getString(R.string.course_start_time, vmModelCourseStartTime);
        }
        else {
            startTimeText = null;
        }
        // An empty start time replaces the text with the start-time label formatted around the
        // undetermined string; a non-empty one keeps the text built above.
        if ((dirtyFlags & 0x8000027L) != 0) {
            if (vmModelCourseStartTimeEmpty) {
                startTimeText = mboundView6.getResources().getString(R.string.course_start_time,
                        mboundView6.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startTimeText = null;
        }
        if ((dirtyFlags & 0x8000107L) != 0) {
            if (vmModelCourseAddressEmpty) {
                Resources resources = mboundView9.getResources();
                addressText = resources.getString(R.string.course_address,
                        mboundView9.getResources().getString(R.string.undetermined));
            }
        }
        else {
            addressText = null;
        }
        // A null list counts as empty, so a null or empty coupons2 makes discountCB2 INVISIBLE;
        // only a list with at least one coupon shows it.
        int discountCB2Visibility;
        if ((dirtyFlags & 0x8010006L) != 0) {
            if (vmModelCoupons2Null) {
                vmModelCoupons2Empty = true;
            }
            if (vmModelCoupons2Empty) {
                dirtyFlags |= 0x20000000000L;
            }
            else {
                dirtyFlags |= 0x10000000000L;
            }
            discountCB2Visibility = vmModelCoupons2Empty ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            discountCB2Visibility = 0;
        }
        // An empty subclass type forces GONE, overriding the contains test, which ran only for a
        // non-empty type.
        if ((dirtyFlags & 0x800000fL) != 0) {
            if (vmModelCourseSubClassTypeEmpty) {
                subClassTypeVisibility = View.GONE;
            }
        }
        else {
            subClassTypeVisibility = 0;
        }
        String gradeLabel;
        // Picks the single-grade or range text according to the test made when the course fields
        // were read.
        if ((dirtyFlags & 0x8000007L) != 0) {
            gradeLabel = vmModelCourseSingleGrade ? gradeText : gradeRangeText;
        }
        else {
            gradeLabel = null;
        }
        if ((dirtyFlags & 0x8000087L) != 0) {
            if (vmModelCourseTeacherEmpty) {
                Resources resources = mboundView8.getResources();
                teacherText = resources.getString(R.string.class_teacher,
                        mboundView8.getResources().getString(R.string.undetermined));
            }
        }
        else {
            teacherText = null;
        }
        int discountCB3Visibility;
        if ((dirtyFlags & 0x8040006L) != 0) {
            if (vmModelCoupons3Null) {
                vmModelCoupons3Empty = true;
            }
            if (vmModelCoupons3Empty) {
                dirtyFlags |= 0x200000000000L;
            }
            else {
                dirtyFlags |= 0x100000000000L;
            }
            discountCB3Visibility = vmModelCoupons3Empty ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            discountCB3Visibility = 0;
        }
        if ((dirtyFlags & 0x8000017L) != 0) {
            if (vmModelCourseStartDateEmpty) {
                Resources resources = mboundView5.getResources();
                startDateText = resources.getString(R.string.course_start_date,
                        mboundView5.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startDateText = null;
        }
        int discountCB1Visibility;
        if ((dirtyFlags & 0x8004006L) != 0) {
            if (vmModelCoupons1Null) {
                vmModelCoupons1Empty = true;
            }
            if (vmModelCoupons1Empty) {
                dirtyFlags |= 0x2000000000000L;
            }
            else {
                dirtyFlags |= 0x1000000000000L;
            }
            discountCB1Visibility = vmModelCoupons1Empty ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            discountCB1Visibility = 0;
        }
        // seatDirty and the other …Dirty locals keep the mask result, so the write phase tests
        // exactly the condition that computed the value.
        long seatDirty = dirtyFlags & 0x8000006L;
        String seatLabel;
        if (seatDirty != 0) {
            // A missing seat gets an empty string rather than null; its view is also hidden by
            // seatVisibility.
            seatLabel = vmModelSeatNull ? "" : seatText;
        }
        else {
            seatLabel = null;
        }
        long classroomDirty = dirtyFlags & 0x8000047L;
        if (classroomDirty != 0) {
            if (vmModelCourseClassroomEmpty) {
                Resources resources = mboundView7.getResources();
                classroomText = resources.getString(R.string.classroom_name,
                        mboundView7.getResources().getString(R.string.undetermined));
            }
        }
        else {
            classroomText = null;
        }
        String discount1Text;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            discount1Text = discountTV1.getResources().getString(R.string.discount, String.valueOf(vmModelDiscount1));
        }
        else {
            discount1Text = null;
        }
        String discount2Text;
        if ((dirtyFlags & 0x40000000L) != 0) {
            discount2Text = discountTV2.getResources().getString(R.string.discount, String.valueOf(vmModelDiscount2));
        }
        else {
            discount2Text = null;
        }
        String discount3Text;
        if ((dirtyFlags & 0x400000000000L) != 0) {
            discount3Text = discountTV3.getResources().getString(R.string.discount, String.valueOf(vmModelDiscount3));
        }
        else {
            discount3Text = null;
        }
        // Discount text is resolved in three cases; for discountTV1, -1 yields the nothing string,
        // 0 yields not_use, and 15 yields the discount format around "15". These ternaries cover
        // the last two; for -1 they give null, which the blocks below replace.
        String discountTV2Text = (dirtyFlags & 0x40000000000000L) != 0
                ? vmModelDiscount2Zero ? discountTV2.getResources().getString(R.string.not_use) : discount2Text : null;
        String discountTV1Text = (dirtyFlags_1 & 0x40000L) != 0
                ? vmModelDiscount1Zero ? discountTV1.getResources().getString(R.string.not_use) : discount1Text : null;
        String discountTV3Text = (dirtyFlags_1 & 0x1000L) != 0
                ? vmModelDiscount3Zero ? discountTV3.getResources().getString(R.string.not_use) : discount3Text : null;
        // When the discount mask is hit but the value is not -1, the text from the ternary above
        // is kept.
        long discount2Dirty = dirtyFlags & 0x8008006L;
        if (discount2Dirty != 0) {
            if (vmModelDiscount2None) {
                discountTV2Text = discountTV2.getResources().getString(R.string.nothing);
            }
        }
        else {
            discountTV2Text = null;
        }
        long discount3Dirty = dirtyFlags & 0x8020006L;
        if (discount3Dirty != 0) {
            if (vmModelDiscount3None) {
                discountTV3Text = discountTV3.getResources().getString(R.string.nothing);
            }
        }
        else {
            discountTV3Text = null;
        }
        long discount1Dirty = dirtyFlags & 0x8002006L;
        if (discount1Dirty != 0) {
            if (vmModelDiscount1None) {
                discountTV1Text = discountTV1.getResources().getString(R.string.nothing);
            }
        }
        else {
            discountTV1Text = null;
        }
        // batch finished
        if ((dirtyFlags & 0x8080006L) != 0) {
            // The write phase starts here. accountCB1 is disabled while account1 is zero.
            this.accountCB1.setEnabled(account1Enabled);
        }
        // Listeners are attached only on a full rebind, under bit 0x8000000 alone, because the
        // listener objects never change. A null inverse listener means the checked state is not
        // written back into the model by this binding.
        if ((dirtyFlags & 0x8000000L) != 0) {
            InverseBindingListener noInverseListener = (InverseBindingListener) null;
            CompoundButtonBindingAdapter.setListeners(this.accountCB1, mCallback77, noInverseListener);
            CompoundButtonBindingAdapter.setListeners(this.accountCB2, mCallback78, noInverseListener);
            this.confirmTV.setOnClickListener(mCallback79);
            CompoundButtonBindingAdapter.setListeners(this.discountCB, mCallback73, noInverseListener);
            CompoundButtonBindingAdapter.setListeners(this.discountCB1, mCallback74, noInverseListener);
            CompoundButtonBindingAdapter.setListeners(this.discountCB2, mCallback75, noInverseListener);
            CompoundButtonBindingAdapter.setListeners(this.discountCB3, mCallback76, noInverseListener);
        }
        if ((dirtyFlags & 0x8200006L) != 0) {
            this.accountCB2.setEnabled(account2Enabled);
        }
        // Uses the same mask as confirmEnabled, so the false default from a skipped branch is
        // never applied.
        if ((dirtyFlags & 0xc000006L) != 0) {
            this.confirmTV.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0x8004006L) != 0) {
            this.discountCB1.setVisibility(discountCB1Visibility);
        }
        if ((dirtyFlags & 0x8010006L) != 0) {
            this.discountCB2.setVisibility(discountCB2Visibility);
        }
        if ((dirtyFlags & 0x8040006L) != 0) {
            this.discountCB3.setVisibility(discountCB3Visibility);
        }
        if (discount1Dirty != 0) {
            TextViewBindingAdapter.setText(this.discountTV1, discountTV1Text);
        }
        if (discount2Dirty != 0) {
            TextViewBindingAdapter.setText(this.discountTV2, discountTV2Text);
        }
        if (discount3Dirty != 0) {
            TextViewBindingAdapter.setText(this.discountTV3, discountTV3Text);
        }
        // Text and visibility of the seat view, plus timeTV's visibility, all change together
        // whenever the seat is re-read.
        if (seatDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, seatLabel);
            this.mboundView10.setVisibility(seatVisibility);
            this.timeTV.setVisibility(seatVisibility);
        }
        if ((dirtyFlags & 0x8000007L) != 0) {
            // Quota, per-lesson price and course drawable are delegated to BindKt with raw values
            // (counts, class flags, state, enrollment time, season and scale).
            BindKt.courseQuota(this.mboundView11, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseIsLargeClass, vmModelCourseState, vmModelCourseEnrollTime);
            BindKt.priceText(this.mboundView12, lessonPriceText, vmModelCourseLessons);
            TextViewBindingAdapter.setText(this.mboundView13, courseFeeText);
            BindKt.drawableCourse(this.mboundView2, vmModelCourseSeason, vmModelCourseScale);
            // The vip visibility is applied to four layout views and two RecyclerViews;
            // recyclerView3 is not affected by vip.
            this.mboundView20.setVisibility(vipVisibility);
            this.mboundView24.setVisibility(vipVisibility);
            this.mboundView25.setVisibility(vipVisibility);
            this.mboundView29.setVisibility(vipVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, subClassTypeText);
            TextViewBindingAdapter.setText(this.mboundView4, gradeLabel);
            this.recyclerView1.setVisibility(vipVisibility);
            this.recyclerView2.setVisibility(vipVisibility);
        }
        if ((dirtyFlags & 0x8000406L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, enrollFeeText);
        }
        if ((dirtyFlags & 0x8000806L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, bookFeeText);
        }
        if ((dirtyFlags & 0x8001006L) != 0) {
            this.mboundView16.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, discountText);
            this.mboundView19.setVisibility(discountVisibility);
        }
        if ((dirtyFlags & 0x800000fL) != 0) {
            // mboundView2 gets its text here under 0x800000f, and its drawable from
            // BindKt.drawableCourse above under 0x8000007.
            TextViewBindingAdapter.setText(this.mboundView2, vmModelCourseName);
            this.mboundView3.setVisibility(subClassTypeVisibility);
        }
        if ((dirtyFlags & 0x8180006L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView33, balance1Text);
        }
        if ((dirtyFlags & 0x8100006L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView34, accountUse1Text);
            this.mboundView34.setVisibility(accountUse1Visibility);
        }
        if ((dirtyFlags & 0x8600006L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView36, balance2Text);
        }
        if ((dirtyFlags & 0x8400006L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView37, accountUse2Text);
            this.mboundView37.setVisibility(accountUse2Visibility);
        }
        if ((dirtyFlags & 0x8800006L) != 0) {
            // Subtotal and total go through BindKt.payPrice instead of a plain setText.
            BindKt.payPrice(this.mboundView39, subtotalText);
            BindKt.payPrice(this.mboundView40, totalPriceText);
        }
        if ((dirtyFlags & 0xb000006L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView41, discountAndBalanceText);
        }
        if ((dirtyFlags & 0x8000017L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, startDateText);
        }
        if ((dirtyFlags & 0x8000027L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, startTimeText);
        }
        if (classroomDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, classroomText);
        }
        if ((dirtyFlags & 0x8000087L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, teacherText);
        }
        if ((dirtyFlags & 0x8000107L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, addressText);
        }
        // All three adapters are set together, so a view model change swaps them at once.
        if ((dirtyFlags & 0x8000004L) != 0) {
            this.recyclerView1.setAdapter(vmAdapter1);
            this.recyclerView2.setAdapter(vmAdapter2);
            this.recyclerView3.setAdapter(vmAdapter3);
        }
        if ((dirtyFlags & 0x8000206L) != 0) {
            // timeTV's text is written under its own mask, while its visibility follows the seat
            // above.
            TextViewBindingAdapter.setText(this.timeTV, vmModelRemainingTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // vm
    com.belnevik.sijiedu.main.pre.PayContract.ViewModel vm = mVm;
    // vm != null
    boolean vmJavaLangObjectNull = false;



    // The click callback has a single source, id 7 on confirmTV, so sourceId is not consulted. The
    // event goes to the view model snapshot taken above and is dropped when no view model is set.
    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {



        vm.onClick(callbackArg_0);
    }
    }
    /**
     * All six checkbox sources (ids 1 to 6) pass the button and its new state to
     * vm.onCheckedChanged in the same way, so the view model must tell the boxes apart by the
     * CompoundButton argument. Any other id is ignored, and so is an event while no view model is
     * set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    // vm != null
    boolean vmJavaLangObjectNull = false;
    // vm
    com.belnevik.sijiedu.main.pre.PayContract.ViewModel vm = mVm;



    switch(sourceId) {
        case 2: {
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        case 6: {
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        case 1: {
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        case 3: {
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        case 5: {
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        case 4: {
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both dirty words start with every bit set. The constructor's invalidateAll replaces them
     * with the full-rebind bit in the first word and zero in the second before any pass runs.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
