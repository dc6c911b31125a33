/*
 * Binds one enrollment list row to a MultipleEnrollContract.Adapter.ViewModel: the view model's
 * Info model, that model's Course and its Seat fill the row's texts, images and visibilities.
 * setVm and property changes on the registered model and course only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes only the
 * views whose masks overlap them. The low twelve bits record what changed, while higher bits are
 * set during a pass to record which branch each derived text or visibility takes. Clicks on five
 * views come back through numbered callbacks and each reaches the view model's onClick with the
 * clicked view.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.MultipleEnrollRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.main.pre.MultipleEnrollContract;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * Implements the callback Listener so the five OnClickListener objects built in the constructor
 * can route clicks back into _internalCallbackOnClick, tagged with their source ids.
 */
public class AdptPreMultipleEnrollBindingImpl extends AdptPreMultipleEnrollBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, so mapBindings can still place them
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id item in slot 23 of the 24-slot bindings array; the constructor
        // hands that slot to the base class as its FrameLayout.
        sViewsWithIds.put(R.id.item, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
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
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public AdptPreMultipleEnrollBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated root once into an array of 24 views, which the private constructor
        // then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AdptPreMultipleEnrollBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed objects, matching the two registrations in
        // executeBindings: slot 0 for the course and slot 1 for the model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (com.jiang.android.lib.widget.SwipeItemLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free once the view is held in a field.
        this.clearTV.setTag(null);
        this.deleteTV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.selectCourseTV.setTag(null);
        this.selectSeatTV.setTag(null);
        this.swipeItemLayout.setTag(null);
        this.timeTV.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        // Starts with a full invalidation so the first pass binds every view and installs the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 is part of every mask built from the low
                // twelve bits (0xfff, 0x807, 0x80f, 0xc06, 0xa06 and the rest). That makes one bit
                // enough to refresh every view. It is also the only bit that attaches the click
                // listeners and the scaled height.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any change bit has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47: id of the "vm" variable
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.MultipleEnrollContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.MultipleEnrollContract.Adapter.ViewModel Vm) {
        // The field is written before the lock is taken; executeBindings reads mVm only after it
        // has taken the flags, so the new value is seen by the next pass.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in every data mask but not in the 0x800-only mask, so a new view model
            // refreshes all texts and visibilities without reattaching the listeners.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the vm property changed, using the same id 47 that
        // setVariable accepts.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // course, 1 for the model.
        switch (localFieldId) {
            case 0 :
                // A true result from these handlers means a bit was set and a rebind should
                // follow.
                return onChangeVmModelCourse((com.belnevik.sijiedu.entity.CourseListRet.Course) object, fieldId);
            case 1 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.MultipleEnrollRet.Info) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModelCourse(com.belnevik.sijiedu.entity.CourseListRet.Course VmModelCourse, int fieldId) {
        // fieldId 0 means the whole course changed, so 0x1 joins 0x807 and reaches every
        // course-dependent view. Each other id sets one bit that reaches a single group. For
        // example, 50 sets 0x8, which only 0x80f tests, so the name and subclass views refresh
        // while grade, price and seat do not.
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
        // Unlisted property ids return false, so changes the row never displays trigger no rebind.
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.entity.MultipleEnrollRet.Info VmModel, int fieldId) {
        // A whole-model change sets 0x2, which lies inside every mask except the 0x800-only one,
        // so every data view is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the same lock the setters use. A change that
        // arrives while this pass runs sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setVm runs meanwhile.
        MultipleEnrollContract.Adapter.ViewModel vm = mVm;
        MultipleEnrollRet.Info vmModel = null;
        CourseListRet.Course vmModelCourse = null;
        SeatRet.Seat vmModelSeat = null;
        String vmModelCourseName = null;
        String vmModelCourseSubClassType = null;
        String vmModelCourseGrade = null;
        String vmModelCourseGradeEnd = null;
        String vmModelCourseSeason = null;
        String vmModelCourseScale = null;
        String vmModelCourseEnrollTime = null;
        String vmModelCourseTeacher = null;
        String vmModelCourseClassroom = null;
        String vmModelCourseAddress = null;
        String vmModelCourseStartDate = null;
        String vmModelCourseStartTime = null;
        int vmModelCourseLessons = 0;
        int vmModelCourseRealNum = 0;
        int vmModelCourseMaxNum = 0;
        int vmModelCourseState = 0;
        boolean vmModelCourseLargeClass = false;
        boolean vmModelCourseNotNull = false;
        boolean vmModelCourseNull = false;
        boolean vmModelCourseGradeEqualsGradeEnd = false;
        boolean vmModelCourseSubClassTypeEmpty = false;
        boolean vmModelCourseNameEmpty = false;
        boolean vmModelCourseTeacherEmpty = false;
        boolean vmModelCourseClassroomEmpty = false;
        boolean vmModelCourseAddressEmpty = false;
        boolean vmModelCourseStartDateEmpty = false;
        boolean vmModelCourseStartTimeEmpty = false;
        boolean vmModelSeatNull = false;
        // GONE while a course is chosen
        int courseChosenVisibility = 0;
        // GONE while no course is chosen
        int courseMissingVisibility = 0;
        // GONE when the course has no seat choice
        int chooseSeatVisibility = 0;
        String priceLessonPeriodText = null;
        String selectSeatText = null;
        String vmModelIcon = null;
        String vmModelText = null;
        String vmModelImage = null;
        String vmModelTime = null;

        // 0xfff covers every change bit, so this block runs on any change and reads the model
        // first.
        if ((dirtyFlags & 0xfffL) != 0) {
            if (vm != null) {
                // read vm.model
                vmModel = vm.getModel();
            }
            // Moves the slot-1 listener onto the current model, dropping the old one; a null model
            // simply leaves nothing observed in that slot.
            updateRegistration(1, vmModel);
            // 0xdff is 0xfff without 0x200, so a change that only affects the time text skips the
            // whole course section.
            if ((dirtyFlags & 0xdffL) != 0) {
                if (vmModel != null) {
                    // read vm.model.course
                    vmModelCourse = vmModel.getCourse();
                }
                // Re-observes the course in slot 0, so replacing the model's course also moves the
                // property listener to the new course.
                updateRegistration(0, vmModelCourse);
                // 0x807 is the full refresh group: invalidation, new vm, new model or new course.
                // Every plain course field is re-read here. With no course they keep their
                // defaults of null, 0 and false.
                if ((dirtyFlags & 0x807L) != 0) {
                    String vmModelCourseFee = null;
                    String vmModelCourseChooseSeat = null;
                    if (vmModelCourse != null) {
                        vmModelCourseRealNum = vmModelCourse.getRealNum();
                        vmModelCourseLessons = vmModelCourse.getLessons();
                        vmModelCourseSeason = vmModelCourse.getSeason();
                        vmModelCourseGrade = vmModelCourse.getGrade();
                        vmModelCourseScale = vmModelCourse.getScale();
                        vmModelCourseGradeEnd = vmModelCourse.getGradeEnd();
                        vmModelCourseLargeClass = vmModelCourse.isLargeClass();
                        vmModelCourseEnrollTime = vmModelCourse.getEnrollTime();
                        vmModelCourseFee = vmModelCourse.getFee();
                        vmModelCourseMaxNum = vmModelCourse.getMaxNum();
                        vmModelCourseChooseSeat = vmModelCourse.getChooseSeat();
                        vmModelCourseState = vmModelCourse.getState();
                    }
                    // The paired bits 0x200000 and 0x100000 record which way the null test went,
                    // for later masks in this pass.
                    vmModelCourseNotNull = vmModelCourse != null;
                    if ((dirtyFlags & 0x807L) != 0) {
                        if (vmModelCourseNotNull) {
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    // With no course the lessons default of 0 still formats, giving "0" in the
                    // price text.
                    String lessonsText = String.valueOf(vmModelCourseLessons);
                    String feeText = String.valueOf(vmModelCourseFee);
                    // Compares the seat-choice field with a fixed literal. A null field is not
                    // equal, so the seat row stays visible unless the course holds exactly that
                    // literal.
                    boolean chooseSeatNo = TextUtils.equals(vmModelCourseChooseSeat, "\u5426");
                    // A chosen course hides the course image and the select-course button; with
                    // none they stay visible.
                    courseChosenVisibility = vmModelCourseNotNull ? View.GONE : View.VISIBLE;
                    if ((dirtyFlags & 0x807L) != 0) {
                        if (chooseSeatNo) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // Grade "3" with gradeEnd "3" counts as equal and later shows the single-grade
                    // text. Grade "3" with gradeEnd "5", or a null grade, is not equal and uses
                    // the range text.
                    vmModelCourseGradeEqualsGradeEnd = vmModelCourseGrade != null ? vmModelCourseGrade.equals(vmModelCourseGradeEnd) : false;
                    // Fills the price_lesson_period format with the fee and lesson count.
                    // BindKt.priceText later receives it along with the raw count.
                    priceLessonPeriodText = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                    chooseSeatVisibility = chooseSeatNo ? View.GONE : View.VISIBLE;
                    if ((dirtyFlags & 0x807L) != 0) {
                        if (vmModelCourseGradeEqualsGradeEnd) {
                            dirtyFlags |= 0x8000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                }
                // 0x80f adds bit 0x8 to the full group, so a change to course property 50 re-reads
                // only the name and subclass type.
                if ((dirtyFlags & 0x80fL) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseSubClassType = vmModelCourse.getSubClassType();
                        vmModelCourseName = vmModelCourse.getName();
                    }
                    // TextUtils.isEmpty treats null and "" alike, so a missing course leads to the
                    // empty branches below.
                    vmModelCourseSubClassTypeEmpty = TextUtils.isEmpty(vmModelCourseSubClassType);
                    vmModelCourseNameEmpty = TextUtils.isEmpty(vmModelCourseName);
                    if ((dirtyFlags & 0x80fL) != 0) {
                        // 0x1000000 is set only when the subclass type is non-empty; that guards
                        // the contains call later, which needs a non-null argument.
                        if (vmModelCourseSubClassTypeEmpty) {
                            dirtyFlags |= 0x2000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if ((dirtyFlags & 0x807L) != 0) {
                        if (vmModelCourseSubClassTypeEmpty) {
                            dirtyFlags |= 0x200000000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x80fL) != 0) {
                        // An empty name takes 0x2000 and later shows the unknown string instead of
                        // the name.
                        if (vmModelCourseNameEmpty) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                }
                // The teacher, classroom, address, start date and start time blocks all follow one
                // pattern. Each reads one field under its own mask (0x807 plus that field's bit),
                // tests it for emptiness, and sets a pair of bits so the formatted text is built
                // only for a non-empty value.
                if ((dirtyFlags & 0x887L) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseTeacher = vmModelCourse.getTeacher();
                    }
                    vmModelCourseTeacherEmpty = TextUtils.isEmpty(vmModelCourseTeacher);
                    if ((dirtyFlags & 0x887L) != 0) {
                        if (vmModelCourseTeacherEmpty) {
                            dirtyFlags |= 0x20000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                }
                // 0xc07 includes the seat bit 0x400 because timeTV's visibility needs the course
                // null test even when only the seat changed.
                if ((dirtyFlags & 0xc07L) != 0) {
                    vmModelCourseNull = vmModelCourse == null;
                    if ((dirtyFlags & 0x807L) != 0) {
                        if (vmModelCourseNull) {
                            dirtyFlags |= 0x800000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc07L) != 0) {
                        if (vmModelCourseNull) {
                            // 0x4000000000 is set only when a course exists, and it later decides
                            // whether seat visibility is computed at all.
                            dirtyFlags |= 0x8000000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // With a course present the clear button and course info block stay visible;
                    // with none both are GONE.
                    if ((dirtyFlags & 0x807L) != 0 && vmModelCourseNull) {
                        courseMissingVisibility = View.GONE;
                    }
                    else {
                        courseMissingVisibility = View.VISIBLE;
                    }
                }
                if ((dirtyFlags & 0x847L) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseClassroom = vmModelCourse.getClassroom();
                    }
                    vmModelCourseClassroomEmpty = TextUtils.isEmpty(vmModelCourseClassroom);
                    if ((dirtyFlags & 0x847L) != 0) {
                        if (vmModelCourseClassroomEmpty) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x907L) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseAddress = vmModelCourse.getAddress();
                    }
                    vmModelCourseAddressEmpty = TextUtils.isEmpty(vmModelCourseAddress);
                    if ((dirtyFlags & 0x907L) != 0) {
                        if (vmModelCourseAddressEmpty) {
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x817L) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseStartDate = vmModelCourse.getStartDate();
                    }
                    vmModelCourseStartDateEmpty = TextUtils.isEmpty(vmModelCourseStartDate);
                    if ((dirtyFlags & 0x817L) != 0) {
                        if (vmModelCourseStartDateEmpty) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x827L) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseStartTime = vmModelCourse.getStartTime();
                    }
                    vmModelCourseStartTimeEmpty = TextUtils.isEmpty(vmModelCourseStartTime);
                    if ((dirtyFlags & 0x827L) != 0) {
                        if (vmModelCourseStartTimeEmpty) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                }
            }
            // The icon, caption and image come from the model itself, so 0x806 skips them when
            // only a course property changed.
            if ((dirtyFlags & 0x806L) != 0 && vmModel != null) {
                vmModelImage = vmModel.getImage();
                vmModelText = vmModel.getText();
                vmModelIcon = vmModel.getIcon();
            }
            // The seat is read on invalidation, a new vm or model, or a 0x400 change.
            if ((dirtyFlags & 0xc06L) != 0) {
                if (vmModel != null) {
                    // read vm.model.seat
                    vmModelSeat = vmModel.getSeat();
                }
                vmModelSeatNull = vmModelSeat == null;
                // Checks the bit set at the course-present branch, so the seat branch bits are
                // only marked when a course exists.
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    if (vmModelSeatNull) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xc06L) != 0) {
                    if (vmModelSeatNull) {
                        // 0x40000000000 marks a present seat and later gates formatting its row
                        // and column. 0x80000000000 marks the null case.
                        dirtyFlags = dirtyFlags | 0x2000000000L | 0x80000000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x1000000000L | 0x40000000000L;
                    }
                }
                // The button reads to_select_seat before any seat is chosen and reelect once one
                // is set.
                if (vmModelSeatNull) {
                    selectSeatText = selectSeatTV.getResources().getString(R.string.to_select_seat);
                }
                else {
                    selectSeatText = selectSeatTV.getResources().getString(R.string.reelect);
                }
            }
            // 0xa06 lets the time text follow property 93 on the model without touching anything
            // else.
            if ((dirtyFlags & 0xa06L) != 0 && vmModel != null) {
                // read vm.model.time
                vmModelTime = vmModel.getTime();
            }
        }

        String nameText = null;
        // An empty or missing name falls back to the unknown string. Otherwise the course name is
        // shown as is.
        if ((dirtyFlags & 0x80fL) != 0) {
            if (vmModelCourseNameEmpty) {
                nameText = mboundView10.getResources().getString(R.string.unknown);
            }
            else {
                nameText = vmModelCourseName;
            }
        }
        int seatVisibility = 0;
        // Seat visibility is worked out only when a course exists. Otherwise it keeps 0, which is
        // View.VISIBLE, but timeVisibility ignores it in that case.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (vmModel != null) {
                vmModelSeat = vmModel.getSeat();
            }
            vmModelSeatNull = vmModelSeat == null;
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (vmModelSeatNull) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xc06L) != 0) {
                if (vmModelSeatNull) {
                    dirtyFlags = dirtyFlags | 0x2000000000L | 0x80000000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x1000000000L | 0x40000000000L;
                }
            }
            seatVisibility = vmModelSeatNull ? View.GONE : View.VISIBLE;
        }
        String startDateText = null;
        // The start date format gets the real date only when it is non-empty. The empty case is
        // filled with the undetermined string further down.
        if ((dirtyFlags & 0x10000L) != 0) {
            startDateText = mboundView13.getResources().getString(R.string.course_start_date, vmModelCourseStartDate);
        }
        int subClassTypeInNameVisibility = 0;
        if ((dirtyFlags & 0x1000000L) != 0) {
            // Runs only for a non-empty subclass type, so contains never receives null. A null
            // name gives false, which keeps the subclass label visible.
            boolean nameContainsSubClassType = vmModelCourseName != null ? vmModelCourseName.contains(vmModelCourseSubClassType) : false;
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (nameContainsSubClassType) {
                    dirtyFlags |= 0x20000000000L;
                }
                else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            // The subclass label hides when the name already contains it. Name "Math Advanced"
            // with subclass "Advanced" gives GONE, while subclass "Elite" gives VISIBLE.
            subClassTypeInNameVisibility = nameContainsSubClassType ? View.GONE : View.VISIBLE;
        }
        String startTimeText = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            startTimeText = mboundView14.getResources().getString(R.string.course_start_time, vmModelCourseStartTime);
        }
        String teacherText = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            teacherText = mboundView16.getResources().getString(R.string.class_teacher, vmModelCourseTeacher);
        }
        String gradeRangeText = null;
        // Range and single grade texts are built only for the branch chosen at 361, using
        // tv_grade1 with both ends or tv_grade with one.
        if ((dirtyFlags & 0x4000000L) != 0) {
            gradeRangeText = mboundView12.getResources().getString(R.string.tv_grade1, vmModelCourseGrade, vmModelCourseGradeEnd);
        }
        String gradeSingleText = null;
        if ((dirtyFlags & 0x8000000L) != 0) {
            gradeSingleText = mboundView12.getResources().getString(R.string.tv_grade, vmModelCourseGrade);
        }
        // The classroom text is built only for a non-empty classroom; the empty case is replaced
        // below.
        String classroomText = (dirtyFlags & 0x400000L) != 0
                ? mboundView15.getResources().getString(R.string.classroom_name, vmModelCourseClassroom) : null;
        String addressText = null;
        if ((dirtyFlags & 0x100000000L) != 0) {
            addressText = mboundView17.getResources().getString(R.string.course_address, vmModelCourseAddress);
        }
        // An empty subclass type is replaced with the unknown string for the text. The
        // name-contains test has already run with the raw value, and the label is GONE in that
        // case anyway.
        if ((dirtyFlags & 0x807L) != 0) {
            if (vmModelCourseSubClassTypeEmpty) {
                vmModelCourseSubClassType = mboundView11.getResources().getString(R.string.unknown);
            }
        }
        else {
            // Outside the full group the subclass text is unused, since mboundView11's text is set
            // only under 0x807.
            vmModelCourseSubClassType = null;
        }
        if ((dirtyFlags & 0x827L) != 0) {
            // An empty start time still shows its label, with the undetermined string in place of
            // the value. A non-empty time keeps the text formatted earlier.
            if (vmModelCourseStartTimeEmpty) {
                startTimeText = mboundView14.getResources().getString(R.string.course_start_time,
                        mboundView14.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startTimeText = null;
        }
        if ((dirtyFlags & 0x817L) != 0) {
            if (vmModelCourseStartDateEmpty) {
                startDateText = mboundView13.getResources().getString(R.string.course_start_date,
                        mboundView13.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startDateText = null;
        }
        if ((dirtyFlags & 0x847L) != 0) {
            if (vmModelCourseClassroomEmpty) {
                classroomText = mboundView15.getResources().getString(R.string.classroom_name,
                        mboundView15.getResources().getString(R.string.undetermined));
            }
        }
        else {
            classroomText = null;
        }
        // Three outcomes: GONE for an empty subclass type, GONE when the name contains it, else
        // VISIBLE.
        int subClassTypeVisibility = (dirtyFlags & 0x80fL) != 0
                ? (vmModelCourseSubClassTypeEmpty ? View.GONE : subClassTypeInNameVisibility) : 0;
        // Picks the grade text formatted for whichever branch was chosen. Outside the full group
        // the text stays null and is not applied.
        String gradeText = (dirtyFlags & 0x807L) != 0
                ? (vmModelCourseGradeEqualsGradeEnd ? gradeSingleText : gradeRangeText) : null;
        if ((dirtyFlags & 0x887L) != 0) {
            if (vmModelCourseTeacherEmpty) {
                teacherText = mboundView16.getResources().getString(R.string.class_teacher,
                        mboundView16.getResources().getString(R.string.undetermined));
            }
        }
        else {
            teacherText = null;
        }
        if ((dirtyFlags & 0x907L) != 0) {
            if (vmModelCourseAddressEmpty) {
                addressText = mboundView17.getResources().getString(R.string.course_address,
                        mboundView17.getResources().getString(R.string.undetermined));
            }
        }
        else {
            addressText = null;
        }
        int timeVisibility = 0;
        if ((dirtyFlags & 0xc07L) != 0) {
            // timeTV shows only when a course exists and a seat is set. A course with no seat
            // gives GONE through seatVisibility, and no course gives GONE directly.
            timeVisibility = !vmModelCourseNull ? seatVisibility : View.GONE;
        }
        String seatText = null;
        // For a present seat at row 3, column 7, the seat_position format gets 3 and 7 and its
        // result is wrapped in classroom_seat.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            int vmModelSeatRow = 0;
            int vmModelSeatCol = 0;
            if (vmModelSeat != null) {
                vmModelSeatRow = vmModelSeat.getRow();
                vmModelSeatCol = vmModelSeat.getCol();
            }
            String seatPosition = mboundView19.getResources()
                    .getString(R.string.seat_position, vmModelSeatRow, vmModelSeatCol);
            seatText = mboundView19.getResources().getString(R.string.classroom_seat, seatPosition);
        }
        if ((dirtyFlags & 0xc06L) != 0) {
            if (vmModelSeatNull) {
                // With no seat the classroom_seat label is still shown, filled with an empty
                // string.
                seatText = mboundView19.getResources().getString(R.string.classroom_seat, "");
            }
        }
        else {
            seatText = null;
        }
        // Only full invalidation reaches this block, so the listeners and the height call are set
        // once per invalidateAll, not on every data change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.clearTV.setOnClickListener(mCallback2);
            this.deleteTV.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback1);
            // Passes mboundView7 and the fixed factor 5.0f to BindKt.scaleHeight.
            BindKt.scaleHeight(this.mboundView7, 5.0f);
            this.selectCourseTV.setOnClickListener(mCallback4);
            this.selectSeatTV.setOnClickListener(mCallback5);
        }
        // Everything that depends on the course as a whole is applied together here, from the
        // values computed in the 0x807 branches.
        if ((dirtyFlags & 0x807L) != 0) {
            this.clearTV.setVisibility(courseMissingVisibility);
            BindKt.drawableCourse(this.mboundView10, vmModelCourseSeason, vmModelCourseScale);
            TextViewBindingAdapter.setText(this.mboundView11, vmModelCourseSubClassType);
            TextViewBindingAdapter.setText(this.mboundView12, gradeText);
            this.mboundView18.setVisibility(chooseSeatVisibility);
            // Hands the enrolment counts, class size flag, state and enroll time to
            // BindKt.courseQuota, which fills mboundView21.
            BindKt.courseQuota(this.mboundView21, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseLargeClass, vmModelCourseState, vmModelCourseEnrollTime);
            this.mboundView7.setVisibility(courseChosenVisibility);
            this.mboundView9.setVisibility(courseMissingVisibility);
            this.selectCourseTV.setVisibility(courseChosenVisibility);
            // The row can be swiped only while a course is chosen, so a row with no course cannot
            // reach the delete button.
            this.swipeItemLayout.setSwipeAble(vmModelCourseNotNull);
            BindKt.priceText(this.tvAdapterCoursesPrice, priceLessonPeriodText, vmModelCourseLessons);
        }
        // Image loading and the caption are redone only for model-level changes, not for course
        // property changes.
        if ((dirtyFlags & 0x806L) != 0) {
            BindKt.display(this.mboundView1, vmModelIcon);
            TextViewBindingAdapter.setText(this.mboundView2, vmModelText);
            BindKt.display(this.mboundView7, vmModelImage);
        }
        // The name text and subclass visibility share the 0x80f mask, so they always refresh
        // together.
        if ((dirtyFlags & 0x80fL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, nameText);
            this.mboundView11.setVisibility(subClassTypeVisibility);
        }
        if ((dirtyFlags & 0x817L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, startDateText);
        }
        if ((dirtyFlags & 0x827L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, startTimeText);
        }
        if ((dirtyFlags & 0x847L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, classroomText);
        }
        if ((dirtyFlags & 0x887L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, teacherText);
        }
        if ((dirtyFlags & 0x907L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, addressText);
        }
        // The seat line and the select-seat button text change together, because both depend only
        // on whether the model has a seat.
        if ((dirtyFlags & 0xc06L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, seatText);
            TextViewBindingAdapter.setText(this.selectSeatTV, selectSeatText);
        }
        // The time text follows 0xa06, which includes the model-only bit 0x200.
        if ((dirtyFlags & 0xa06L) != 0) {
            TextViewBindingAdapter.setText(this.timeTV, vmModelTime);
        }
        // Visibility uses the wider 0xc07 mask because it depends on both the course and the seat.
        if ((dirtyFlags & 0xc07L) != 0) {
            this.timeTV.setVisibility(timeVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.pre.MultipleEnrollContract.Adapter.ViewModel vm = mVm;



        // Every case does the same thing: with a view model present it forwards the clicked view
        // to vm.onClick. The view model tells the five sources apart by that view. With no view
        // model the click is dropped.
        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm != null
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
