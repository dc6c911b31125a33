/*
 * Binds a course-details screen to a CourseListDetailsContract.ViewModel through the Android data
 * binding library. The constructor maps the layout's 21 views. setVm stores the view model and
 * marks it dirty, and executeBindings later reads vm.model.course and writes formatted text,
 * visibility, the pager adapter and the click listener into the views. Changes are kept as bits in
 * mDirtyFlags, guarded by synchronized(this): 0x1 for the course, 0x2 for the view model, 0x4 to
 * 0x80 for single course properties reported through onFieldChange, and 0x100 for a full
 * invalidation. executeBindings copies and clears those bits, then adds higher branch bits to its
 * local copy only to pick which text variant to build; clicks on confirmTV return through
 * _internalCallbackOnClick to the view model.
 */
package com.belnevik.sijiedu.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.pre.CourseListDetailsContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter;

import kotlin.Unit;

/**
 * Implements OnClickListener.Listener so the one OnClickListener built in the constructor can hand
 * its click back to _internalCallbackOnClick along with the source id it was created with.
 */
public class ActPreCourseListDetailsBindingImpl extends ActPreCourseListDetailsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 17 to 20 of the bindings array to views that carry an id but get no bound value;
     * mapBindings uses this table to find them so the super constructor can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 17);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.bottom, 20);
    }
    /**
     * These views have no id of their own, so they are reached only through these fields taken
     * from the bindings array; executeBindings writes text or visibility into each of them.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView15;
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
     * The single click listener for confirmTV is created once here, because executeBindings
     * attaches it only on a full invalidation (0x100).
     */
    @Nullable
    private final View.OnClickListener mCallback9;

    /**
     * mapBindings walks root and fills an array of 21 slots, one per bound or id-carrying view;
     * the private constructor then casts and stores them.
     */
    public ActPreCourseListDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActPreCourseListDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the course registered through
        // updateRegistration, and its notices reach onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[17]
            , (LinearLayout) bindings[20]
            , (CollapsingToolbarLayout) bindings[18]
            , (TextView) bindings[16]
            , (ImageView) bindings[2]
            , (View) bindings[19]
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[13]
            , (TextView) bindings[12]
            , (ViewPager) bindings[14]
            );
        // Clears the binding tags that mapBindings used to locate each view, so those view tags
        // are left null once setup is done.
        this.confirmTV.setTag(null);
        this.ivType.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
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
        this.root.setTag(null);
        this.tabLayout.setTag(null);
        this.tvAdapterCoursesPrice.setTag(null);
        this.viewPager.setTag(null);
        // Links root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // Sets 0x100, which every mask in executeBindings includes, so the first pass fills every
        // view, attaches the click listener and links the tabs with the pager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing is enough because 0x100 alone selects every
                // branch. The lock keeps this write from racing with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x100L;
        }
        // Schedules a later pass that runs executeBindings; no view is written here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit means executeBindings still has work to do. There are no child
            // bindings, so this check is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the variable id this binding accepts, the same id that setVm reports through
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was
        // not taken.
        if (47 == variableId) {
            setVm((CourseListDetailsContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CourseListDetailsContract.ViewModel Vm) {
        // The field is written before the bit is set, so a pass triggered by that bit reads the
        // new view model.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is part of every course mask and of 0x102. A new view model therefore
            // refreshes all course text and the pager adapter, but not the click listener or the
            // tab setup, which need 0x100.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's own vm property that it changed.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the course, is observed. A notice from any other slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModelCourse((CourseListRet.Course) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a course property id to one dirty bit and returns true to ask for a rebind; unknown ids
     * return false. Each bit drives only the views that use that property. For example, id 64 sets
     * 0x40, which falls only in the teacher mask 0x143, so only the teacher line is rebuilt.
     */
    private boolean onChangeVmModelCourse(CourseListRet.Course VmModelCourse, int fieldId) {
        // Id 0 marks the whole course as changed (0x1). Every course mask includes 0x1, so all
        // course views are rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // 0x80 falls in mask 0x183, the address.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a notice that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so the whole pass works with one view model even if setVm runs
        // meanwhile.
        CourseListDetailsContract.ViewModel vm = mVm;
        int realNum;
        boolean largeClass;
        int maxNum;
        String grade;
        String gradeEnd;
        boolean subSeasonNull;
        boolean stateZero;
        boolean gradeEqual;
        String subClassType;
        String name;
        boolean subClassTypeEmpty;
        boolean nameEmpty;
        String teacher;
        boolean teacherEmpty;
        String classroom;
        boolean classroomEmpty;
        String address;
        boolean addressEmpty;
        String startDate;
        boolean startDateEmpty;
        String startTime;
        boolean startTimeEmpty;
        String coursePrice;
        String bottomPrice;
        BasicFragmentPagerAdapter<Unit> vmAdapter;
        String scale;
        int state;
        CourseListDetailsContract.Model vmModel;
        String subSeason;
        CourseListRet.Course vmModelCourse;
        String season;
        String enrollTime;
        int lessons;

        // 0x1ff covers all nine stored bits. If none is set, every local falls back to its default
        // in the else branch, and no view below is written because each write has its own mask.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The adapter depends only on the view model, so course notices (0x1 and 0x4 to 0x80)
            // do not read it again.
            if ((dirtyFlags & 0x102L) != 0 && vm != null) {
                // read vm.adapter
                vmAdapter = vm.getAdapter();
            }
            else {
                vmAdapter = null;
            }

            if (vm != null) {
                // read vm.model
                vmModel = vm.getModel();
            }
            else {
                vmModel = null;
            }
            if (vmModel != null) {
                // read vm.model.course
                vmModelCourse = vmModel.getCourse();
            }
            else {
                vmModelCourse = null;
            }
            // Registering slot 0 on every pass moves the observer to whatever course the model
            // holds now, so property notices follow the current course.
            updateRegistration(0, vmModelCourse);

            // Values with no bit of their own are read only when the whole course, the view model
            // or everything is dirty (0x103). These are fee, lessons, grades, state, season,
            // scale, quota counts and enroll time.
            long dirtyCourse = dirtyFlags & 0x103L;
            if (dirtyCourse != 0) {
                String fee;
                if (vmModelCourse != null) {
                    realNum = vmModelCourse.getRealNum();
                    lessons = vmModelCourse.getLessons();
                    season = vmModelCourse.getSeason();
                    grade = vmModelCourse.getGrade();
                    scale = vmModelCourse.getScale();
                    gradeEnd = vmModelCourse.getGradeEnd();
                    largeClass = vmModelCourse.isLargeClass();
                    subSeason = vmModelCourse.getSubSeason();
                    enrollTime = vmModelCourse.getEnrollTime();
                    fee = vmModelCourse.getFee();
                    maxNum = vmModelCourse.getMaxNum();
                    state = vmModelCourse.getState();
                }
                else {
                    grade = null;
                    gradeEnd = null;
                    season = null;
                    scale = null;
                    subSeason = null;
                    enrollTime = null;
                    fee = null;
                    // With no course, the counts default to 0 and the state to 0, and state 0
                    // later selects the classroom_seat_0 text.
                    realNum = 0;
                    lessons = 0;
                    largeClass = false;
                    maxNum = 0;
                    state = 0;
                }

                String lessonsText = String.valueOf(lessons);
                subSeasonNull = subSeason == null;
                String feeText = String.valueOf(fee);
                // Bits 0x10000000 (state 0) and 0x8000000 (any other state) record which seat text
                // the later blocks build.
                stateZero = state == 0;
                if (dirtyCourse != 0) {
                    if (subSeasonNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    if (stateZero) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // When grade equals gradeEnd, the single-grade format is used; otherwise the range
                // format is used, and a null grade counts as unequal. For example, grade "3" with
                // gradeEnd "3" sets 0x400000 and later uses tv_grade, while "3" with "5" sets
                // 0x200000 and uses tv_grade1 with both values.
                gradeEqual = grade != null ? grade.equals(gradeEnd) : false;
                // The same price_lesson_period text, built from fee and lessons, feeds both the
                // header price view and the bottom price view.
                coursePrice = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                bottomPrice = mboundView15.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                if ((dirtyFlags & 0x103L) != 0) {
                    if (gradeEqual) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            else {
                coursePrice = null;
                bottomPrice = null;
                grade = null;
                gradeEnd = null;
                season = null;
                scale = null;
                subSeason = null;
                enrollTime = null;
                gradeEqual = false;
                realNum = 0;
                lessons = 0;
                subSeasonNull = false;
                largeClass = false;
                maxNum = 0;
                state = 0;
                stateZero = false;
            }

            // The name and sub-class type are read under mask 0x107, so course property 50
            // refreshes them as well as the course-wide bits.
            if ((dirtyFlags & 0x107L) != 0) {
                if (vmModelCourse != null) {
                    subClassType = vmModelCourse.getSubClassType();
                    name = vmModelCourse.getName();
                }
                else {
                    subClassType = null;
                    name = null;
                }

                // TextUtils.isEmpty treats null and an empty string alike, so either one later
                // shows the unknown placeholder.
                subClassTypeEmpty = TextUtils.isEmpty(subClassType);
                nameEmpty = TextUtils.isEmpty(name);
                if ((dirtyFlags & 0x103L) != 0) {
                    if (subClassTypeEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Bit 0x80000 (type not empty) later enables the check of whether the name already
                // contains the type.
                if ((dirtyFlags & 0x107L) != 0) {
                    if (subClassTypeEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x107L) != 0) {
                    if (nameEmpty) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            else {
                subClassType = null;
                name = null;
                subClassTypeEmpty = false;
                nameEmpty = false;
            }

            // Each of the following blocks reads one course property under its own mask and sets
            // an empty or non-empty branch bit. In the empty case the undetermined placeholder is
            // used later.
            long dirtyTeacher = dirtyFlags & 0x143L;
            if (dirtyTeacher != 0) {
                if (vmModelCourse != null) {
                    teacher = vmModelCourse.getTeacher();
                }
                else {
                    teacher = null;
                }
                teacherEmpty = TextUtils.isEmpty(teacher);
                if (dirtyTeacher != 0) {
                    if (teacherEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            else {
                teacher = null;
                teacherEmpty = false;
            }

            long dirtyClassroom = dirtyFlags & 0x123L;
            if (dirtyClassroom != 0) {
                if (vmModelCourse != null) {
                    classroom = vmModelCourse.getClassroom();
                }
                else {
                    classroom = null;
                }
                classroomEmpty = TextUtils.isEmpty(classroom);
                if (dirtyClassroom != 0) {
                    if (classroomEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
            else {
                classroom = null;
                classroomEmpty = false;
            }

            long dirtyAddress = dirtyFlags & 0x183L;
            if (dirtyAddress != 0) {
                if (vmModelCourse != null) {
                    address = vmModelCourse.getAddress();
                }
                else {
                    address = null;
                }
                addressEmpty = TextUtils.isEmpty(address);
                if (dirtyAddress != 0) {
                    if (addressEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            else {
                address = null;
                addressEmpty = false;
            }

            long dirtyStartDate = dirtyFlags & 0x10bL;
            if (dirtyStartDate != 0) {
                if (vmModelCourse != null) {
                    startDate = vmModelCourse.getStartDate();
                }
                else {
                    startDate = null;
                }
                startDateEmpty = TextUtils.isEmpty(startDate);
                if (dirtyStartDate != 0) {
                    if (startDateEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            else {
                startDate = null;
                startDateEmpty = false;
            }

            long dirtyStartTime = dirtyFlags & 0x113L;
            if (dirtyStartTime != 0) {
                if (vmModelCourse != null) {
                    startTime = vmModelCourse.getStartTime();
                }
                else {
                    startTime = null;
                }
                startTimeEmpty = TextUtils.isEmpty(startTime);
                if (dirtyStartTime != 0) {
                    if (startTimeEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                startTime = null;
                startTimeEmpty = false;
            }
        }
        else {
            // No stored bit is set, so every local gets a neutral default; all the view writes
            // below are skipped anyway.
            season = null;
            scale = null;
            vmModel = null;
            vmModelCourse = null;
            subClassType = null;
            name = null;
            grade = null;
            gradeEnd = null;
            subSeason = null;
            enrollTime = null;
            teacher = null;
            classroom = null;
            address = null;
            startDate = null;
            startTime = null;
            bottomPrice = null;
            coursePrice = null;
            vmAdapter = null;
            state = 0;
            gradeEqual = false;
            realNum = 0;
            subClassTypeEmpty = false;
            subSeasonNull = false;
            largeClass = false;
            nameEmpty = false;
            maxNum = 0;
            stateZero = false;
            teacherEmpty = false;
            classroomEmpty = false;
            addressEmpty = false;
            startDateEmpty = false;
            startTimeEmpty = false;
            lessons = 0;
        }

        String subClassTypeText;
        // An empty sub-class type shows the unknown string. A null sub-season is also replaced by
        // unknown before it reaches BindKt.checkS on ivType.
        if ((dirtyFlags & 0x103L) != 0) {
            if (subClassTypeEmpty) {
                subClassTypeText = mboundView3.getResources().getString(R.string.unknown);
            }
            else {
                subClassTypeText = subClassType;
            }
            if (subSeasonNull) {
                subSeason = ivType.getResources().getString(R.string.unknown);
            }
        }
        else {
            subSeason = null;
            subClassTypeText = null;
        }

        String seatText0;
        // For state 0, enrollTime is read again through vm.model.course and formatted into
        // classroom_seat_0. The slot-0 registration is repeated for the same course.
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (vm != null) {
                vmModel = vm.getModel();
            }
            if (vmModel != null) {
                vmModelCourse = vmModel.getCourse();
            }
            updateRegistration(0, vmModelCourse);
            if (vmModelCourse != null) {
                enrollTime = vmModelCourse.getEnrollTime();
            }
            seatText0 = mboundView10.getResources().getString(R.string.classroom_seat_0, enrollTime);
        }
        else {
            seatText0 = null;
        }

        String singleGradeText;
        // Bits 0x400000 and 0x200000 were chosen from gradeEqual above, so only the matching grade
        // variant is formatted and the other stays null.
        if ((dirtyFlags & 0x400000L) != 0) {
            singleGradeText = mboundView4.getResources().getString(R.string.tv_grade, grade);
        }
        else {
            singleGradeText = null;
        }

        String teacherText;
        if ((dirtyFlags & 0x800000L) != 0) {
            teacherText = mboundView8.getResources().getString(R.string.class_teacher, teacher);
        }
        else {
            teacherText = null;
        }

        String gradeRangeText;
        if ((dirtyFlags & 0x200000L) != 0) {
            gradeRangeText = mboundView4.getResources().getString(R.string.tv_grade1, grade, gradeEnd);
        }
        else {
            gradeRangeText = null;
        }

        String classroomText;
        if ((dirtyFlags & 0x80000000L) != 0) {
            classroomText = mboundView7.getResources().getString(R.string.classroom_name, classroom);
        }
        else {
            classroomText = null;
        }

        // When state is not 0, state 1 is told apart from the rest. State 1 sets 0x40000 for
        // classroom_seat_1 with enrollTime; any other state sets 0x20000 and later gets
        // classroom_seat_2 with no argument.
        long dirtyStateNotZero = dirtyFlags & 0x8000000L;
        boolean stateOne;
        if (dirtyStateNotZero != 0) {
            stateOne = state == 1;
            if (dirtyStateNotZero != 0) {
                if (stateOne) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            stateOne = false;
        }

        long dirtyTypeNotEmpty = dirtyFlags & 0x80000L;
        int typeInNameVisibility;
        // Reached only when the type is not empty (0x80000). A name that already contains the type
        // hides the type label with View.GONE (8); otherwise the label stays VISIBLE (0). For
        // example, name "Math Plus" with type "Plus" gives 8.
        if (dirtyTypeNotEmpty != 0) {
            boolean nameContainsType;
            if (name != null) {
                nameContainsType = name.contains(subClassType);
            }
            else {
                nameContainsType = false;
            }
            if (dirtyTypeNotEmpty != 0) {
                if (nameContainsType) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            // the type label is hidden when the course name already contains it
            if (nameContainsType) {
                typeInNameVisibility = 8;
            }
            else {
                typeInNameVisibility = 0;
            }
        }
        else {
            typeInNameVisibility = 0;
        }

        String addressText;
        if ((dirtyFlags & 0x2000L) != 0) {
            addressText = mboundView9.getResources().getString(R.string.course_address, address);
        }
        else {
            addressText = null;
        }

        String startDateText;
        if ((dirtyFlags & 0x2000000L) != 0) {
            startDateText = mboundView5.getResources().getString(R.string.course_start_date, startDate);
        }
        else {
            startDateText = null;
        }

        long dirtyNameType = dirtyFlags & 0x107L;
        // An empty or null name is shown as the unknown string. The nested ternary gives null when
        // mask 0x107 is clear, and in that case mboundView1's text is not written at all.
        String nameText = dirtyNameType != 0 ? nameEmpty ? mboundView1.getResources().getString(R.string.unknown) : name : null;

        String startTimeText;
        // A non-empty start time is formatted first. If it is empty, the next block fills the null
        // result with the same format around the undetermined string, so course_start_time always
        // gets a value when mask 0x113 is set.
        if ((dirtyFlags & 0x800L) != 0) {
            startTimeText = mboundView6.getResources().getString(R.string.course_start_time, startTime);
        }
        else {
            startTimeText = null;
        }
        long dirtyStartTime = dirtyFlags & 0x113L;
        if (dirtyStartTime != 0) {
            if (startTimeEmpty) {
                Resources resources = mboundView6.getResources();
                startTimeText = resources.getString(R.string.course_start_time, mboundView6.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startTimeText = null;
        }

        long dirtyAddress = dirtyFlags & 0x183L;
        // The same fallback applies to the address: when it is empty, course_address wraps the
        // undetermined string instead.
        if (dirtyAddress != 0) {
            if (addressEmpty) {
                Resources resources = mboundView9.getResources();
                addressText = resources.getString(R.string.course_address, mboundView9.getResources().getString(R.string.undetermined));
            }
        }
        else {
            addressText = null;
        }

        int subClassTypeVisibility;
        if (dirtyNameType != 0) {
            // An empty type always hides mboundView3; otherwise the name-contains-type result
            // decides.
            subClassTypeVisibility = subClassTypeEmpty ? 8 : typeInNameVisibility;
        }
        else {
            subClassTypeVisibility = 0;
        }

        long dirtyCourse = dirtyFlags & 0x103L;
        // Picks whichever grade text was built above, according to gradeEqual.
        String gradeText = dirtyCourse != 0 ? gradeEqual ? singleGradeText : gradeRangeText : null;

        long dirtyTeacher = dirtyFlags & 0x143L;
        // An empty teacher still gets the class_teacher format, filled with the undetermined
        // string.
        if (dirtyTeacher != 0) {
            if (teacherEmpty) {
                Resources resources = mboundView8.getResources();
                teacherText = resources.getString(R.string.class_teacher, mboundView8.getResources().getString(R.string.undetermined));
            }
        }
        else {
            teacherText = null;
        }

        long dirtyStartDate = dirtyFlags & 0x10bL;
        // An empty start date gets course_start_date around the undetermined string.
        if (dirtyStartDate != 0) {
            if (startDateEmpty) {
                startDateText = mboundView5.getResources()
                        .getString(R.string.course_start_date,
                        mboundView5.getResources().getString(R.string.undetermined));
            }
        }
        else {
            startDateText = null;
        }

        long dirtyClassroom = dirtyFlags & 0x123L;
        // An empty classroom gets classroom_name around the undetermined string.
        if (dirtyClassroom != 0) {
            if (classroomEmpty) {
                Resources resources = mboundView7.getResources();
                classroomText = resources.getString(R.string.classroom_name, mboundView7.getResources().getString(R.string.undetermined));
            }
        }
        else {
            classroomText = null;
        }

        String seatTextOther;
        // For state 1, the course is read again and classroom_seat_1 is formatted with its
        // enrollTime. stateOneCourse falls back to the course read earlier when the model is null.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (vm != null) {
                vmModel = vm.getModel();
            }
            CourseListRet.Course stateOneCourse = vmModel != null ? vmModel.getCourse() : vmModelCourse;
            updateRegistration(0, stateOneCourse);
            if (stateOneCourse != null) {
                enrollTime = stateOneCourse.getEnrollTime();
            }
            seatTextOther = mboundView10.getResources().getString(R.string.classroom_seat_1, enrollTime);
        }
        else {
            seatTextOther = null;
        }
        // Any non-zero state other than 1 replaces the text with classroom_seat_2. When the state
        // is 0, this bit is clear and seatTextOther stays null.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (!stateOne) {
                seatTextOther = mboundView10.getResources().getString(R.string.classroom_seat_2);
            }
        }
        else {
            seatTextOther = null;
        }

        // The final seat text is seatText0 for state 0 and seatTextOther for any other state. For
        // example, state 2 sets 0x8000000 and then 0x20000, which gives classroom_seat_2.
        String seatText = dirtyCourse != 0 ? stateZero ? seatText0 : seatTextOther : null;

        // The listener and the tab-to-pager link do not depend on the view model, so they run only
        // on a full invalidation (0x100).
        if ((dirtyFlags & 0x100L) != 0) {
            confirmTV.setOnClickListener(mCallback9);
            BindKt.setupWithViewPager(tabLayout, viewPager);
        }
        // Course-wide values are written only on 0x103. A single property notice such as 0x20
        // leaves price, seats, grade and quota untouched.
        if (dirtyCourse != 0) {
            BindKt.checkS(ivType, subSeason);
            BindKt.drawableCourse(mboundView1, season, scale);
            TextViewBindingAdapter.setText(mboundView10, seatText);
            BindKt.courseQuota(mboundView11, realNum, maxNum, largeClass, state, enrollTime);
            BindKt.priceText(mboundView15, bottomPrice, lessons);
            TextViewBindingAdapter.setText(mboundView3, subClassTypeText);
            TextViewBindingAdapter.setText(mboundView4, gradeText);
            BindKt.priceText(tvAdapterCoursesPrice, coursePrice, lessons);
        }
        // The name text and the type label's visibility are written together because both depend
        // on the name and the sub-class type.
        if (dirtyNameType != 0) {
            TextViewBindingAdapter.setText(mboundView1, nameText);
            mboundView3.setVisibility(subClassTypeVisibility);
        }
        if (dirtyStartDate != 0) {
            TextViewBindingAdapter.setText(mboundView5, startDateText);
        }
        if (dirtyStartTime != 0) {
            TextViewBindingAdapter.setText(mboundView6, startTimeText);
        }
        if (dirtyClassroom != 0) {
            TextViewBindingAdapter.setText(mboundView7, classroomText);
        }
        if (dirtyTeacher != 0) {
            TextViewBindingAdapter.setText(mboundView8, teacherText);
        }
        if (dirtyAddress != 0) {
            TextViewBindingAdapter.setText(mboundView9, addressText);
        }
        // The adapter is replaced only when the view model changes or on a full invalidation; a
        // null view model passes a null adapter.
        if ((dirtyFlags & 0x102L) != 0) {
            viewPager.setAdapter(vmAdapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean vmJavaLangObjectNull = false;
        CourseListDetailsContract.ViewModel vm = mVm;

        // With a null view model the click is dropped. sourceId is not checked because only one
        // callback, id 1, is created.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
