/*
 * Binds a course-details layout to a MultipleEnrollCourseDetailsContract.ViewModel. The
 * ViewModel's adapter goes to a ViewPager, and fields of vm.model.info fill a set of TextViews,
 * the price views and a quota view. setVm, invalidateAll and property changes on the observed info
 * object set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits and recomputes only the view groups whose masks intersect them; extra high bits ORed
 * into a local copy record which branch each empty, equality or state check took, so later steps
 * can pick formatted or fallback strings. Clicks on confirmTV go through a generated listener into
 * _internalCallbackOnClick and on to the ViewModel.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.main.pre.MultipleEnrollCourseDetailsContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter;

import kotlin.Unit;

/**
 * Implements the generated callback Listener so the click listener built in the constructor can
 * call back into this binding with its source id.
 */
public class ActPreMultipleEnrollCourseDetailsBindingImpl extends ActPreMultipleEnrollCourseDetailsBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions. They take slots 16 to 20, after the bound
     * views in slots 0 to 15, which gives the 21 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp, 16);
        sViewsWithIds.put(R.id.appBarLayout, 17);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.bottom, 20);
    }
    /**
     * Click listener for confirmTV, created once in the constructor with source id 1. It is
     * attached only in a pass that carries the 0x20 bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback104;

    /**
     * Bound TextViews that have no field in the base class; the number in each name is the view's
     * slot in the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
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
    /**
     * Pending-change bits, always read and written under synchronized(this). 0x1 is info field id
     * 0, 0x2 a new vm, 0x4, 0x8 and 0x10 info property ids 54, 18 and 85, and 0x20 a full
     * invalidation. The initial -1 marks every bit until the constructor's invalidateAll narrows
     * it to 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the root and its child views into 21 slots, using sViewsWithIds to place the
     * unbound ones, then hands the array to the private constructor.
     */
    public ActPreMultipleEnrollCourseDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActPreMultipleEnrollCourseDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable local fields this binding tracks; only
        // slot 0, the info object, is used. Each bindings index is cast to the view type the
        // layout has in that slot.
        super(bindingComponent, root, 1
                , (android.support.design.widget.AppBarLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[20]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[19]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.support.design.widget.TabLayout) bindings[12]
                , (android.support.v7.widget.Toolbar) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.support.v4.view.ViewPager) bindings[13]
        );
        // Clears the tags data binding placed on the layout views so they are not matched again;
        // views without a base-class field are kept in the mboundView fields.
        this.confirmTV.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        this.root.setTag(null);
        this.tabLayout.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        this.viewPager.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick.
        mCallback104 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Runs after every view field and the callback are assigned, so the first pass finds them
        // ready.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 rather than ORing it in. Every mask tested in executeBindings
     * includes 0x20, so the next pass rebinds everything, including the click listener and tab
     * setup that only 0x20 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, set by a change that has not yet been bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 47, the vm, is accepted. Any other id leaves the binding unchanged and
     * returns false to report that the value was not applied. A value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.MultipleEnrollCourseDetailsContract.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is in the adapter mask 0x22 and in every info mask, so a new vm rebinds the pager
     * and all info-driven views. Only the info object is registered for changes. A change
     * elsewhere inside the vm reaches the views only after another setVm or invalidateAll.
     */
    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.MultipleEnrollCourseDetailsContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Local field 0 is the info object registered by updateRegistration(0, ...) in
     * executeBindings. Any other local id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmModelInfo((com.belnevik.sijiedu.entity.PreCourseRet.Info) object, fieldId);
        }
        return false;
    }

    /**
     * Maps an info property id to a dirty bit and returns true so a rebind follows. Ids other than
     * 0, 54, 18 and 85 return false and leave the views alone. Id 0 is the data binding id for a
     * change to all properties. Example: id 85 sets 0x10, which of the narrower masks only 0x3b
     * contains, so only the quota view and mboundView9 are redone.
     */
    private boolean onChangeVmModelInfo(com.belnevik.sijiedu.entity.PreCourseRet.Info VmModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Masks used below: 0x23 for the name, grade, date, time, classroom, teacher, address and
     * price views; 0x3b for the quota view and mboundView9; 0x27 for mboundView2; 0x22 for the
     * pager adapter; 0x20 for one-time setup.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultipleEnrollCourseDetailsContract.ViewModel vm = mVm;
        java.lang.String VmModelInfoGradeEnd = null;
        java.lang.String VmModelInfoSubClassType = null;
        java.lang.String VmModelInfoTeacher = null;
        BasicFragmentPagerAdapter<Unit> VmAdapter = null;
        boolean VmModelInfoIsLargeClass = false;
        java.lang.String VmModelInfoStartTime = null;
        java.lang.String VmModelInfoSeason = null;
        java.lang.String VmModelInfoScale = null;
        java.lang.String VmModelInfoAddress = null;
        java.lang.String VmModelInfoGrade = null;
        java.lang.String VmModelInfoStartDate = null;
        java.lang.String VmModelInfoEnrollTime = null;
        java.lang.String VmModelInfoName = null;
        int VmModelInfoState = 0;
        int VmModelInfoLessons = 0;
        int VmModelInfoRealNum = 0;
        MultipleEnrollCourseDetailsContract.Model VmModel = null;
        PreCourseRet.Info VmModelInfo = null;
        java.lang.String VmModelInfoClassroom = null;
        int VmModelInfoMaxNum = 0;
        boolean VmModelInfoGradeEqualsVmModelInfoGradeEnd = false;
        boolean VmModelInfoTeacherJavaLangObjectNullVmModelInfoTeacherIsEmpty = false;
        boolean VmModelInfoStartTimeJavaLangObjectNullVmModelInfoStartTimeIsEmpty = false;
        boolean VmModelInfoAddressJavaLangObjectNullVmModelInfoAddressIsEmpty = false;
        boolean VmModelInfoNameJavaLangObjectNullVmModelInfoNameIsEmpty = false;
        boolean VmModelInfoStartDateJavaLangObjectNullVmModelInfoStartDateIsEmpty = false;
        boolean VmModelInfoClassroomJavaLangObjectNullVmModelInfoClassroomIsEmpty = false;
        boolean VmModelInfoSubClassTypeJavaLangObjectNullVmModelInfoSubClassTypeIsEmpty = false;
        boolean vmModelInfoStateEq0 = false;
        java.lang.String MboundView14EnumAndroidResStringIdVmModelInfoFeeJavaLangStringVmModelInfoLessonsJavaLangString = null;
        java.lang.String TvAdapterCoursesPriceEnumAndroidResStringIdVmModelInfoFeeJavaLangStringVmModelInfoLessonsJavaLangString = null;

        // 0x3f covers all six change bits, so any change re-reads vm.model.info before the
        // narrower blocks use it.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The adapter is read only for a new vm or a full invalidation; info changes never
            // touch it.
            if ((dirtyFlags & 0x22L) != 0) {

                    if (vm != null) {
                        // read vm.adapter
                        VmAdapter = vm.getAdapter();
                    }
            }

                // A null vm or model leaves VmModelInfo null. The reads below then keep their null
                // and zero defaults, and the empty checks turn those into fallback text.
                if (vm != null) {
                    // read vm.model
                    VmModel = vm.getModel();
                }
                if (VmModel != null) {
                    // read vm.model.info
                    VmModelInfo = VmModel.getInfo();
                }
                // Moves the slot-0 listener to the current info object, so its property changes
                // reach onFieldChange and any earlier info object stops being observed.
                updateRegistration(0, VmModelInfo);


            // Text and price values are recomputed for info id 0, a new vm or a full invalidation,
            // but not for ids 54, 18 or 85.
            if ((dirtyFlags & 0x23L) != 0) {
                    java.lang.String VmModelInfoFee = null;

                    if (VmModelInfo != null) {
                        // read vm.model.info.grade
                        VmModelInfoGrade = VmModelInfo.getGrade();
                        // read vm.model.info.season
                        VmModelInfoSeason = VmModelInfo.getSeason();
                        // read vm.model.info.gradeEnd
                        VmModelInfoGradeEnd = VmModelInfo.getGradeEnd();
                        // read vm.model.info.teacher
                        VmModelInfoTeacher = VmModelInfo.getTeacher();
                        // read vm.model.info.startTime
                        VmModelInfoStartTime = VmModelInfo.getStartTime();
                        // read vm.model.info.fee
                        VmModelInfoFee = VmModelInfo.getFee();
                        // read vm.model.info.lessons
                        VmModelInfoLessons = VmModelInfo.getLessons();
                        // read vm.model.info.address
                        VmModelInfoAddress = VmModelInfo.getAddress();
                        // read vm.model.info.scale
                        VmModelInfoScale = VmModelInfo.getScale();
                        // read vm.model.info.name
                        VmModelInfoName = VmModelInfo.getName();
                        // read vm.model.info.startDate
                        VmModelInfoStartDate = VmModelInfo.getStartDate();
                        // read vm.model.info.classroom
                        VmModelInfoClassroom = VmModelInfo.getClassroom();
                    }

                    // Stays false when grade is null, which selects the two-value tv_grade1
                    // format. Example: grade "3" and gradeEnd "3" pick tv_grade with one value;
                    // "3" and "5" pick tv_grade1 with both.
                    if (VmModelInfoGrade != null) {
                        // read vm.model.info.grade.equals(vm.model.info.gradeEnd)
                        VmModelInfoGradeEqualsVmModelInfoGradeEnd = VmModelInfoGrade.equals(VmModelInfoGradeEnd);
                    }

                    // TextUtils.isEmpty is true for both null and "", so a missing value and a
                    // blank one take the same fallback path.
                    VmModelInfoTeacherJavaLangObjectNullVmModelInfoTeacherIsEmpty = TextUtils.isEmpty(VmModelInfoTeacher);
                    VmModelInfoStartTimeJavaLangObjectNullVmModelInfoStartTimeIsEmpty = TextUtils.isEmpty(VmModelInfoStartTime);
                    // Example: 12 lessons becomes "12"; a null fee becomes the text "null" through
                    // String.valueOf(Object).
                    java.lang.String VmModelInfoFeeJavaLangString = java.lang.String.valueOf(VmModelInfoFee);
                    java.lang.String VmModelInfoLessonsJavaLangString = java.lang.String.valueOf(VmModelInfoLessons);
                    VmModelInfoAddressJavaLangObjectNullVmModelInfoAddressIsEmpty = TextUtils.isEmpty(VmModelInfoAddress);
                    VmModelInfoNameJavaLangObjectNullVmModelInfoNameIsEmpty = TextUtils.isEmpty(VmModelInfoName);
                    VmModelInfoStartDateJavaLangObjectNullVmModelInfoStartDateIsEmpty = TextUtils.isEmpty(VmModelInfoStartDate);
                    VmModelInfoClassroomJavaLangObjectNullVmModelInfoClassroomIsEmpty = TextUtils.isEmpty(VmModelInfoClassroom);
                // Each check records its outcome as a pair of high bits in the local dirtyFlags,
                // one for empty and one for non-empty. Later steps format a value only when its
                // non-empty bit is set. Example: a teacher of "" sets 0x2000000 and leaves
                // 0x1000000 clear, so class_teacher is filled with the undetermined string
                // instead.
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoTeacherJavaLangObjectNullVmModelInfoTeacherIsEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoStartTimeJavaLangObjectNullVmModelInfoStartTimeIsEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoAddressJavaLangObjectNullVmModelInfoAddressIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoNameJavaLangObjectNullVmModelInfoNameIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoStartDateJavaLangObjectNullVmModelInfoStartDateIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoClassroomJavaLangObjectNullVmModelInfoClassroomIsEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read mboundView14.getResources().getString(R.string.price_lesson_period,VmModelInfoFeeJavaLangString,VmModelInfoLessonsJavaLangString)
                    MboundView14EnumAndroidResStringIdVmModelInfoFeeJavaLangStringVmModelInfoLessonsJavaLangString = mboundView14.getResources().getString(R.string.price_lesson_period,VmModelInfoFeeJavaLangString,VmModelInfoLessonsJavaLangString);
                    // read tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period,VmModelInfoFeeJavaLangString,VmModelInfoLessonsJavaLangString)
                    TvAdapterCoursesPriceEnumAndroidResStringIdVmModelInfoFeeJavaLangStringVmModelInfoLessonsJavaLangString = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period,VmModelInfoFeeJavaLangString,VmModelInfoLessonsJavaLangString);
                // 0x20000000 selects the single-grade text and 0x10000000 the grade range. Only
                // the chosen string is built further down.
                if((dirtyFlags & 0x23L) != 0) {
                    if(VmModelInfoGradeEqualsVmModelInfoGradeEnd) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }

            // 0x3b adds property ids 18 and 85 to the info, vm and full bits. Those changes redo
            // the state, enrollment and quota values without touching the other texts.
            if ((dirtyFlags & 0x3bL) != 0) {

                if (VmModelInfo != null) {
                    // read vm.model.info.state
                    VmModelInfoState = VmModelInfo.getState();
                    // read vm.model.info.enrollTime
                    VmModelInfoEnrollTime = VmModelInfo.getEnrollTime();
                    // read vm.model.info.isLargeClass()
                    VmModelInfoIsLargeClass = VmModelInfo.isLargeClass();
                    // read vm.model.info.maxNum
                    VmModelInfoMaxNum = VmModelInfo.getMaxNum();
                    // read vm.model.info.realNum
                    VmModelInfoRealNum = VmModelInfo.getRealNum();
                }

                // read vm.model.info.state == 0
                vmModelInfoStateEq0 = (VmModelInfoState) == (0);
            // 0x8000000 marks state 0 and 0x4000000 any other state; the second is later split
            // into state 1 and the rest.
            if((dirtyFlags & 0x3bL) != 0) {
                if(vmModelInfoStateEq0) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            }

            // 0x27 adds property id 54, which redoes only the subClassType label and its
            // visibility.
            if ((dirtyFlags & 0x27L) != 0) {

                    if (VmModelInfo != null) {
                        // read vm.model.info.subClassType
                        VmModelInfoSubClassType = VmModelInfo.getSubClassType();
                    }

                    // read TextUtils.isEmpty(vm.model.info.subClassType)
                    VmModelInfoSubClassTypeJavaLangObjectNullVmModelInfoSubClassTypeIsEmpty = TextUtils.isEmpty(VmModelInfoSubClassType);
                // Empty sets 0x2000 and 0x200000, and non-empty sets 0x1000 and 0x100000. Only
                // 0x1000 enables the name-contains test below.
                if((dirtyFlags & 0x27L) != 0) {
                    if(VmModelInfoSubClassTypeJavaLangObjectNullVmModelInfoSubClassTypeIsEmpty) {
                            dirtyFlags |= 0x2000L |0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L |0x100000L;
                    }
                }
            }
        }

        // read (vm.model.info.state == 0) ? mboundView9.getResources().getString(R.string.classroom_seat_0,vm.model.info.enrollTime) : (String)null
        java.lang.String VmModelInfoStateEq0MboundView9EnumAndroidResStringIdClassroomSeat0VmModelInfoEnrollTime = null;
        // read (vm.model.info.name.contains(vm.model.info.subClassType)) ? View.GONE : View.VISIBLE
        int mboundView2Visibility = 0;
        // 0x8001400 is state 0, a non-empty subClassType or a non-empty name. vm.model.info is
        // read and registered again before these bits are used.
        if ((dirtyFlags & 0x8001400L) != 0) {
            if (vm != null) {
                // read vm.model
                VmModel = vm.getModel();
            }
            if (VmModel != null) {
                // read vm.model.info
                VmModelInfo = VmModel.getInfo();
            }
            updateRegistration(0, VmModelInfo);

            // State 0 formats classroom_seat_0 with the enrollment time.
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (VmModelInfo != null) {
                    // read vm.model.info.enrollTime
                    VmModelInfoEnrollTime = VmModelInfo.getEnrollTime();
                }
                VmModelInfoStateEq0MboundView9EnumAndroidResStringIdClassroomSeat0VmModelInfoEnrollTime = mboundView9.getResources().getString(R.string.classroom_seat_0,VmModelInfoEnrollTime);
            }

            if ((dirtyFlags & 0x1400L) != 0) {
                if (VmModelInfo != null) {
                    // read vm.model.info.name
                    VmModelInfoName = VmModelInfo.getName();
                }

                // 0x1000 is set only for a non-empty subClassType, so contains never receives
                // null, and a null name counts as not containing it. Example: name "Math A" with
                // subClassType "A" gives GONE; "Physics" with "B" gives VISIBLE.
                if ((dirtyFlags & 0x1000L) != 0) {
                    // read vm.model.info.name.contains(vm.model.info.subClassType)
                    boolean VmModelInfoNameContainsVmModelInfoSubClassType = VmModelInfoName != null && VmModelInfoName.contains(VmModelInfoSubClassType);
                    if(VmModelInfoNameContainsVmModelInfoSubClassType) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    mboundView2Visibility = ((VmModelInfoNameContainsVmModelInfoSubClassType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }

        // read vm.model.info.state == 1
        boolean vmModelInfoStateEq1 = false;
        // Reached only when state is not 0. 0x200 marks state 1 and 0x100 any other value.
        if ((dirtyFlags & 0x4000000L) != 0) {
            vmModelInfoStateEq1 = (VmModelInfoState) == (1);
            if(vmModelInfoStateEq1) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        java.lang.String MboundView6Text = null;
        // Each formatted string in this run is built only when its non-empty bit is set; the empty
        // case is filled in further down under 0x23.
        if ((dirtyFlags & 0x10000L) != 0) {
            MboundView6Text = mboundView6.getResources().getString(R.string.classroom_name, VmModelInfoClassroom);
        }
        java.lang.String MboundView3EnumAndroidResStringIdTvGradeVmModelInfoGrade = null;
        // Used when grade equals gradeEnd: one grade in tv_grade.
        if ((dirtyFlags & 0x20000000L) != 0) {
            MboundView3EnumAndroidResStringIdTvGradeVmModelInfoGrade = mboundView3.getResources().getString(R.string.tv_grade,VmModelInfoGrade);
        }
        java.lang.String MboundView8Text = null;
        if ((dirtyFlags & 0x40L) != 0) {
            MboundView8Text = mboundView8.getResources().getString(R.string.course_address, VmModelInfoAddress);
        }
        java.lang.String MboundView3EnumAndroidResStringIdTvGrade1VmModelInfoGradeVmModelInfoGradeEnd = null;
        // Used otherwise, including a null grade: both ends in tv_grade1.
        if ((dirtyFlags & 0x10000000L) != 0) {
            MboundView3EnumAndroidResStringIdTvGrade1VmModelInfoGradeVmModelInfoGradeEnd = mboundView3.getResources().getString(R.string.tv_grade1,VmModelInfoGrade,VmModelInfoGradeEnd);
        }
        // An empty subClassType gets the unknown string as its text, although the visibility step
        // below hides mboundView2 in that case.
        if ((dirtyFlags & 0x27L) != 0) {
            if (VmModelInfoSubClassTypeJavaLangObjectNullVmModelInfoSubClassTypeIsEmpty) {
                VmModelInfoSubClassType = mboundView2.getResources().getString(R.string.unknown);
            }
        } else {
            VmModelInfoSubClassType = null;
        }
        java.lang.String MboundView7Text = null;
        if ((dirtyFlags & 0x1000000L) != 0) {
            MboundView7Text = mboundView7.getResources().getString(R.string.class_teacher, VmModelInfoTeacher);
        }
        java.lang.String MboundView5Text = null;
        if ((dirtyFlags & 0x400000L) != 0) {
            MboundView5Text = mboundView5.getResources().getString(R.string.course_start_time, VmModelInfoStartTime);
        }
        java.lang.String MboundView4Text = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            MboundView4Text = mboundView4.getResources().getString(R.string.course_start_date, VmModelInfoStartDate);
        }

        java.lang.String MboundView3Text = null;
        // Runs under 0x23, the same mask that writes these views, so for each field either the
        // non-empty formatting above or the fallback here supplies the text. Values cleared in the
        // else branch are never written, because the views are set only under 0x23.
        if ((dirtyFlags & 0x23L) != 0) {
            // empty values fall back to "undetermined" / "unknown"
            if (VmModelInfoAddressJavaLangObjectNullVmModelInfoAddressIsEmpty) {
                MboundView8Text = mboundView8.getResources().getString(R.string.course_address, mboundView8.getResources().getString(R.string.undetermined));
            }
            if (VmModelInfoNameJavaLangObjectNullVmModelInfoNameIsEmpty) {
                VmModelInfoName = mboundView1.getResources().getString(R.string.unknown);
            }
            if (VmModelInfoStartDateJavaLangObjectNullVmModelInfoStartDateIsEmpty) {
                MboundView4Text = mboundView4.getResources().getString(R.string.course_start_date, mboundView4.getResources().getString(R.string.undetermined));
            }
            if (VmModelInfoClassroomJavaLangObjectNullVmModelInfoClassroomIsEmpty) {
                MboundView6Text = mboundView6.getResources().getString(R.string.classroom_name, mboundView6.getResources().getString(R.string.undetermined));
            }
            if (VmModelInfoStartTimeJavaLangObjectNullVmModelInfoStartTimeIsEmpty) {
                MboundView5Text = mboundView5.getResources().getString(R.string.course_start_time, mboundView5.getResources().getString(R.string.undetermined));
            }
            if (VmModelInfoTeacherJavaLangObjectNullVmModelInfoTeacherIsEmpty) {
                MboundView7Text = mboundView7.getResources().getString(R.string.class_teacher, mboundView7.getResources().getString(R.string.undetermined));
            }
            MboundView3Text = (VmModelInfoGradeEqualsVmModelInfoGradeEnd) ? MboundView3EnumAndroidResStringIdTvGradeVmModelInfoGrade : MboundView3EnumAndroidResStringIdTvGrade1VmModelInfoGradeVmModelInfoGradeEnd;
        } else {
            MboundView8Text = null;
            VmModelInfoName = null;
            MboundView4Text = null;
            MboundView5Text = null;
            MboundView6Text = null;
            MboundView7Text = null;
        }
        // An empty subClassType hides mboundView2; otherwise the name-contains result decides. The
        // 0 used when 0x27 is clear equals View.VISIBLE but is never applied, since the view is
        // only set under 0x27.
        int MboundView2VisibilityFinal = ((dirtyFlags & 0x27L) != 0) ? (VmModelInfoSubClassTypeJavaLangObjectNullVmModelInfoSubClassTypeIsEmpty ? android.view.View.GONE : mboundView2Visibility) : 0;

        java.lang.String MboundView9EnumAndroidResStringIdClassroomSeat1VmModelInfoEnrollTime = null;
        // State 1 formats classroom_seat_1 with the enrollment time; vm.model.info is read and
        // registered again first.
        if ((dirtyFlags & 0x200L) != 0) {
            if (vm != null) {
                // read vm.model
                VmModel = vm.getModel();
            }
            if (VmModel != null) {
                // read vm.model.info
                VmModelInfo = VmModel.getInfo();
            }
            updateRegistration(0, VmModelInfo);
            if (VmModelInfo != null) {
                // read vm.model.info.enrollTime
                VmModelInfoEnrollTime = VmModelInfo.getEnrollTime();
            }
            // read mboundView9.getResources().getString(R.string.classroom_seat_1,vm.model.info.enrollTime)
            MboundView9EnumAndroidResStringIdClassroomSeat1VmModelInfoEnrollTime = mboundView9.getResources().getString(R.string.classroom_seat_1,VmModelInfoEnrollTime);
        }
        // Any state other than 0 and 1 shows classroom_seat_2, which takes no argument. Example:
        // state 0 gives seat_0 with enrollTime, 1 gives seat_1 with enrollTime, and 2 gives
        // seat_2.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (!vmModelInfoStateEq1) {
                // read mboundView9.getResources().getString(R.string.classroom_seat_2)
                MboundView9EnumAndroidResStringIdClassroomSeat1VmModelInfoEnrollTime = mboundView9.getResources().getString(R.string.classroom_seat_2);
            }
        } else {
            MboundView9EnumAndroidResStringIdClassroomSeat1VmModelInfoEnrollTime = null;
        }
        // The state-0 string wins whenever state is 0; otherwise the seat_1 or seat_2 string
        // chosen above is used.
        java.lang.String MboundView9Text = ((dirtyFlags & 0x3bL) != 0) ? ((vmModelInfoStateEq0) ? VmModelInfoStateEq0MboundView9EnumAndroidResStringIdClassroomSeat0VmModelInfoEnrollTime : MboundView9EnumAndroidResStringIdClassroomSeat1VmModelInfoEnrollTime) : null;

        // Only a full invalidation carries 0x20. The click listener and the
        // BindKt.setupWithViewPager call on tabLayout and viewPager run on the first pass and on
        // each invalidateAll, but not for vm or info changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.confirmTV.setOnClickListener(mCallback104);
            BindKt.setupWithViewPager(this.tabLayout, this.viewPager);
        }
        // mboundView1 gets the name text and BindKt.drawableCourse with season and scale. Both
        // price views get the same price_lesson_period text and lesson count through
        // BindKt.priceText.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, VmModelInfoName);
            BindKt.drawableCourse(this.mboundView1, VmModelInfoSeason, VmModelInfoScale);
            BindKt.priceText(this.mboundView14, MboundView14EnumAndroidResStringIdVmModelInfoFeeJavaLangStringVmModelInfoLessonsJavaLangString, VmModelInfoLessons);
            TextViewBindingAdapter.setText(this.mboundView3, MboundView3Text);
            TextViewBindingAdapter.setText(this.mboundView4, MboundView4Text);
            TextViewBindingAdapter.setText(this.mboundView5, MboundView5Text);
            TextViewBindingAdapter.setText(this.mboundView6, MboundView6Text);
            TextViewBindingAdapter.setText(this.mboundView7, MboundView7Text);
            TextViewBindingAdapter.setText(this.mboundView8, MboundView8Text);
            BindKt.priceText(this.tvAdapterCoursesPrice, TvAdapterCoursesPriceEnumAndroidResStringIdVmModelInfoFeeJavaLangStringVmModelInfoLessonsJavaLangString, VmModelInfoLessons);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // Passes the raw enrolled count, maximum, large-class flag, state and enrollment time
            // to BindKt.courseQuota, which builds the quota text itself.
            BindKt.courseQuota(this.mboundView10, VmModelInfoRealNum, VmModelInfoMaxNum, VmModelInfoIsLargeClass, VmModelInfoState, VmModelInfoEnrollTime);
            TextViewBindingAdapter.setText(this.mboundView9, MboundView9Text);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The label text and its visibility are set together so both reflect the same
            // subClassType.
            TextViewBindingAdapter.setText(this.mboundView2, VmModelInfoSubClassType);
            this.mboundView2.setVisibility(MboundView2VisibilityFinal);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null vm leaves VmAdapter null, and that null is passed to the pager unchanged.
            this.viewPager.setAdapter(VmAdapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.belnevik.sijiedu.main.pre.MultipleEnrollCourseDetailsContract.ViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onClick(callbackArg_0);
        }
    }
}
