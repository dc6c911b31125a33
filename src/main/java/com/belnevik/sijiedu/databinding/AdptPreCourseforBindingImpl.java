/*
 * Keeps a layout's views in step with a view model whose model exposes a Course and an enrollMsg1
 * text. setVm, onFieldChange and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, reads vm.model and vm.model.course, and
 * recomputes only the value groups whose masks match before writing text, drawables and visibility
 * to the views. Empty course fields fall back to unknown or undetermined strings. Three click
 * listeners, attached on a full bind, all pass the clicked view to vm.onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

/**
 * Implementing the Listener interface lets the three callback objects built in the constructor
 * call back into _internalCallbackOnClick on this instance.
 */
public class AdptPreCourseforBindingImpl extends AdptPreCourseforBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no include or id-only view lists and the views
     * come only from the indexed slots.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Holds the teacher line (bindings[10]): class_teacher formatted with the teacher, or with the
     * undetermined string when the teacher is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Holds the address line (bindings[11]), formatted the same way as the teacher line but from
     * course.address.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shows vm.model.enrollMsg1 as is; its mask 0x806 reruns it on a new vm, a new model or a full
     * invalidate, but not on course field changes.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Shows course.time and is hidden when no seat is set or chooseSeat matches the fixed string
     * in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Shows the course name, or the unknown string when it is empty; drawableCourse also gets this
     * view with season and scale.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows subClassType, falling back to unknown; hidden when empty or already contained in the
     * name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows either the single-grade or the grade-range string, chosen by whether grade equals
     * gradeEnd.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Click handler for item1 with source id 1; the three callbacks are created once and reused
     * for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    /**
     * Click handler for addCartIB with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    /**
     * Click handler for selectSeatTV with source id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback97;

    /**
     * mapBindings fills a 17-slot array, one slot per bound view at indices 0 to 16, which the
     * private constructor then takes apart by index.
     */
    public AdptPreCourseforBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 8, 0, 1, 3, 13 and 16 go to the base class fields, the rest to the mboundView fields
     * named by their index; the 2 passed to super matches the two observer slots, 0 for the course
     * and 1 for the model, used by updateRegistration.
     */
    private AdptPreCourseforBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Each bound view's tag is reset to null once its view has been taken from the array.
        this.addCartIB.setTag(null);
        this.item.setTag(null);
        this.item1.setTag(null);
        this.ivType.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.selectSeatTV.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        // Ties this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback95 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // The int given to each callback is the sourceId that _internalCallbackOnClick switches
        // on, so ids 1, 2 and 3 must stay in step with the cases there.
        mCallback96 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback97 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        // Runs last so that every view field and callback is set before the first bind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR: 0x800 is part of every mask in executeBindings, so this
        // one bit reruns every group and also attaches the click listeners, which only the 0x800
        // bit does.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Only schedules the work; the views change when executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is waiting; executeBindings zeroes the field, so this turns
        // false after a bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 47 is handled and it is cast to the view model type; any other id returns
     * false and leaves the binding as it was, while a wrong type for id 47 fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Adapter.ViewModel Vm) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in every mask except the 0x800-only listener check, so a new vm reruns
            // all value groups but does not attach the listeners again.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 47 that setVariable accepts, so observers of this binding see the vm
        // change.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the
        // current course, 1 for the current model; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModelCourse((com.belnevik.sijiedu.entity.CourseListRet.Course) object, fieldId);
            case 1 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.ShoppingCart) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a course field id into one dirty bit: 0 to 0x1 (all course groups), and 50, 55, 73,
     * 40, 35, 64, 79 and 93 to 0x8 through 0x400 in that order. For example, id 73 sets 0x20,
     * which only the 0x827 start-time checks pick up. Returning true reports the change as
     * relevant; unknown ids return false and set nothing.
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
        else if (fieldId == 40) {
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
    /**
     * Any model change is reported as field 0 and sets 0x2, which reruns the enrollMsg1 group and
     * all course groups, since the course object is read again from the model.
     */
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.ShoppingCart VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x800 in the snapshot come from outside, and each mask is the 0x807 base
     * (course, model, vm, full) plus the bit of one course field. For example, 0x887 adds 0x80 for
     * classroom. Bits from 0x1000 upward are set only on the local copy to record which branch a
     * test took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so a change that arrives while this method runs
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once into a local, so the whole pass uses one view model even if setVm runs
        // meanwhile; all the locals below keep their 0, false or null defaults when their group is
        // skipped.
        com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Adapter.ViewModel vm = mVm;
        com.belnevik.sijiedu.entity.ShoppingCart vmModel = null;
        com.belnevik.sijiedu.entity.CourseListRet.Course vmModelCourse = null;
        java.lang.String vmModelEnrollMsg1 = null;
        int vmModelRealNum = 0;
        int vmModelLessons = 0;
        java.lang.String vmModelSeason = null;
        java.lang.String vmModelGrade = null;
        java.lang.String vmModelScale = null;
        java.lang.String vmModelGradeEnd = null;
        java.lang.String vmModelNextLessonNo = null;
        boolean vmModelLargeClass = false;
        java.lang.String vmModelSubSeason = null;
        java.lang.String vmModelEnrollTime = null;
        java.lang.String vmModelFee = null;
        int vmModelMaxNum = 0;
        int vmModelState = 0;
        boolean vmModelSubSeasonNull = false;
        boolean vmModelStateEqualsOne = false;
        boolean vmModelGradeEqualsGradeEnd = false;
        java.lang.String vmModelSubClassType = null;
        java.lang.String vmModelName = null;
        boolean subClassTypeIsEmpty = false;
        boolean nameIsEmpty = false;
        java.lang.String vmModelTeacher = null;
        boolean teacherIsEmpty = false;
        boolean vmModelSeatNull = false;
        android.graphics.drawable.Drawable addCartIBDrawable = null;
        java.lang.String selectSeatText = null;
        java.lang.String vmModelClassroom = null;
        boolean classroomIsEmpty = false;
        java.lang.String vmModelAddress = null;
        boolean addressIsEmpty = false;
        java.lang.String vmModelStartDate = null;
        boolean startDateIsEmpty = false;
        java.lang.String vmModelTime = null;
        java.lang.String vmModelStartTime = null;
        boolean startTimeIsEmpty = false;
        java.lang.String startTimeText = null;
        java.lang.String subClassTypeText = null;
        java.lang.String startDateText = null;
        java.lang.String gradeRangeText = null;
        int subClassTypeInNameVisibility = 0;
        java.lang.String addressText = null;
        java.lang.String nameText = null;
        java.lang.String classroomText = null;
        boolean chooseSeatNo = false;
        boolean showSelectSeat = false;
        java.lang.String teacherText = null;
        java.lang.String gradeText = null;
        int subClassTypeVisibility = 0;
        int selectSeatVisibility = 0;
        int timeVisibility = 0;

        // Every outside bit lies in 0xfff, so at entry this holds whenever anything is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
                // The model, possibly null, is registered in slot 0 of onFieldChange's numbering,
                // slot 1, on every pass, so a replaced model is the one whose changes later arrive
                // as localFieldId 1.
                updateRegistration(1, vmModel);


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
            // The course is read again and registered in slot 0 each pass, so field changes on the
            // current course arrive as localFieldId 0.
            updateRegistration(0, vmModelCourse);


            // With a null course the numbers stay 0 and the strings null, so state is not 1 and
            // subSeason counts as null.
            if ((dirtyFlags & 0x807L) != 0) {

                    if (vmModelCourse != null) {
                        // read vm.model.course.realNum
                        vmModelRealNum = vmModelCourse.getRealNum();
                        // read vm.model.course.lessons
                        vmModelLessons = vmModelCourse.getLessons();
                        // read vm.model.course.season
                        vmModelSeason = vmModelCourse.getSeason();
                        // read vm.model.course.grade
                        vmModelGrade = vmModelCourse.getGrade();
                        // read vm.model.course.scale
                        vmModelScale = vmModelCourse.getScale();
                        // read vm.model.course.gradeEnd
                        vmModelGradeEnd = vmModelCourse.getGradeEnd();
                        // read vm.model.course.nextLessonNo
                        vmModelNextLessonNo = vmModelCourse.getNextLessonNo();
                        // read vm.model.course.largeClass
                        vmModelLargeClass = vmModelCourse.isLargeClass();
                        // read vm.model.course.subSeason
                        vmModelSubSeason = vmModelCourse.getSubSeason();
                        // read vm.model.course.enrollTime
                        vmModelEnrollTime = vmModelCourse.getEnrollTime();
                        // read vm.model.course.fee
                        vmModelFee = vmModelCourse.getFee();
                        // read vm.model.course.maxNum
                        vmModelMaxNum = vmModelCourse.getMaxNum();
                        // read vm.model.course.state
                        vmModelState = vmModelCourse.getState();
                    }

                    // read (vm.model.course.subSeason) == (null)
                    vmModelSubSeasonNull = vmModelSubSeason == null;
                    // read (vm.model.course.state) == (1)
                    vmModelStateEqualsOne = vmModelState == 1;

                    // From here on, set high bits record which side of a test was taken, so the
                    // second half of the method can pick its string without testing again.
                    if ((dirtyFlags & 0x807L) != 0) {

                            if (vmModelSubSeasonNull) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                    }

                    // Bit 0x20000000000 means state equals 1; it is one of the two conditions that
                    // let chooseSeat be read below.
                    if ((dirtyFlags & 0x807L) != 0) {

                            if (vmModelStateEqualsOne) {
                                    dirtyFlags |= 0x20000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000000L;
                            }
                    }

                    // read (vm.model.course.grade) equals (vm.model.course.gradeEnd)
                    vmModelGradeEqualsGradeEnd = vmModelGrade != null ? vmModelGrade.equals(vmModelGradeEnd) : false;

                    if ((dirtyFlags & 0x807L) != 0) {

                            if (vmModelGradeEqualsGradeEnd) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                    }
            }


            // Field id 50 sets 0x8, which matches this mask and 0x80f at the end but not 0x807, so
            // such a change reruns only the name and subclass-type text and visibility.
            if ((dirtyFlags & 0x80fL) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.subClassType
                    vmModelSubClassType = vmModelCourse.getSubClassType();
                    // read vm.model.course.name
                    vmModelName = vmModelCourse.getName();
                }

                // read TextUtils.isEmpty(vm.model.course.subClassType)
                subClassTypeIsEmpty = android.text.TextUtils.isEmpty(vmModelSubClassType);
                // read TextUtils.isEmpty(vm.model.course.name)
                nameIsEmpty = android.text.TextUtils.isEmpty(vmModelName);

                // Bit 0x100000 (subClassType not empty) is what later allows the name-contains
                // test.
                if ((dirtyFlags & 0x80fL) != 0) {

                        if (subClassTypeIsEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }

                if ((dirtyFlags & 0x807L) != 0) {

                        if (subClassTypeIsEmpty) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                }

                // Bit 0x2000000 or 0x1000000 records whether the name was empty.
                if ((dirtyFlags & 0x80fL) != 0) {

                        if (nameIsEmpty) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                }
            }


            // Bit 0x1000000000 (teacher present) chooses the formatted teacher text; otherwise the
            // undetermined fallback is used.
            if ((dirtyFlags & 0x907L) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.teacher
                    vmModelTeacher = vmModelCourse.getTeacher();
                }

                // read TextUtils.isEmpty(vm.model.course.teacher)
                teacherIsEmpty = android.text.TextUtils.isEmpty(vmModelTeacher);

                if ((dirtyFlags & 0x907L) != 0) {

                        if (teacherIsEmpty) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                }
            }


            // A null course counts the same as a null seat.
            if ((dirtyFlags & 0x847L) != 0) {

                    // read (vm.model.course.seat) == (null)
                    vmModelSeatNull = (vmModelCourse != null ? vmModelCourse.getSeat() : null) == null;

                    // Bit 0x100000000 means a seat is set; together with the state-one bit it
                    // allows chooseSeat to be read below.
                    if ((dirtyFlags & 0x847L) != 0) {

                            if (vmModelSeatNull) {
                                    dirtyFlags |= 0x200000000L;
                                    dirtyFlags |= 0x80000000000L;
                                    dirtyFlags |= 0x200000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                                    dirtyFlags |= 0x40000000000L;
                                    dirtyFlags |= 0x100000000000L;
                            }
                    }

                    // no seat chosen yet shows the unselected icon and the "select seat" text
                    addCartIBDrawable = getDrawableFromResource(this.addCartIB, vmModelSeatNull ? R.drawable.ic_select_nor : R.drawable.ic_select_sel);
                    selectSeatText = selectSeatTV.getResources().getString(vmModelSeatNull ? R.string.to_select_seat : R.string.reelect);
            }


            // Bit 0x400000 (classroom present) chooses the formatted classroom text.
            if ((dirtyFlags & 0x887L) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.classroom
                    vmModelClassroom = vmModelCourse.getClassroom();
                }

                // read TextUtils.isEmpty(vm.model.course.classroom)
                classroomIsEmpty = android.text.TextUtils.isEmpty(vmModelClassroom);

                if ((dirtyFlags & 0x887L) != 0) {

                        if (classroomIsEmpty) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                }
            }


            // Bit 0x40000 (address present) chooses the formatted address text.
            if ((dirtyFlags & 0xa07L) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.address
                    vmModelAddress = vmModelCourse.getAddress();
                }

                // read TextUtils.isEmpty(vm.model.course.address)
                addressIsEmpty = android.text.TextUtils.isEmpty(vmModelAddress);

                if ((dirtyFlags & 0xa07L) != 0) {

                        if (addressIsEmpty) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
            }


            // Bit 0x4000 (start date present) chooses the formatted start-date text.
            if ((dirtyFlags & 0x817L) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.startDate
                    vmModelStartDate = vmModelCourse.getStartDate();
                }

                // read TextUtils.isEmpty(vm.model.course.startDate)
                startDateIsEmpty = android.text.TextUtils.isEmpty(vmModelStartDate);

                if ((dirtyFlags & 0x817L) != 0) {

                        if (startDateIsEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
            }


            // course.time has no fallback; a null value goes to mboundView14 as it is.
            if ((dirtyFlags & 0xc07L) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.time
                    vmModelTime = vmModelCourse.getTime();
                }
            }


            // Bit 0x4000000 (start time present) chooses the formatted start-time text.
            if ((dirtyFlags & 0x827L) != 0) {
                if (vmModelCourse != null) {
                    // read vm.model.course.startTime
                    vmModelStartTime = vmModelCourse.getStartTime();
                }

                // read TextUtils.isEmpty(vm.model.course.startTime)
                startTimeIsEmpty = android.text.TextUtils.isEmpty(vmModelStartTime);

                if ((dirtyFlags & 0x827L) != 0) {

                        if (startTimeIsEmpty) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                }
            }
        }

        // Second half: strings are built only for the branches recorded above, then the
        // empty-value fallbacks overwrite them where the field was empty.
        if ((dirtyFlags & 0x4000000L) != 0) {
            startTimeText = mboundView7.getResources().getString(R.string.course_start_time, vmModelStartTime);
        }
        // A null subSeason is replaced by the unknown string before it is handed to checkS for
        // ivType.
        if ((dirtyFlags & 0x807L) != 0) {
            if (vmModelSubSeasonNull) {
                vmModelSubSeason = ivType.getResources().getString(R.string.unknown);
            }
            if (subClassTypeIsEmpty) {
                subClassTypeText = mboundView4.getResources().getString(R.string.unknown);
            }
            else {
                subClassTypeText = vmModelSubClassType;
            }
        }
        else {
            subClassTypeText = null;
            vmModelSubSeason = null;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            startDateText = mboundView6.getResources().getString(R.string.course_start_date, vmModelStartDate);
        }
        // Grade range, built only when grade and gradeEnd differ, for example grade 3 and gradeEnd
        // 5; for 3 and 3 the single-grade string set at the end is used instead.
        if ((dirtyFlags & 0x40000000L) != 0) {
            gradeRangeText = mboundView5.getResources().getString(R.string.tv_grade1, vmModelGrade, vmModelGradeEnd);
        }
        // Runs only for a non-empty subClassType; a null name counts as not containing it.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read (vm.model.course.name) contains (vm.model.course.subClassType)
            boolean nameContainsSubClassType = vmModelName != null ? vmModelName.contains(vmModelSubClassType) : false;
            if ((dirtyFlags & 0x100000L) != 0) {
                if (nameContainsSubClassType) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            // For example, name "Math A" with subClassType "A" hides the subclass view, since the
            // name already holds it; with subClassType "B" the view stays visible.
            subClassTypeInNameVisibility = nameContainsSubClassType ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            addressText = mboundView11.getResources().getString(R.string.course_address, vmModelAddress);
        }
        if ((dirtyFlags & 0x80fL) != 0) {
            // An empty or null name shows the unknown string instead.
            nameText = nameIsEmpty ? mboundView2.getResources().getString(R.string.unknown) : vmModelName;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            classroomText = mboundView9.getResources().getString(R.string.classroom_name, vmModelClassroom);
        }
        // chooseSeat is compared with a fixed string only when state is 1 or a seat is set; if
        // neither holds, chooseSeatNo stays false here.
        if ((dirtyFlags & 0x20100000000L) != 0) {
            // read (vm.model.course.chooseSeat) equals "no"
            chooseSeatNo = android.text.TextUtils.equals(vmModelCourse != null ? vmModelCourse.getChooseSeat() : null, "\u5426");
            // Without the state-one bit the seat button stays hidden whatever chooseSeat holds;
            // for state 1, a chooseSeat equal to the fixed string also hides it.
            if ((dirtyFlags & 0x20000000000L) != 0) {
                showSelectSeat = !chooseSeatNo;
            }
            else {
                showSelectSeat = false;
            }
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            teacherText = mboundView10.getResources().getString(R.string.class_teacher, vmModelTeacher);
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
            gradeText = mboundView5.getResources().getString(R.string.tv_grade, vmModelGrade);
        }
        // An empty start date still fills the course_start_date format, using the undetermined
        // string as its argument; outside this group the text is null but is not applied either.
        if ((dirtyFlags & 0x817L) != 0) {
            if (startDateIsEmpty) {
                startDateText = mboundView6.getResources().getString(R.string.course_start_date,
                        mboundView6.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startDateText = null;
        }
        if ((dirtyFlags & 0xa07L) != 0) {
            if (addressIsEmpty) {
                addressText = mboundView11.getResources().getString(R.string.course_address,
                        mboundView11.getResources().getString(R.string.undetermined));
            }
        }
        else {
            addressText = null;
        }
        // An empty subClassType always hides the view; otherwise the name-contains result decides.
        if ((dirtyFlags & 0x80fL) != 0) {
            subClassTypeVisibility = subClassTypeIsEmpty ? View.GONE : subClassTypeInNameVisibility;
        }
        if ((dirtyFlags & 0x887L) != 0) {
            if (classroomIsEmpty) {
                classroomText = mboundView9.getResources().getString(R.string.classroom_name,
                        mboundView9.getResources().getString(R.string.undetermined));
            }
        }
        else {
            classroomText = null;
        }
        if ((dirtyFlags & 0x827L) != 0) {
            if (startTimeIsEmpty) {
                startTimeText = mboundView7.getResources().getString(R.string.course_start_time,
                        mboundView7.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startTimeText = null;
        }
        // When the grades match, the single-grade text replaces the range text, so mboundView5
        // gets one of the two.
        if ((dirtyFlags & 0x807L) != 0) {
            if (vmModelGradeEqualsGradeEnd) {
                gradeRangeText = gradeText;
            }
            // the seat button only shows for state 1 courses that allow choosing a seat
            if (!vmModelStateEqualsOne) {
                showSelectSeat = false;
            }
            if ((dirtyFlags & 0x807L) != 0) {
                if (showSelectSeat) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // Example: state 1 with chooseSeat different from the fixed string gives VISIBLE;
            // state 2 gives GONE.
            selectSeatVisibility = showSelectSeat ? View.VISIBLE : View.GONE;
        }
        else {
            selectSeatVisibility = 0;
            gradeRangeText = null;
        }
        // A null seat forces chooseSeatNo true, so the time view hides; with a seat set it hides
        // only when chooseSeat matched the fixed string.
        if ((dirtyFlags & 0x847L) != 0) {
            if (vmModelSeatNull) {
                chooseSeatNo = true;
            }
            if ((dirtyFlags & 0x847L) != 0) {
                if (chooseSeatNo) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            timeVisibility = chooseSeatNo ? View.GONE : View.VISIBLE;
        }
        // An empty teacher gets the class_teacher format filled with the undetermined string.
        if ((dirtyFlags & 0x907L) != 0) {
            if (teacherIsEmpty) {
                teacherText = mboundView10.getResources().getString(R.string.class_teacher,
                        mboundView10.getResources().getString(R.string.undetermined));
            }
        }
        else {
            teacherText = null;
        }
        // batch finished

        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            this.addCartIB.setOnClickListener(mCallback96);
            // Listeners are set only when the 0x800 bit is present, so after the first full bind a
            // new vm or model keeps the same three listeners, which read mVm at click time.
            this.item1.setOnClickListener(mCallback95);
            this.selectSeatTV.setOnClickListener(mCallback97);
        }
        // The icon, the time visibility and the select-seat text are applied together, since all
        // three come from the seat test.
        if ((dirtyFlags & 0x847L) != 0) {
            // api target 1

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addCartIB, addCartIBDrawable);
            this.mboundView14.setVisibility(timeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectSeatTV, selectSeatText);
        }
        if ((dirtyFlags & 0x807L) != 0) {
            // api target 1

            com.belnevik.sijiedu.main.vm.BindKt.checkB(this.addCartIB, vmModelRealNum, vmModelMaxNum, vmModelState);
            com.belnevik.sijiedu.main.vm.BindKt.checkS(this.ivType, vmModelSubSeason);
            // The quota view gets the real and max counts, class size flag, state and enroll time
            // in one call.
            com.belnevik.sijiedu.main.vm.BindKt.courseQuota(this.mboundView15, vmModelRealNum, vmModelMaxNum, vmModelLargeClass, vmModelState, vmModelEnrollTime);
            com.belnevik.sijiedu.main.vm.BindKt.drawableCourse(this.mboundView2, vmModelSeason, vmModelScale);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subClassTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, gradeRangeText);
            this.selectSeatTV.setVisibility(selectSeatVisibility);
            // The price view gets the next lesson number, fee and lesson count.
            com.belnevik.sijiedu.main.vm.BindKt.priceText3(this.tvAdapterCoursesPrice, vmModelNextLessonNo, vmModelFee, vmModelLessons);
        }
        if ((dirtyFlags & 0x907L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, teacherText);
        }
        if ((dirtyFlags & 0xa07L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, addressText);
        }
        // Uses the narrower 0x806 mask because enrollMsg1 comes from the model, not from the
        // course.
        if ((dirtyFlags & 0x806L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmModelEnrollMsg1);
        }
        // mboundView14 gets both this text and the visibility from the seat group, each under its
        // own mask.
        if ((dirtyFlags & 0xc07L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmModelTime);
        }
        // The name text and the subclass visibility share the 0x80f mask, since both depend on
        // name and subClassType.
        if ((dirtyFlags & 0x80fL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nameText);
            this.mboundView4.setVisibility(subClassTypeVisibility);
        }
        if ((dirtyFlags & 0x817L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, startDateText);
        }
        if ((dirtyFlags & 0x827L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, startTimeText);
        }
        if ((dirtyFlags & 0x887L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, classroomText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids do the same thing: each forwards the clicked view to vm.onClick, so
        // the view model must tell item1, addCartIB and selectSeatTV apart by the view it
        // receives.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Adapter.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // A null vm means the click is dropped without error.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Adapter.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Adapter.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
