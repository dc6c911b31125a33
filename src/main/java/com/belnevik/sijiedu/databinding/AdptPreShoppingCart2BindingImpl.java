/*
 * Binds one shopping-cart row layout to a view model. It finds the row's views once, observes the
 * cart entry and its course, and copies course fields into the text, visibility and image state of
 * those views. Changes arrive through setVm and onFieldChange, which only set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits and refreshes only
 * the views whose mask bits are set. Four click listeners send taps on the delete, add, item and
 * seat views to the view model's onClick, and all dirty-bit access happens under the object's
 * monitor.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

/**
 * Implements the callback listener interface so the four per-view listener objects can forward
 * clicks to _internalCallbackOnClick, each tagged with its own source id.
 */
public class AdptPreShoppingCart2BindingImpl extends AdptPreShoppingCart2Binding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so null is passed straight to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the two id-only views fixed slots in the bindings array: btn_delete goes to slot
        // 20 and item goes to slot 21. These numbers must match the indexes the private
        // constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belnevik.sijiedu.R.id.btn_delete, 20);
        sViewsWithIds.put(R.id.item, 21);
    }
    // views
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
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * Collects the layout's views into a 22-slot array in one pass over the view tree, then hands
     * that array to the private constructor.
     */
    public AdptPreShoppingCart2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AdptPreShoppingCart2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the two observer slots that updateRegistration uses later: slot 0
        // for the course and slot 1 for the cart entry. The casts decide which slot each
        // base-class view comes from; for example, slot 0 is the SwipeItemLayout root and slot 20
        // is the ProgressBar from sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (com.jiang.android.lib.widget.SwipeItemLayout) bindings[0]
            , (android.widget.TextView) bindings[18]
            );
        // Tags are cleared once each view has been found, so none of the bound views keeps the
        // marker used during lookup.
        this.addCartIB.setTag(null);
        this.deleteAllTV.setTag(null);
        this.item1.setTag(null);
        this.ivType.setTag(null);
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
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.selectSeatTV.setTag(null);
        this.swipeItemLayout.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 4);
        mCallback23 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        // Starts with a full refresh, so the first executeBindings fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing into them. Bit 0x800 is part of every mask
                // tested in executeBindings (0xfff, 0x807, 0x80f and so on), so this one bit
                // refreshes every view. It is also the only bit that re-attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value that
            // mDirtyFlags holds before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted, and it is routed to setVm. Any other id returns false
        // and leaves all state unchanged. A value of the wrong type for id 47 fails at the cast.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel Vm) {
        // The new view model is stored before bit 0x4 is set, so an executeBindings that sees the
        // bit also sees the new value. Nothing is compared with the old value, so setting the same
        // instance again still notifies property 47 and rebinds.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives changes from the objects registered with updateRegistration: local id 0 is the
        // course and local id 1 is the cart entry. Returning true tells the caller that flags
        // changed and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModelCourse((com.belnevik.sijiedu.entity.CourseListRet.Course) object, fieldId);
            case 1 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.ShoppingCart) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each course property id to one dirty bit, which executeBindings tests to refresh only
     * the views that depend on it. Id 0 sets 0x1, which is in every course mask, so it refreshes
     * all course views. For example, id 40 sets 0x8, which appears only in mask 0x80f (the seat
     * group), and id 93 sets 0x400, which is tested only in mask 0xc07 (the time text). Unknown
     * ids return false.
     */
    private boolean onChangeVmModelCourse(com.belnevik.sijiedu.entity.CourseListRet.Course VmModelCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.ShoppingCart VmModel, int fieldId) {
        // Only a whole-object change (id 0) of the cart entry is tracked. It sets 0x2, which every
        // mask includes, so both the course and the enroll message are read again. Any other id
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that lands while this method
        // runs sets fresh bits in mDirtyFlags and is handled by the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once into a local so that every step of this pass uses the same view model.
        com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel vm = mVm;
        com.belnevik.sijiedu.entity.ShoppingCart vmModel = null;
        com.belnevik.sijiedu.entity.CourseListRet.Course vmModelCourse = null;
        java.lang.String vmModelEnrollMsg1 = null;
        int vmModelCourseRealNum = 0;
        int vmModelCourseLessons = 0;
        java.lang.String vmModelCourseSeason = null;
        java.lang.String vmModelCourseGrade = null;
        java.lang.String vmModelCourseScale = null;
        java.lang.String vmModelCourseGradeEnd = null;
        boolean vmModelCourseLargeClass = false;
        java.lang.String vmModelCourseSubSeason = null;
        java.lang.String vmModelCourseEnrollTime = null;
        java.lang.String vmModelCourseFee = null;
        int vmModelCourseMaxNum = 0;
        java.lang.String vmModelCourseChooseSeat = null;
        int vmModelCourseState = 0;
        java.lang.String vmModelCourseLessonsText = null;
        java.lang.String vmModelCourseFeeText = null;
        boolean vmModelCourseScaleEmpty = false;
        boolean vmModelCourseSubSeasonNull = false;
        boolean vmModelGradeRangeEqualTrue = false;
        java.lang.String priceText = null;
        java.lang.String vmModelCourseSubClassType = null;
        java.lang.String vmModelCourseName = null;
        boolean vmModelCourseSubClassTypeEmpty = false;
        boolean vmModelCourseNameEmpty = false;
        java.lang.String vmModelCourseTeacher = null;
        boolean vmModelCourseTeacherEmptyTrue = false;
        java.lang.Object vmModelCourseSeat = null;
        boolean vmModelCourseSeatNull = false;
        android.graphics.drawable.Drawable addCartDrawable = null;
        java.lang.String selectSeatText = null;
        java.lang.String vmModelCourseClassroom = null;
        boolean vmModelCourseClassroomEmptyTrue = false;
        java.lang.String vmModelCourseAddress = null;
        boolean vmModelCourseAddressEmpty = false;
        java.lang.String vmModelCourseStartDate = null;
        boolean vmModelCourseStartDateEmpty = false;
        java.lang.String vmModelCourseTime = null;
        java.lang.String vmModelCourseStartTime = null;
        boolean vmModelCourseStartTimeEmpty = false;


        // 0xfff covers every low bit from 0x1 to 0x800, so any recorded change re-reads the model
        // and the course.
        if ((dirtyFlags & 0xfffL) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
                // Registers the current cart entry in observer slot 1. Passing null, when vm or
                // its model is null, drops the earlier registration, so changes on an old entry
                // stop reaching onFieldChange.
                updateRegistration(1, vmModel);
            // The enroll message depends only on the cart entry, the vm and a full refresh
            // (0x806). A course-only change (0x1) does not re-read it.
            if ((dirtyFlags & 0x806L) != 0) {
                if (vmModel != null) {
                    // read vm.model.enrollMsg1
                    vmModelEnrollMsg1 = vmModel.getEnrollMsg1();
                }
            }
                if (vmModel != null) {
                    // read vm.model.course
                    vmModelCourse = vmModel.getCourse();
                }
                // Registers the course in slot 0, so its property changes come back through
                // onChangeVmModelCourse.
                updateRegistration(0, vmModelCourse);
        }
        // 0x807 is the common mask for course-wide values: the course object, the cart entry, the
        // vm or a full refresh. With a null course the numbers stay 0 and the strings stay null.
        // The lesson text then becomes 0, and the scale and sub season checks report empty and
        // null.
        if ((dirtyFlags & 0x807L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.realNum
                    vmModelCourseRealNum = vmModelCourse.getRealNum();
                    // read vm.model.course.lessons
                    vmModelCourseLessons = vmModelCourse.getLessons();
                    // read vm.model.course.season
                    vmModelCourseSeason = vmModelCourse.getSeason();
                    // read vm.model.course.grade
                    vmModelCourseGrade = vmModelCourse.getGrade();
                    // read vm.model.course.scale
                    vmModelCourseScale = vmModelCourse.getScale();
                    // read vm.model.course.gradeEnd
                    vmModelCourseGradeEnd = vmModelCourse.getGradeEnd();
                    // read vm.model.course.largeClass
                    vmModelCourseLargeClass = vmModelCourse.isLargeClass();
                    // read vm.model.course.subSeason
                    vmModelCourseSubSeason = vmModelCourse.getSubSeason();
                    // read vm.model.course.enrollTime
                    vmModelCourseEnrollTime = vmModelCourse.getEnrollTime();
                    // read vm.model.course.fee
                    vmModelCourseFee = vmModelCourse.getFee();
                    // read vm.model.course.maxNum
                    vmModelCourseMaxNum = vmModelCourse.getMaxNum();
                    // read vm.model.course.chooseSeat
                    vmModelCourseChooseSeat = vmModelCourse.getChooseSeat();
                    // read vm.model.course.state
                    vmModelCourseState = vmModelCourse.getState();
                }


                // read String.valueOf(vm.model.course.lessons)
                vmModelCourseLessonsText = java.lang.String.valueOf(vmModelCourseLessons);
                // read TextUtils.isEmpty(vm.model.course.scale)
                vmModelCourseScaleEmpty = android.text.TextUtils.isEmpty(vmModelCourseScale);
                // read (vm.model.course.subSeason) == (null)
                vmModelCourseSubSeasonNull = ((vmModelCourseSubSeason) == (null));
                // read String.valueOf(vm.model.course.fee)
                vmModelCourseFeeText = java.lang.String.valueOf(vmModelCourseFee);
            if((dirtyFlags & 0x807L) != 0) {
                if(vmModelCourseScaleEmpty) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if(((dirtyFlags & 0x807L) != 0)) {
                if(vmModelCourseSubSeasonNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // Equality is checked only when grade is non-null; a null grade leaves the flag
                // false and selects the range text. For example, grade 5 and gradeEnd 5 give true,
                // while 5 and 6 give false.
                if ((vmModelCourseGrade) != (null)) {
                    // read vm.model.course.grade.equals(vm.model.course.gradeEnd)
                    vmModelGradeRangeEqualTrue = vmModelCourseGrade.equals(vmModelCourseGradeEnd);
                }
                // read getString(R.string.price_lesson_period,String.valueOf(vm.model.course.fee),String.valueOf(vm.model.course.lessons))
                priceText = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, vmModelCourseFeeText, vmModelCourseLessonsText);
            // Bit 0x80000 asks for the single-grade text and 0x40000 asks for the range text.
            // Exactly one of them is set each time this block runs, so only one of the two grade
            // format calls below executes.
            if((dirtyFlags & 0x807L) != 0) {
                if(vmModelGradeRangeEqualTrue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // 0x817 adds course bit 0x10 (property id 50) to the common mask. The name and the sub
        // class type are read again when that property changes.
        if ((dirtyFlags & 0x817L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.subClassType
                    vmModelCourseSubClassType = vmModelCourse.getSubClassType();
                    // read vm.model.course.name
                    vmModelCourseName = vmModelCourse.getName();
                }
                // read TextUtils.isEmpty(vm.model.course.subClassType)
                vmModelCourseSubClassTypeEmpty = android.text.TextUtils.isEmpty(vmModelCourseSubClassType);
                // read TextUtils.isEmpty(vm.model.course.name)
                vmModelCourseNameEmpty = android.text.TextUtils.isEmpty(vmModelCourseName);
            if(((dirtyFlags & 0x807L) != 0)) {
                if(vmModelCourseSubClassTypeEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Bit 0x1000000 marks a non-empty sub class type, and it is the only case in which the
            // name-contains test below runs.
            if(((dirtyFlags & 0x817L) != 0)) {
                if(vmModelCourseSubClassTypeEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if(((dirtyFlags & 0x817L) != 0)) {
                if(vmModelCourseNameEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        // Teacher depends on bit 0x100 (property id 64) plus the common bits. Bit 0x10000 means a
        // teacher is present and gets formatted; 0x20000 means the undetermined wording is used
        // instead.
        if ((dirtyFlags & 0x907L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.teacher
                    vmModelCourseTeacher = vmModelCourse.getTeacher();
                }
                // read TextUtils.isEmpty(vm.model.course.teacher)
                vmModelCourseTeacherEmptyTrue = android.text.TextUtils.isEmpty(vmModelCourseTeacher);
            if(((dirtyFlags & 0x907L) != 0)) {
                if(vmModelCourseTeacherEmptyTrue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Seat group under mask 0x80f. A null seat picks the ic_select_nor drawable and the
        // to_select_seat text. Any non-null seat picks ic_select_sel and the reelect text.
        if ((dirtyFlags & 0x80fL) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.seat
                    vmModelCourseSeat = vmModelCourse.getSeat();
                }
                // read (vm.model.course.seat) == (null)
                vmModelCourseSeatNull = ((vmModelCourseSeat) == (null));
            // With a non-null seat, 0x1000000000 is what later allows the chooseSeat comparison.
            // With a null seat that comparison is skipped, because the time row is hidden in any
            // case.
            if(((dirtyFlags & 0x80fL) != 0)) {
                if(vmModelCourseSeatNull) {
                        dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                }
            }
                if((vmModelCourseSeatNull)) {
                            // read getDrawable(context, R.drawable.ic_select_nor)
                            addCartDrawable = getDrawableFromResource(addCartIB, R.drawable.ic_select_nor);
                }
                else {
                            // read getDrawable(context, R.drawable.ic_select_sel)
                            addCartDrawable = getDrawableFromResource(addCartIB, R.drawable.ic_select_sel);
                }
                if((vmModelCourseSeatNull)) {
                            // read getResources().getString(R.string.to_select_seat)
                            selectSeatText = selectSeatTV.getResources().getString(R.string.to_select_seat);
                }
                else {
                            // read getResources().getString(R.string.reelect)
                            selectSeatText = selectSeatTV.getResources().getString(R.string.reelect);
                }
        }
        // Classroom depends on bit 0x80 (property id 35); 0x40000000 marks a present classroom and
        // 0x80000000 marks an empty one.
        if ((dirtyFlags & 0x887L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.classroom
                    vmModelCourseClassroom = vmModelCourse.getClassroom();
                }
                // read TextUtils.isEmpty(vm.model.course.classroom)
                vmModelCourseClassroomEmptyTrue = android.text.TextUtils.isEmpty(vmModelCourseClassroom);
            if(((dirtyFlags & 0x887L) != 0)) {
                if(vmModelCourseClassroomEmptyTrue) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Address depends on bit 0x200 (property id 79); 0x4000000 marks a present address and
        // 0x8000000 marks an empty one.
        if ((dirtyFlags & 0xa07L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.address
                    vmModelCourseAddress = vmModelCourse.getAddress();
                }
                // read TextUtils.isEmpty(vm.model.course.address)
                vmModelCourseAddressEmpty = android.text.TextUtils.isEmpty(vmModelCourseAddress);
            if(((dirtyFlags & 0xa07L) != 0)) {
                if(vmModelCourseAddressEmpty) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Start date depends on bit 0x20 (property id 55); 0x100000000 marks a present date and
        // 0x200000000 marks an empty one.
        if ((dirtyFlags & 0x827L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.startDate
                    vmModelCourseStartDate = vmModelCourse.getStartDate();
                }
                // read TextUtils.isEmpty(vm.model.course.startDate)
                vmModelCourseStartDateEmpty = android.text.TextUtils.isEmpty(vmModelCourseStartDate);
            if(((dirtyFlags & 0x827L) != 0)) {
                if(vmModelCourseStartDateEmpty) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        // The time text has no empty check, so a null time reaches setText on mboundView16
        // unchanged.
        if ((dirtyFlags & 0xc07L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.time
                    vmModelCourseTime = vmModelCourse.getTime();
                }
        }
        // Start time depends on bit 0x40 (property id 73); 0x4000 marks a present value and 0x8000
        // marks an empty one.
        if ((dirtyFlags & 0x847L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.startTime
                    vmModelCourseStartTime = vmModelCourse.getStartTime();
                }
                // read TextUtils.isEmpty(vm.model.course.startTime)
                vmModelCourseStartTimeEmpty = android.text.TextUtils.isEmpty(vmModelCourseStartTime);
            if(((dirtyFlags & 0x847L) != 0)) {
                if(vmModelCourseStartTimeEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        java.lang.String gradeSingleText = null;
        // The single-grade pattern takes one argument, so grade 5 fills tv_grade once.
        if ((dirtyFlags & 0x80000L) != 0) {
            gradeSingleText = mboundView8.getResources().getString(R.string.tv_grade, vmModelCourseGrade);
        }
        java.lang.String gradeRangeText = null;
        // The range pattern takes both ends; grade 5 and gradeEnd 6 fill tv_grade1 as 5 and 6.
        if ((dirtyFlags & 0x40000L) != 0) {
            gradeRangeText = mboundView8.getResources().getString(R.string.tv_grade1, vmModelCourseGrade, vmModelCourseGradeEnd);
        }
        java.lang.String subClassTypeText = null;
        java.lang.String subSeasonText = null;
        java.lang.String scaleText = null;
        if ((dirtyFlags & 0x807L) != 0) {
            // Sub class type and scale use TextUtils.isEmpty, so both null and empty strings fall
            // back to the unknown string. Sub season checks only for null, so an empty sub season
            // is shown as it is.
            subClassTypeText = vmModelCourseSubClassTypeEmpty ? mboundView7.getResources().getString(R.string.unknown) : vmModelCourseSubClassType;
            subSeasonText = vmModelCourseSubSeasonNull ? ivType.getResources().getString(R.string.unknown) : vmModelCourseSubSeason;
            scaleText = vmModelCourseScaleEmpty ? mboundView5.getResources().getString(R.string.unknown) : vmModelCourseScale;
        }
        java.lang.String startDateText = null;
        // Only a present start date is formatted here; the empty case is filled further down with
        // the undetermined wording.
        if ((dirtyFlags & 0x100000000L) != 0) {
            startDateText = mboundView9.getResources().getString(R.string.course_start_date, vmModelCourseStartDate);
        }
        // the sub class type is hidden when the course name already contains it
        int nameContainsSubClassTypeVisibility = 0;
        if ((dirtyFlags & 0x1000000L) != 0) {
            // A null name counts as not containing the sub class type. For example, name Math A1
            // with type A1 gives GONE, while name Math with type A1 gives VISIBLE.
            boolean vmModelCourseNameContainsSubClassType = (vmModelCourseName != null) ? vmModelCourseName.contains(vmModelCourseSubClassType) : false;
            if (vmModelCourseNameContainsSubClassType) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
            nameContainsSubClassTypeVisibility = vmModelCourseNameContainsSubClassType ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        java.lang.String teacherText = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            teacherText = mboundView12.getResources().getString(R.string.class_teacher, vmModelCourseTeacher);
        }
        java.lang.String classroomText = null;
        if ((dirtyFlags & 0x40000000L) != 0) {
            classroomText = mboundView11.getResources().getString(R.string.classroom_name, vmModelCourseClassroom);
        }
        java.lang.String name = null;
        if ((dirtyFlags & 0x817L) != 0) {
            // A null or empty name falls back to the unknown string.
            name = vmModelCourseNameEmpty ? mboundView4.getResources().getString(R.string.unknown) : vmModelCourseName;
        }
        java.lang.String addressText = null;
        if ((dirtyFlags & 0x4000000L) != 0) {
            addressText = mboundView13.getResources().getString(R.string.course_address, vmModelCourseAddress);
        }
        java.lang.String startTimeText = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            startTimeText = mboundView10.getResources().getString(R.string.course_start_time, vmModelCourseStartTime);
        }
        boolean vmModelCourseChooseSeatNo = false;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (vmModelCourse != null) {
                // read vm.model.course.chooseSeat
                vmModelCourseChooseSeat = vmModelCourse.getChooseSeat();
            }
            // Compared with a fixed literal only when a seat exists. TextUtils.equals treats two
            // nulls as equal and a single null as different.
            vmModelCourseChooseSeatNo = android.text.TextUtils.equals(vmModelCourseChooseSeat, "\u5426");
        }
        if ((dirtyFlags & 0x847L) != 0) {
            // A present start time keeps the text formatted earlier. An empty one is replaced by
            // the course_start_time pattern filled with the undetermined string. When the mask is
            // clear the text is reset to null, and the setText below is skipped under the same
            // mask.
            if (vmModelCourseStartTimeEmpty) {
                startTimeText = mboundView10.getResources().getString(R.string.course_start_time, mboundView10.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startTimeText = null;
        }
        if ((dirtyFlags & 0x907L) != 0) {
            // Same two-branch rule for teacher: an empty teacher gets the class_teacher pattern
            // filled with the undetermined string.
            if (vmModelCourseTeacherEmptyTrue) {
                teacherText = mboundView12.getResources().getString(R.string.class_teacher, mboundView12.getResources().getString(R.string.undetermined));
            }
        }
        else {
            teacherText = null;
        }
        java.lang.CharSequence vmModelGradeRangeEqualTrueVmModelGradeString1VmModelGrade = null;
        if ((dirtyFlags & 0x807L) != 0) {
            // The equality flag from above picks the single-grade or the range text; exactly one
            // of them was formatted in this pass.
            vmModelGradeRangeEqualTrueVmModelGradeString1VmModelGrade = vmModelGradeRangeEqualTrue ? gradeSingleText : gradeRangeText;
        }
        int subClassTypeVisibility = 0;
        if ((dirtyFlags & 0x817L) != 0) {
            // An empty sub class type always hides mboundView7; otherwise the name-contains result
            // decides. When the type is non-empty, bit 0x1000000 was set earlier in this pass, so
            // that result has been computed.
            subClassTypeVisibility = vmModelCourseSubClassTypeEmpty ? android.view.View.GONE : nameContainsSubClassTypeVisibility;
        }
        if ((dirtyFlags & 0xa07L) != 0) {
            if (vmModelCourseAddressEmpty) {
                addressText = mboundView13.getResources().getString(R.string.course_address, mboundView13.getResources().getString(R.string.undetermined));
            }
        }
        else {
            addressText = null;
        }
        if ((dirtyFlags & 0x887L) != 0) {
            if (vmModelCourseClassroomEmptyTrue) {
                classroomText = mboundView11.getResources().getString(R.string.classroom_name, mboundView11.getResources().getString(R.string.undetermined));
            }
        }
        else {
            classroomText = null;
        }
        if ((dirtyFlags & 0x827L) != 0) {
            if (vmModelCourseStartDateEmpty) {
                startDateText = mboundView9.getResources().getString(R.string.course_start_date, mboundView9.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startDateText = null;
        }
        // the time row is hidden when no seat is picked or the course has no seat choice
        int mboundView16Visibility = 0;
        if ((dirtyFlags & 0x80fL) != 0) {
            // A null seat forces the flag true, so the time row becomes GONE. With a seat, the row
            // is GONE only when chooseSeat equals the literal above, and VISIBLE otherwise.
            if (vmModelCourseSeatNull) {
                vmModelCourseChooseSeatNo = true;
            }
            if (vmModelCourseChooseSeatNo) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            mboundView16Visibility = vmModelCourseChooseSeatNo ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Listeners are attached only on a full refresh (0x800), which happens at construction and
        // after invalidateAll. A new vm needs no re-attach, because each click reads mVm at the
        // moment it happens.
        if ((dirtyFlags & 0x800L) != 0) {

            this.addCartIB.setOnClickListener(mCallback24);
            this.deleteAllTV.setOnClickListener(mCallback23);
            this.item1.setOnClickListener(mCallback25);
            this.selectSeatTV.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x80fL) != 0) {

            // The drawable, the time-row visibility and the seat button text all follow the seat
            // null check, so they share mask 0x80f.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addCartIB, addCartDrawable);
            this.mboundView16.setVisibility(mboundView16Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectSeatTV, selectSeatText);
        }
        if ((dirtyFlags & 0x807L) != 0) {

            // Passes raw counts, state and strings to the BindKt helpers without formatting. With
            // a missing course they receive 0 and null.
            com.belnevik.sijiedu.main.vm.BindKt.checkB(this.addCartIB, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseState);
            com.belnevik.sijiedu.main.vm.BindKt.checkS(this.ivType, subSeasonText);
            com.belnevik.sijiedu.main.vm.BindKt.courseQuota(this.mboundView17, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseLargeClass, vmModelCourseState, vmModelCourseEnrollTime);
            com.belnevik.sijiedu.main.vm.BindKt.check(this.mboundView19, vmModelCourseSeason, vmModelCourseState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, scaleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, subClassTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmModelGradeRangeEqualTrueVmModelGradeString1VmModelGrade);
            com.belnevik.sijiedu.main.vm.BindKt.checkA(this.selectSeatTV, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseState, vmModelCourseChooseSeat);
            com.belnevik.sijiedu.main.vm.BindKt.priceText(this.tvAdapterCoursesPrice, priceText, vmModelCourseLessons);
        }
        if ((dirtyFlags & 0x847L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, startTimeText);
        }
        if ((dirtyFlags & 0x887L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, classroomText);
        }
        if ((dirtyFlags & 0x907L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, teacherText);
        }
        if ((dirtyFlags & 0xa07L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, addressText);
        }
        if ((dirtyFlags & 0x806L) != 0) {

            // Sets the enroll message text, which is refreshed only under 0x806 as read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmModelEnrollMsg1);
        }
        if ((dirtyFlags & 0xc07L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, vmModelCourseTime);
        }
        if ((dirtyFlags & 0x817L) != 0) {

            // The name and the sub class type visibility share mask 0x817, so a change to property
            // id 50 updates both in the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, name);
            this.mboundView7.setVisibility(subClassTypeVisibility);
        }
        if ((dirtyFlags & 0x827L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, startDateText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Source ids come from the listener fields: 1 is deleteAllTV, 2 is addCartIB, 3 is item1
        // and 4 is selectSeatTV. Every case forwards the tapped view to vm.onClick, so the view
        // model tells the four apart by the view it receives. With no vm set, the click is
        // ignored.
        switch(sourceId) {
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if(vmJavaLangObjectNull) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if(vmJavaLangObjectNull) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if(vmJavaLangObjectNull) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if(vmJavaLangObjectNull) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
