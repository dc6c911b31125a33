/*
 * Binds one course row of a multiple-enrollment list to a view model, filling ten text views, a
 * price view and two action views from the course info that the view model returns. Three click
 * forwarders send clicks back to the view model. Changes arrive as bits in mDirtyFlags, set by
 * setVm, invalidateAll, or onFieldChange when the observed course info reports a property change.
 * requestRebind later runs executeBindings, which takes and clears the bits under the object lock,
 * rebuilds only the texts whose inputs changed and writes them to the views. Bits above 0x20 live
 * only in the local copy and record which branch of each conditional was taken.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * Implements the callback listener interface so the three click forwarders made in the constructor
 * can call back into _internalCallbackOnClick with their source ids 1 to 3.
 */
public class AdptPreMultipleEnrollCourseBindingImpl extends AdptPreMultipleEnrollCourseBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so the layout has no included layouts and no views that have an id but no
        // binding; mapBindings finds every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Like mboundView1, each of these text views carries a binding expression but has no id, so it
     * is held by its index in the array returned by mapBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    /**
     * Together with mCallback100, these are built once in the constructor and attached only on a
     * full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns the 14 tagged views indexed by their tag
     * numbers 0 to 13; the private constructor casts each to its view type.
     */
    public AdptPreMultipleEnrollCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the count of observed local fields, matching the single slot 0 used for the course
     * info in executeBindings; the views at indexes 13, 0, 2 and 12 go to the superclass fields.
     */
    private AdptPreMultipleEnrollCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view,
        // which leaves the tags free after binding.
        this.explainTV.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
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
        this.selectTV.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback100 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 pick the case in _internalCallbackOnClick; executeBindings
        // attaches them to root, selectTV and explainTV in that order.
        mCallback101 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback102 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        // Sets the full-refresh bit so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x3f, 0x23, 0x3b, 0x27),
                // so plain assignment is enough to make one pass rebuild all views.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set by a property change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the generated id of the vm variable; any other id is not stored and the method
        // returns false.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.Adapter.ViewModel Vm) {
        // Bit 0x2 is part of masks 0x23, 0x3b and 0x27, so the next pass reads the model again
        // from the new view model and refreshes every group of views.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the vm property changed.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the course info registered through updateRegistration(0, ...) in
        // executeBindings; this binding observes no other field, so any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property to a dirty bit. Id 0 (all properties) sets 0x1, which every mask
     * includes. Id 54 sets 0x4, which only mask 0x27 includes (the sub class type view). Ids 18
     * and 85 set 0x8 and 0x10, which only mask 0x3b includes (seat text and quota). Returning true
     * makes the base class request a rebind; an unknown id returns false and leaves the views
     * unchanged.
     */
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.PreCourseRet.Info VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made while the views are updated sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultipleEnrollCourseContract.Adapter.ViewModel vm = mVm;
        // Locals start at null, 0 or false. With no view model or no course info, the empty checks
        // below therefore pick the fallback texts, and the numbers stay 0.
        PreCourseRet.Info vmModel = null;
        java.lang.String vmModelScale = null;
        boolean vmModelHasQualification = false;
        java.lang.String vmModelAddress = null;
        java.lang.String vmModelTeacher = null;
        java.lang.String vmModelSeason = null;
        int vmModelLessons = 0;
        java.lang.String vmModelClassroom = null;
        java.lang.String vmModelGrade = null;
        java.lang.String vmModelGradeEnd = null;
        java.lang.String vmModelStartDate = null;
        java.lang.String vmModelName = null;
        java.lang.String vmModelStartTime = null;
        int explainVisibility = 0;
        int selectVisibility = 0;
        boolean emptyAddress = false;
        boolean emptyTeacher = false;
        boolean emptyClassroom = false;
        boolean emptyStartDate = false;
        boolean emptyName = false;
        boolean emptyStartTime = false;
        java.lang.String priceText = null;
        boolean gradeEqualsGradeEnd = false;
        int vmModelRealNum = 0;
        int vmModelMaxNum = 0;
        java.lang.String vmModelEnrollTime = null;
        int vmModelState = 0;
        boolean vmModelLargeClass = false;
        boolean stateIsZero = false;
        java.lang.String vmModelSubClassType = null;
        boolean emptySubClassType = false;

        // 0x3f covers all six input bits; the nested checks narrow the work to the view groups
        // whose input bits are set.
        if ((dirtyFlags & 0x3fL) != 0) {

                // read vm.model
                if (vm != null) {
                    vmModel = vm.getModel();
                }
                // Observing the model now returned under slot 0 makes its later property changes
                // reach onFieldChange case 0, and the call is repeated on each pass that reads the
                // model.
                updateRegistration(0, vmModel);

                // 0x23 means all properties, vm or full refresh. A change to property 54, 18 or 85
                // alone skips these reads.
                if ((dirtyFlags & 0x23L) != 0) {
                        java.lang.String vmModelFee = null;
                        if (vmModel != null) {
                            // read vmModel.scale
                            vmModelScale = vmModel.getScale();
                            // read vmModel.hasQualification
                            vmModelHasQualification = vmModel.isHasQualification();
                            // read vmModel.address
                            vmModelAddress = vmModel.getAddress();
                            // read vmModel.teacher
                            vmModelTeacher = vmModel.getTeacher();
                            // read vmModel.fee
                            vmModelFee = vmModel.getFee();
                            // read vmModel.season
                            vmModelSeason = vmModel.getSeason();
                            // read vmModel.lessons
                            vmModelLessons = vmModel.getLessons();
                            // read vmModel.classroom
                            vmModelClassroom = vmModel.getClassroom();
                            // read vmModel.grade
                            vmModelGrade = vmModel.getGrade();
                            // read vmModel.gradeEnd
                            vmModelGradeEnd = vmModel.getGradeEnd();
                            // read vmModel.startDate
                            vmModelStartDate = vmModel.getStartDate();
                            // read vmModel.name
                            vmModelName = vmModel.getName();
                            // read vmModel.startTime
                            vmModelStartTime = vmModel.getStartTime();
                        }
                        // These local bits name the chosen branch: a qualified course sets 0x80000
                        // and 0x20000000, any other sets 0x40000 and 0x10000000. The blocks below
                        // test such bits so only the strings the branch needs are built.
                        if((dirtyFlags & 0x23L) != 0) {
                            if(vmModelHasQualification) {
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x10000000L;
                            }
                        }


                        // read vmModel.hasQualification ? View.GONE : View.VISIBLE
                        explainVisibility = ((vmModelHasQualification) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read vmModel.hasQualification ? View.VISIBLE : View.GONE
                        selectVisibility = ((vmModelHasQualification) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read TextUtils.isEmpty(vmModel.address)
                        emptyAddress = TextUtils.isEmpty(vmModelAddress);
                        // read TextUtils.isEmpty(vmModel.teacher)
                        emptyTeacher = TextUtils.isEmpty(vmModelTeacher);
                        // read String.valueOf(vmModel.fee)
                        java.lang.String vmModelFeeString = java.lang.String.valueOf(vmModelFee);
                        // read String.valueOf(vmModel.lessons)
                        java.lang.String vmModelLessonsString = java.lang.String.valueOf(vmModelLessons);
                        // read TextUtils.isEmpty(vmModel.classroom)
                        emptyClassroom = TextUtils.isEmpty(vmModelClassroom);
                        // read TextUtils.isEmpty(vmModel.startDate)
                        emptyStartDate = TextUtils.isEmpty(vmModelStartDate);
                        // read TextUtils.isEmpty(vmModel.name)
                        emptyName = TextUtils.isEmpty(vmModelName);
                        // read TextUtils.isEmpty(vmModel.startTime)
                        emptyStartTime = TextUtils.isEmpty(vmModelStartTime);
                // A present address sets 0x4000 and is formatted later with course_address; an
                // empty one sets 0x8000 and gets the undetermined fallback in the 0x23 block.
                if((dirtyFlags & 0x23L) != 0) {
                    if(emptyAddress) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The teacher, classroom and start date checks below follow the same pattern: the
                // lower bit of each pair formats the real value, the higher one uses the
                // undetermined fallback.
                if((dirtyFlags & 0x23L) != 0) {
                    if(emptyTeacher) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(emptyClassroom) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(emptyStartDate) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // An empty name sets 0x8000000 and is later replaced by the unknown string. A name
                // sets 0x4000000, which is part of mask 0x4100000, where the name is read again.
                if((dirtyFlags & 0x23L) != 0) {
                    if(emptyName) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // A present start time (0x400000) is formatted with course_start_time; an empty
                // one gets the undetermined form.
                if((dirtyFlags & 0x23L) != 0) {
                    if(emptyStartTime) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                        // read vmModel.grade.equals(vmModel.gradeEnd)
                        gradeEqualsGradeEnd = ((vmModelGrade != null) ? (vmModelGrade.equals(vmModelGradeEnd)) : false);
                        // read tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, fee, lessons)
                        priceText = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, vmModelFeeString, vmModelLessonsString);
                // Equal ends (0x800) show one grade through tv_grade; unequal ends or a null grade
                // (0x400) show both through tv_grade1. For example, grade 3 and gradeEnd 5 give
                // the range form, while 3 and 3 give the single form.
                if((dirtyFlags & 0x23L) != 0) {
                    if(gradeEqualsGradeEnd) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                }

            // 0x3b is all properties, vm, full refresh or properties 18 and 85; these five values
            // feed only the seat text and the quota view.
            if((dirtyFlags & 0x3bL) != 0) {
                if (vmModel != null) {
                    // read vmModel.realNum
                    vmModelRealNum = vmModel.getRealNum();
                    // read vmModel.maxNum
                    vmModelMaxNum = vmModel.getMaxNum();
                    // read vmModel.enrollTime
                    vmModelEnrollTime = vmModel.getEnrollTime();
                    // read vmModel.state
                    vmModelState = vmModel.getState();
                    // read vmModel.largeClass
                    vmModelLargeClass = vmModel.isLargeClass();
                }


                    // read vmModel.state == 0
                    stateIsZero = vmModelState == 0;
            // State 0 sets 0x2000 and uses the enroll-time seat text. Any other state sets 0x1000
            // and is split again further down into state 1 and the rest.
            if((dirtyFlags & 0x3bL) != 0) {
                if(stateIsZero) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            }
            // 0x27 adds property 54 to the base bits; the sub class type sets both the text and
            // the visibility of mboundView3.
            if((dirtyFlags & 0x27L) != 0) {
                if (vmModel != null) {
                    // read vmModel.subClassType
                    vmModelSubClassType = vmModel.getSubClassType();
                }


                    // read TextUtils.isEmpty(vmModel.subClassType)
                    emptySubClassType = TextUtils.isEmpty(vmModelSubClassType);
                // An empty type sets 0x200 and 0x200000 (unknown text, view hidden). A type sets
                // 0x100 and 0x100000, and the latter makes the name comparison below run.
                if((dirtyFlags & 0x27L) != 0) {
                    if(emptySubClassType) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
        }
        java.lang.String startDateText = null;
        // Built only when a start date exists; the 0x23 block below supplies the undetermined form
        // for an empty one.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read mboundView5.getResources().getString(R.string.course_start_date, vmModel.startDate)
            startDateText = mboundView5.getResources().getString(R.string.course_start_date, vmModelStartDate);
        }
        int subClassTypeVisibility = 0;
        java.lang.String seatOpenText = null;
        // 0x4102000 joins state 0, name present and type present; each of these branches reads
        // fields of the model, so it is read and registered again here.
        if ((dirtyFlags & 0x4102000L) != 0) {

                // read vm.model
                if (vm != null) {
                    vmModel = vm.getModel();
                }
                updateRegistration(0, vmModel);
            // For state 0, classroom_seat_0 embeds the enroll time; the result waits in
            // seatOpenText and is chosen after the other state cases.
            if((dirtyFlags & 0x2000L) != 0) {
                // read vmModel.enrollTime
                if (vmModel != null) {
                    vmModelEnrollTime = vmModel.getEnrollTime();
                }
                // read mboundView10.getResources().getString(R.string.classroom_seat_0, vmModel.enrollTime)
                seatOpenText = mboundView10.getResources().getString(R.string.classroom_seat_0, vmModelEnrollTime);
            }
            // Reads the name again when either the name or the type is present; with a null model
            // the value read earlier stays.
            if((dirtyFlags & 0x4100000L) != 0) {
                    // read vmModel.name
                    vmModelName = ((vmModel != null) ? (vmModel.getName()) : (vmModelName));
                    // Guarded by 0x100000, which is set only for a non-empty type, so contains
                    // never receives a null argument.
                    if((dirtyFlags & 0x100000L) != 0) {

                            // read vmModel.name.contains(vmModel.subClassType)
                            boolean nameContainsSubClassType = ((vmModelName != null) ? (vmModelName.contains(vmModelSubClassType)) : false);
                        // The type label hides when the name already contains it. Name "Math A"
                        // with type "A" gives GONE; name "Math" with type "B" gives VISIBLE.
                        if((dirtyFlags & 0x100000L) != 0) {
                                if(nameContainsSubClassType) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                        }


                            // read vmModel.name.contains(vmModel.subClassType) ? View.GONE : View.VISIBLE
                            subClassTypeVisibility = ((nameContainsSubClassType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
        }
            java.lang.String addressText = null;
            // Only a present address (0x4000) is formatted here; the 0x23 block replaces an empty
            // one.
            if((dirtyFlags & 0x4000L) != 0) {
                // read mboundView9.getResources().getString(R.string.course_address, vmModel.address)
                addressText = mboundView9.getResources().getString(R.string.course_address, vmModelAddress);
            }
            // An empty type becomes the unknown string even though the view is hidden. Without
            // 0x27 the value is unused, because mboundView3 is not updated.
            if((dirtyFlags & 0x27L) != 0) {
                if(emptySubClassType) {
                        // read mboundView3.getResources().getString(R.string.unknown)
                        vmModelSubClassType = mboundView3.getResources().getString(R.string.unknown);
                }
            }
            else {
                vmModelSubClassType = null;
            }
            boolean stateIsOne = false;
            // For states other than 0, state 1 sets 0x80000000 and later gets classroom_seat_1
            // with the enroll time; any other state sets 0x40000000 and gets classroom_seat_2.
            if((dirtyFlags & 0x1000L) != 0) {
                // read vmModel.state == 1
                stateIsOne = vmModelState == 1;
                if(stateIsOne) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            java.lang.String startTimeText = null;
            if((dirtyFlags & 0x400000L) != 0) {
                // read mboundView6.getResources().getString(R.string.course_start_time, vmModel.startTime)
                startTimeText = mboundView6.getResources().getString(R.string.course_start_time, vmModelStartTime);
            }
            // Both grade strings target mboundView4; the 0x23 block below keeps one of them
            // according to gradeEqualsGradeEnd.
            java.lang.String gradeRangeText = null;
            if((dirtyFlags & 0x400L) != 0) {
                // read mboundView4.getResources().getString(R.string.tv_grade1, vmModel.grade, vmModel.gradeEnd)
                gradeRangeText = mboundView4.getResources().getString(R.string.tv_grade1, vmModelGrade, vmModelGradeEnd);
            }
            java.lang.String teacherText = null;
            // A present teacher (0x100000000) is formatted with class_teacher; an empty one gets
            // the undetermined form below.
            if((dirtyFlags & 0x100000000L) != 0) {
                // read mboundView8.getResources().getString(R.string.class_teacher, vmModel.teacher)
                teacherText = mboundView8.getResources().getString(R.string.class_teacher, vmModelTeacher);
            }
            java.lang.String gradeText = null;
            if((dirtyFlags & 0x800L) != 0) {
                // read mboundView4.getResources().getString(R.string.tv_grade, vmModel.grade)
                gradeText = mboundView4.getResources().getString(R.string.tv_grade, vmModelGrade);
            }
            java.lang.String classroomText = null;
            if((dirtyFlags & 0x1000000L) != 0) {
                // read mboundView7.getResources().getString(R.string.classroom_name, vmModel.classroom)
                classroomText = mboundView7.getResources().getString(R.string.classroom_name, vmModelClassroom);
            }
        // Applies the fallbacks: each empty field keeps its own format with the undetermined
        // string in place of the value. For example, an empty address still shows course_address
        // filled with undetermined, and an empty name becomes the unknown string.
        if((dirtyFlags & 0x23L) != 0) {
            if(!gradeEqualsGradeEnd) {
                    gradeText = gradeRangeText;
            }
            if(emptyAddress) {
                    // read mboundView9.getResources().getString(R.string.course_address, mboundView9.getResources().getString(R.string.undetermined))
                    addressText = mboundView9.getResources().getString(R.string.course_address, mboundView9.getResources().getString(R.string.undetermined));
            }
            if(emptyStartDate) {
                    // read mboundView5.getResources().getString(R.string.course_start_date, mboundView5.getResources().getString(R.string.undetermined))
                    startDateText = mboundView5.getResources().getString(R.string.course_start_date, mboundView5.getResources().getString(R.string.undetermined));
            }
            if(emptyStartTime) {
                    // read mboundView6.getResources().getString(R.string.course_start_time, mboundView6.getResources().getString(R.string.undetermined))
                    startTimeText = mboundView6.getResources().getString(R.string.course_start_time, mboundView6.getResources().getString(R.string.undetermined));
            }
            if(emptyClassroom) {
                    // read mboundView7.getResources().getString(R.string.classroom_name, mboundView7.getResources().getString(R.string.undetermined))
                    classroomText = mboundView7.getResources().getString(R.string.classroom_name, mboundView7.getResources().getString(R.string.undetermined));
            }
            if(emptyName) {
                    // read mboundView1.getResources().getString(R.string.unknown)
                    vmModelName = mboundView1.getResources().getString(R.string.unknown);
            }
            if(emptyTeacher) {
                    // read mboundView8.getResources().getString(R.string.class_teacher, mboundView8.getResources().getString(R.string.undetermined))
                    teacherText = mboundView8.getResources().getString(R.string.class_teacher, mboundView8.getResources().getString(R.string.undetermined));
            }
        }
        else {
            // Without 0x23 these views are not written, so the values are only cleared.
            vmModelName = null;
            gradeText = null;
            startDateText = null;
            addressText = null;
            startTimeText = null;
            classroomText = null;
            teacherText = null;
        }
        int mboundView3Visibility = 0;
        // An empty type hides mboundView3; otherwise the name comparison above decides.
        if ((dirtyFlags & 0x27L) != 0) {
            // read TextUtils.isEmpty(vmModel.subClassType) ? View.GONE : name-based visibility
            mboundView3Visibility = ((emptySubClassType) ? (android.view.View.GONE) : (subClassTypeVisibility));
        }
        java.lang.String seatText = null;
        // State 1 branch: the model is read again and its enroll time is formatted through
        // classroom_seat_1.
        if ((dirtyFlags & 0x80000000L) != 0) {

                // read vm.model
                if (vm != null) {
                    vmModel = vm.getModel();
                }
                updateRegistration(0, vmModel);

                // read vmModel.enrollTime
                if (vmModel != null) {
                    vmModelEnrollTime = vmModel.getEnrollTime();
                }


                // read mboundView10.getResources().getString(R.string.classroom_seat_1, vmModel.enrollTime)
                seatText = mboundView10.getResources().getString(R.string.classroom_seat_1, vmModelEnrollTime);
        }
        // For a state other than 0, any state but 1 switches to classroom_seat_2. Without bit
        // 0x1000 (state 0) the text is cleared before the state 0 check below.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (!stateIsOne) {
                // read mboundView10.getResources().getString(R.string.classroom_seat_2)
                seatText = mboundView10.getResources().getString(R.string.classroom_seat_2);
            }
        }
        else {
            seatText = null;
        }
        // The three blocks end with state 0 giving classroom_seat_0, 1 giving classroom_seat_1,
        // and anything else giving classroom_seat_2. For example, state 2 sets 0x1000, is not 1,
        // and keeps classroom_seat_2.
        if ((dirtyFlags & 0x3bL) != 0) {
            if (stateIsZero) {
                seatText = seatOpenText;
            }
        }
        else {
            seatText = null;
        }
        // The listeners never change, so they are attached only on the full-refresh bit set by
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.explainTV.setOnClickListener(mCallback102);
            this.selectTV.setOnClickListener(mCallback101);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // explainTV and selectTV have opposite visibility: no qualification shows explainTV, a
            // qualification shows selectTV.
            this.explainTV.setVisibility(explainVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, vmModelName);
            BindKt.drawableCourse(this.mboundView1, vmModelSeason, vmModelScale);
            TextViewBindingAdapter.setText(this.mboundView4, gradeText);
            TextViewBindingAdapter.setText(this.mboundView5, startDateText);
            TextViewBindingAdapter.setText(this.mboundView6, startTimeText);
            TextViewBindingAdapter.setText(this.mboundView7, classroomText);
            TextViewBindingAdapter.setText(this.mboundView8, teacherText);
            TextViewBindingAdapter.setText(this.mboundView9, addressText);
            // hasQualification is the clickable flag, so the row takes clicks only for a qualified
            // course while the listener stays set.
            ViewBindingAdapter.setOnClick(this.root, mCallback100, vmModelHasQualification);
            this.selectTV.setVisibility(selectVisibility);
            // BindKt receives the price formatted with fee and lessons as strings, plus the raw
            // lesson count.
            BindKt.priceText(this.tvAdapterCoursesPrice, priceText, vmModelLessons);
        }
        // Seat and quota views refresh on 0x3b, so changes to property 18 or 85 update them
        // without rebuilding the other texts.
        if ((dirtyFlags & 0x3bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, seatText);
            BindKt.courseQuota(this.mboundView11, vmModelRealNum, vmModelMaxNum, vmModelLargeClass, vmModelState, vmModelEnrollTime);
        }
        // The type view refreshes on 0x27, which includes property 54.
        if ((dirtyFlags & 0x27L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmModelSubClassType);
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every source id forwards to the same vm.onClick with the clicked view, so the view model
        // receives which of root (1), selectTV (2) or explainTV (3) was clicked; with no view
        // model the click does nothing.
        switch(sourceId) {
            case 1: {
                // mVm is read at click time, so a view model set after binding still receives the
                // click.
                com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.Adapter.ViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.Adapter.ViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.Adapter.ViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
