/*
 * Binds one pre-course list row to a CourseContract.Adapter.ViewModel. setVm stores the view
 * model, and changes to the observed PreCourseRet.Info model arrive through onFieldChange; both
 * only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock and reads only the model values those bits need. It formats them with string
 * resources, substitutes unknown or undetermined texts for empty values, and writes only the
 * affected views. Bits 0x1 to 0x80 record what changed, while higher bits are set only on the
 * local copy to choose each derived text, and row clicks go to the view model's onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * Implementing the Listener interface lets the single click listener built in the constructor call
 * back into _internalCallbackOnClick.
 */
public class AdptPreCourseBindingImpl extends AdptPreCourseBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_state has an id without a binding expression; putting it at index 15 makes
        // mapBindings return it as bindings[15], which the constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_state, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView10 receives the seat text chosen from the model state, while mboundView11 is
     * filled by BindKt.courseQuota.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * mboundView12 is passed to BindKt.checkShift with the enrolled count, the maximum count and
     * the started flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * mboundView3 shows the sub class type, or the unknown text when that is empty, and is hidden
     * when it is empty or equals the old class type.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView4 to mboundView9 show grade, start date, start time, classroom, teacher and
     * address, each formatted into a labelled string resource.
     */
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
    private final android.view.View.OnClickListener mCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdptPreCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 16 slots, indexes 0 to 15: one for each marked view, plus tv_state
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AdptPreCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the view model's Info model
        // through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        // Once a view is held in a field, its layout tag is no longer needed to find it, so the
        // tag is cleared and left free.
        this.item.setTag(null);
        this.ivType.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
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
        this.tvAdapterCoursesPrice.setTag(null);
        this.tvLessonTime.setTag(null);
        // setRootTag attaches this binding to the root view, so a later lookup on that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Setting bit 0x80 makes the first executeBindings fill every view and attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than ORing into them, because 0x80 alone already meets
        // every mask tested in executeBindings; for example 0x80 & 0x83 and 0x80 & 0x9b are both
        // non-zero.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still owed, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 47 is the only id this layout binds; any other id leaves the state untouched
        // and returns false.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.CourseContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.CourseContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 means the view model itself was replaced, and like 0x80 it falls inside
            // every mask, so the whole row is recomputed.
            mDirtyFlags |= 0x2L;
        }
        // The change is reported under the same id 47 that setVariable accepts, and requestRebind
        // then asks for executeBindings to run.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Info instance registered with updateRegistration in
        // executeBindings, and it is the only observed slot.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    // maps the observed model's property ids to dirty flag bits
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.PreCourseRet.Info VmModel, int fieldId) {
        // Property id 0 means the whole model changed, so it sets bit 0x1, which like 0x2 and 0x80
        // falls inside every mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unlisted property id returns false, meaning no view here depends on it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every model value starts as null, 0 or false, so a null vm or model drives each text
        // into its empty branch.
        com.belnevik.sijiedu.main.pre.CourseContract.Adapter.ViewModel vm = mVm;
        com.belnevik.sijiedu.entity.PreCourseRet.Info vmModel = null;
        java.lang.String vmModelAddress = null;
        java.lang.String vmModelTeacher = null;
        java.lang.String vmModelName = null;
        java.lang.String vmModelStartTime = null;
        java.lang.String vmModelClassroom = null;
        java.lang.String vmModelStartDate = null;
        java.lang.String vmModelNextStartTime = null;
        java.lang.String vmModelScale = null;
        java.lang.String vmModelNextLessonNo = null;
        java.lang.String vmModelSeason = null;
        java.lang.String vmModelFee = null;
        java.lang.String vmModelGrade = null;
        java.lang.String vmModelGradeEnd = null;
        java.lang.String vmModelSubSeason = null;
        java.lang.String vmModelSubClassType = null;
        java.lang.String vmModelEnrollTime = null;
        int vmModelLessons = 0;
        int vmModelNextLessonNo2 = 0;
        int vmModelState = 0;
        int vmModelRealNum = 0;
        int vmModelMaxNum = 0;
        boolean vmModelIsStarted = false;
        boolean vmModelIsLargeClass = false;
        boolean isEmptyAddress = false;
        boolean isEmptyTeacher = false;
        boolean isEmptyName = false;
        boolean isEmptyStartTime = false;
        boolean isEmptyClassroom = false;
        boolean isEmptyStartDate = false;
        boolean isEmptySubClassType = false;
        boolean gradeMatch = false;
        boolean stateZero = false;
        boolean subSeasonNull = false;
        java.lang.String priceLessonPeriod = null;

        // 0xff covers all eight change bits; when none is set this block is skipped, and later
        // branches see no derived bits.
        if ((dirtyFlags & 0xffL) != 0) {
            if (vm != null) {
                vmModel = vm.getModel();
            }
            // Registering slot 0 with the current model moves the property listener to a new Info
            // object when the view model's model changes.
            updateRegistration(0, vmModel);

            // 0x83 is the full-refresh set: invalidateAll, a new view model, or a whole-model
            // change.
            if ((dirtyFlags & 0x83L) != 0) {
                if (vmModel != null) {
                    vmModelNextStartTime = vmModel.getNextStartTime();
                    vmModelScale = vmModel.getScale();
                    vmModelAddress = vmModel.getAddress();
                    vmModelNextLessonNo = vmModel.getNextLessonNo();
                    vmModelTeacher = vmModel.getTeacher();
                    vmModelSeason = vmModel.getSeason();
                    vmModelLessons = vmModel.getLessons();
                    vmModelIsStarted = vmModel.isStarted();
                    vmModelGradeEnd = vmModel.getGradeEnd();
                    vmModelName = vmModel.getName();
                    vmModelStartTime = vmModel.getStartTime();
                    vmModelFee = vmModel.getFee();
                    vmModelNextLessonNo2 = vmModel.getNextLessonNo2();
                    vmModelClassroom = vmModel.getClassroom();
                    vmModelGrade = vmModel.getGrade();
                    vmModelStartDate = vmModel.getStartDate();
                }

                isEmptyAddress = TextUtils.isEmpty(vmModelAddress);
                isEmptyTeacher = TextUtils.isEmpty(vmModelTeacher);
                java.lang.String lessonsText = java.lang.String.valueOf(vmModelLessons);
                isEmptyName = TextUtils.isEmpty(vmModelName);
                isEmptyStartTime = TextUtils.isEmpty(vmModelStartTime);
                java.lang.String feeText = java.lang.String.valueOf(vmModelFee);
                isEmptyClassroom = TextUtils.isEmpty(vmModelClassroom);
                isEmptyStartDate = TextUtils.isEmpty(vmModelStartDate);

                // Each empty check picks one bit of a pair so later code knows which text to
                // build; for example an empty address sets 0x8000000 and a non-empty one sets
                // 0x4000000, and only the second formats course_address with the real address.
                if((dirtyFlags & 0x83L) != 0) {
                    if(isEmptyAddress) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(isEmptyTeacher) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(isEmptyName) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(isEmptyStartTime) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(isEmptyClassroom) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(isEmptyStartDate) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // A null grade counts as no match, which selects the range text built from grade
                // and gradeEnd; grade "3" with gradeEnd "3" instead selects the single-grade text
                // through 0x800000.
                gradeMatch = vmModelGrade != null ? vmModelGrade.equals(vmModelGradeEnd) : false;
                // Fee and lesson count are formatted into price_lesson_period; for example fee
                // "200" and 12 lessons pass "200" and "12", and BindKt.priceText2 receives this
                // string along with the raw numbers.
                priceLessonPeriod = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);

                if((dirtyFlags & 0x83L) != 0) {
                    if(gradeMatch) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }

            // Seat and quota values refresh under 0xe3, which is the full set plus bits 0x20 and
            // 0x40; state 0 sets 0x2000000 and any other state sets 0x1000000.
            if ((dirtyFlags & 0xe3L) != 0) {
                if (vmModel != null) {
                    vmModelRealNum = vmModel.getRealNum();
                    vmModelMaxNum = vmModel.getMaxNum();
                    vmModelIsLargeClass = vmModel.isLargeClass();
                    vmModelEnrollTime = vmModel.getEnrollTime();
                    vmModelState = vmModel.getState();
                }

                stateZero = vmModelState == 0;

                if((dirtyFlags & 0xe3L) != 0) {
                    if(stateZero) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x87L) != 0) {
                if (vmModel != null) {
                    vmModelSubSeason = vmModel.getSubSeason();
                }

                // Only a null sub season is later replaced by the unknown text; an empty string is
                // passed on unchanged.
                subSeasonNull = vmModelSubSeason == null;

                if((dirtyFlags & 0x87L) != 0) {
                    if(subSeasonNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            if ((dirtyFlags & 0x9bL) != 0) {
                if (vmModel != null) {
                    vmModelSubClassType = vmModel.getSubClassType();
                }

                // An empty sub class type sets 0x2000 to hide mboundView3, and a non-empty one
                // sets 0x1000 so it is compared with the old class type below; under 0x8b the same
                // test picks the unknown text (0x200000) or the real value (0x100000).
                isEmptySubClassType = TextUtils.isEmpty(vmModelSubClassType);

                if((dirtyFlags & 0x9bL) != 0) {
                    if(isEmptySubClassType) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x8bL) != 0) {
                    if(isEmptySubClassType) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
        }

        int subClassTypeVisibility = 0;
        java.lang.String seatTextWaiting = null;
        // This block runs only for a non-empty sub class type (0x1000) or state 0 (0x2000000), the
        // two cases that need extra model reads.
        if ((dirtyFlags & 0x2001000L) != 0) {
            if (vm != null) {
                vmModel = vm.getModel();
            }
            updateRegistration(0, vmModel);

            if ((dirtyFlags & 0x1000L) != 0) {
                java.lang.String vmModelClassTypeOld = null;
                if (vmModel != null) {
                    vmModelClassTypeOld = vmModel.getClassTypeOld();
                }
                // A null old class type never matches, so in that case the sub class type stays
                // visible.
                boolean sameClassType = vmModelClassTypeOld != null ? vmModelClassTypeOld.equals(vmModelSubClassType) : false;
                if((dirtyFlags & 0x1000L) != 0) {
                    if(sameClassType) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // the sub class type is hidden when it equals the old class type
                subClassTypeVisibility = sameClassType ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (vmModel != null) {
                    vmModelEnrollTime = vmModel.getEnrollTime();
                }
                // State 0 formats classroom_seat_0 with the enroll time; this text wins only at
                // the end, when stateZero holds.
                seatTextWaiting = mboundView10.getResources().getString(R.string.classroom_seat_0, vmModelEnrollTime);
            }
        }

        java.lang.String addressText = null;
        if ((dirtyFlags & 0x4000000L) != 0) {
            addressText = mboundView9.getResources().getString(R.string.course_address, vmModelAddress);
        }

        boolean stateOne = false;
        if ((dirtyFlags & 0x1000000L) != 0) {
            // For a non-zero state, 1 selects classroom_seat_1 with the enroll time through
            // 0x20000, and any other value selects classroom_seat_2, which takes no argument.
            stateOne = vmModelState == 1;
            if((dirtyFlags & 0x1000000L) != 0) {
                if(stateOne) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }

        // When 0x87 is clear ivType is not written, so nulling the value here has no visible
        // effect.
        if ((dirtyFlags & 0x87L) != 0) {
            if (subSeasonNull) {
                vmModelSubSeason = ivType.getResources().getString(R.string.unknown);
            }
        }
        else {
            vmModelSubSeason = null;
        }

        // The name falls back to the unknown text when empty; outside a full refresh it is null
        // and mboundView1 is left alone.
        java.lang.String nameText = (dirtyFlags & 0x83L) != 0
                ? (isEmptyName ? mboundView1.getResources().getString(R.string.unknown) : vmModelName)
                : null;

        java.lang.String gradeRangeText = null;
        if ((dirtyFlags & 0x400000L) != 0) {
            // The range text is built only when grades differ (0x400000) and replaces the
            // single-grade text further down.
            gradeRangeText = mboundView4.getResources().getString(R.string.tv_grade1, vmModelGrade, vmModelGradeEnd);
        }
        java.lang.String classroomText = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            classroomText = mboundView7.getResources().getString(R.string.classroom_name, vmModelClassroom);
        }
        java.lang.String startDateText = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            startDateText = mboundView5.getResources().getString(R.string.course_start_date, vmModelStartDate);
        }

        // The sub class type text is built under 0x8b, so id 41 alone (0x10) never rewrites it.
        java.lang.String subClassTypeText = (dirtyFlags & 0x8bL) != 0
                ? (isEmptySubClassType ? mboundView3.getResources().getString(R.string.unknown) : vmModelSubClassType)
                : null;

        java.lang.String startTimeText = null;
        if ((dirtyFlags & 0x40000000L) != 0) {
            startTimeText = mboundView6.getResources().getString(R.string.course_start_time, vmModelStartTime);
        }
        java.lang.String teacherText = null;
        if ((dirtyFlags & 0x100000000L) != 0) {
            teacherText = mboundView8.getResources().getString(R.string.class_teacher, vmModelTeacher);
        }
        java.lang.String gradeText = null;
        if ((dirtyFlags & 0x800000L) != 0) {
            gradeText = mboundView4.getResources().getString(R.string.tv_grade, vmModelGrade);
        }

        // An empty sub class type forces GONE; otherwise the VISIBLE or GONE result of the
        // old-type comparison stands.
        if ((dirtyFlags & 0x9bL) != 0) {
            if (isEmptySubClassType) {
                subClassTypeVisibility = View.GONE;
            }
        }
        else {
            subClassTypeVisibility = 0;
        }

        java.lang.String classroomDisplay = null;
        java.lang.String startDateDisplay = null;
        java.lang.String startTimeDisplay = null;
        // Each empty field keeps its label with a placeholder as the value: the classroom uses
        // undetermined2, and the other fields use undetermined.
        if ((dirtyFlags & 0x83L) != 0) {
            classroomDisplay = isEmptyClassroom
                    ? mboundView7.getResources().getString(R.string.classroom_name, mboundView7.getResources().getString(R.string.undetermined2))
                    : classroomText;
            if (!gradeMatch) {
                gradeText = gradeRangeText;
            }
            if (isEmptyAddress) {
                addressText = mboundView9.getResources().getString(R.string.course_address, mboundView9.getResources().getString(R.string.undetermined));
            }
            startDateDisplay = isEmptyStartDate
                    ? mboundView5.getResources().getString(R.string.course_start_date, mboundView5.getResources().getString(R.string.undetermined))
                    : startDateText;
            startTimeDisplay = isEmptyStartTime
                    ? mboundView6.getResources().getString(R.string.course_start_time, mboundView6.getResources().getString(R.string.undetermined))
                    : startTimeText;
            if (isEmptyTeacher) {
                teacherText = mboundView8.getResources().getString(R.string.class_teacher, mboundView8.getResources().getString(R.string.undetermined));
            }
        }
        else {
            gradeText = null;
            teacherText = null;
            addressText = null;
        }

        // Seat text is settled in three ordered steps: the state 1 text, then classroom_seat_2 for
        // any other non-zero state, then the waiting text for state 0; for example state 2 leaves
        // stateOne false and ends on classroom_seat_2.
        java.lang.String seatText = null;
        if ((dirtyFlags & 0x20000L) != 0) {
            if (vm != null) {
                vmModel = vm.getModel();
            }
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                vmModelEnrollTime = vmModel.getEnrollTime();
            }
            seatText = mboundView10.getResources().getString(R.string.classroom_seat_1, vmModelEnrollTime);
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (!stateOne) {
                seatText = mboundView10.getResources().getString(R.string.classroom_seat_2);
            }
        }
        else {
            // For state 0 bit 0x1000000 is clear, so the text is nulled here and then set to the
            // waiting text in the next step.
            seatText = null;
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            if (stateZero) {
                seatText = seatTextWaiting;
            }
        }
        else {
            seatText = null;
        }

        // The listener object never changes, so it is attached only when 0x80 is set, as on the
        // first pass.
        if ((dirtyFlags & 0x80L) != 0) {
            this.item.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            BindKt.checkS(this.ivType, vmModelSubSeason);
        }
        // A full refresh writes every text and passes raw model values to the BindKt helpers for
        // mboundView1, mboundView12, the price view and the lesson-time view.
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, nameText);
            BindKt.drawableCourse(this.mboundView1, vmModelSeason, vmModelScale);
            BindKt.checkShift(this.mboundView12, vmModelRealNum, vmModelMaxNum, vmModelIsStarted);
            TextViewBindingAdapter.setText(this.mboundView4, gradeText);
            TextViewBindingAdapter.setText(this.mboundView5, startDateDisplay);
            TextViewBindingAdapter.setText(this.mboundView6, startTimeDisplay);
            TextViewBindingAdapter.setText(this.mboundView7, classroomDisplay);
            TextViewBindingAdapter.setText(this.mboundView8, teacherText);
            TextViewBindingAdapter.setText(this.mboundView9, addressText);
            BindKt.priceText2(this.tvAdapterCoursesPrice, vmModelRealNum, vmModelMaxNum, vmModelIsStarted, vmModelNextLessonNo2, vmModelFee, priceLessonPeriod, vmModelLessons);
            BindKt.checkClass(this.tvLessonTime, vmModelNextStartTime, vmModelNextLessonNo);
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, seatText);
            BindKt.courseQuota(this.mboundView11, vmModelRealNum, vmModelMaxNum, vmModelIsLargeClass, vmModelState, vmModelEnrollTime);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, subClassTypeText);
        }
        // Visibility uses the wider 0x9b mask because bit 0x10 can change it without changing the
        // text.
        if ((dirtyFlags & 0x9bL) != 0) {
            this.mboundView3.setVisibility(subClassTypeVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        com.belnevik.sijiedu.main.pre.CourseContract.Adapter.ViewModel vm = mVm;
        if (vm != null) {
            vm.onClick(view);
        }
    }
}
