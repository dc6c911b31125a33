/*
 * Keeps the views of a course-details screen in sync with a view model and the two observable
 * objects behind it. The constructor takes 30 views from the inflated layout, creates three click
 * callbacks and marks the whole binding dirty. Assigning a view model, or a change notice from the
 * observed Model (slot 0) or Info (slot 1), sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, reads only the values the set bits call for,
 * builds the display strings, and pushes them into the views through TextViewBindingAdapter and
 * BindKt helpers. Clicks on the three buttons are all forwarded to the view model's onClick.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.pre.CourseDetailsContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter;

import kotlin.Unit;

/**
 * Implements OnClickListener.Listener so that each generated OnClickListener created in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ActPreCourseDetailsBindingImpl extends ActPreCourseDetailsBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to their slot in the bindings
     * array, so mapBindings can place them in slots 23 to 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 22 are filled from the layout's binding tags; the entries below cover the
        // remaining slots, so the array sized 30 in the constructor holds slots 0 through 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_toolbar_shadow, 23);
        sViewsWithIds.put(R.id.appBarLayout, 24);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 25);
        sViewsWithIds.put(R.id.tv_state, 26);
        sViewsWithIds.put(R.id.line, 27);
        sViewsWithIds.put(R.id.bottom, 28);
        sViewsWithIds.put(R.id.pb, 29);
    }
    /**
     * Holds one bit per pending change, read and cleared under this object's lock. 0x1 and 0x2
     * mark the Model or Info as changed as a whole. 0x4 marks a new view model. 0x8 and 0x10 to
     * 0x80 mark single properties. 0x100 marks a full invalidation. The starting value of -1 is
     * replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final FrameLayout mboundView21;
    @NonNull
    private final TextView mboundView3;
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
    // listeners
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback41;

    /**
     * mapBindings walks the view tree under root and returns an array of 30 entries indexed by
     * slot. The private constructor casts those entries to the view fields.
     */
    public ActPreCourseDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActPreCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 2 reserves two observable slots: slot 0 for the view model's Model and slot
        // 1 for its Info. These match the localFieldId values that onFieldChange handles.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[24]
            , (LinearLayout) bindings[28]
            , (CollapsingToolbarLayout) bindings[25]
            , (TextView) bindings[20]
            , (ImageView) bindings[4]
            , (View) bindings[27]
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[29]
            , (TextView) bindings[22]
            , (RelativeLayout) bindings[0]
            , (TabLayout) bindings[17]
            , (Toolbar) bindings[23]
            , (TextView) bindings[15]
            , (TextView) bindings[26]
            , (ViewPager) bindings[18]
            );
        // Clears the binding tag each view carried from the layout. mapBindings has already used
        // those tags to find the views.
        this.collectCourseTV.setTag(null);
        this.ivType.setTag(null);
        this.listIB.setTag(null);
        this.listNumTV.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (FrameLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        this.registerTV.setTag(null);
        this.root.setTag(null);
        this.tabLayout.setTag(null);
        this.tvLessonTime.setTag(null);
        this.viewPager.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 3);
        // Triggers the first full bind, so every view gets its initial text, listeners and
        // adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the invalidation bit alone. 0x100 is included
                // in every mask that executeBindings tests, so one full pass recomputes
                // everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((CourseDetailsContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CourseDetailsContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 47 changed, then schedules
        // executeBindings on the next frame.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((CourseDetailsContract.Model) object, fieldId);
            case 1 :
                return onChangeVmModelInfo((PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 is a notification about the whole object. Property 94 maps to 0x8, which
     * appears only in the 0x10d and 0x1ff masks. For example, a change to property 94 alone
     * refreshes just listNumTV.
     */
    private boolean onChangeVmModel(CourseDetailsContract.Model VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id maps to its own bit, so a single-property change recomputes only the views
     * whose masks contain that bit. Property 82 (0x10) reaches only the season path. Property 54
     * (0x20) reaches only the sub class type. Properties 18 (0x40) and 85 (0x80) reach the seat
     * and quota texts, and 18 also reaches the cart button.
     */
    private boolean onChangeVmModelInfo(PreCourseRet.Info VmModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 85) {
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
        // Takes and clears the flags atomically. A change that arrives while binding sets fresh
        // bits in mDirtyFlags and leads to another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseDetailsContract.ViewModel vm = mVm;
        String grade;
        String teacher;
        String startTime;
        String address;
        String startDate;
        String classroom;
        String gradeEnd;
        boolean teacherEmpty;
        boolean startTimeEmpty;
        boolean addressEmpty;
        boolean nameEmpty;
        boolean startDateEmpty;
        boolean classroomEmpty;
        boolean gradeSame;
        boolean largeClass;
        boolean stateIsZero;
        String subSeason;
        boolean subSeasonNull;
        boolean subClassTypeEmpty;
        String priceText;
        String courseListNumText;
        String season;
        int state;
        String nextLessonNo;
        String nextStartTime;
        String scale;
        String priceText2;
        CourseDetailsContract.Model model;
        String name;
        BasicFragmentPagerAdapter<Unit> adapter;
        String subClassType;
        int multipleEnrollVisibility;
        PreCourseRet.Info info;
        String enrollTime;
        int realNum;
        int maxNum;
        boolean started;
        int nextLessonNo2;
        String fee;
        int lessons;

        // 0x1ff covers every stored bit. When none is set, all locals fall to null, false or zero
        // in the outer else branch.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // The pager adapter is reread only for a new view model (0x4) or a full invalidation
            // (0x100).
            if ((dirtyFlags & 0x104L) != 0 && vm != null) {
                adapter = vm.getAdapter();
            } else {
                adapter = null;
            }
            if (vm != null) {
                model = vm.getModel();
            } else {
                model = null;
            }
            // Observes the current Model in slot 0. Registering a different object or null moves
            // or drops the previous observation, which is how replacing the view model stops
            // updates from the old Model.
            updateRegistration(0, model);
            // 0x10d covers the whole Model, a new view model, property 94 and full invalidation. A
            // null model shows "0".
            if ((dirtyFlags & 0x10dL) != 0) {
                courseListNumText = String.valueOf(model != null ? model.getCourseListNum() : 0);
            } else {
                courseListNumText = null;
            }
            // 0x1f7 is every stored bit except 0x8, because property 94 of the Model needs nothing
            // from Info.
            if ((dirtyFlags & 0x1f7L) != 0) {
                if (model != null) {
                    info = model.getInfo();
                } else {
                    info = null;
                }
                // Observes Info in slot 1, so its property notices reach onChangeVmModelInfo.
                updateRegistration(1, info);
                // 0x107 holds no single-property bit of Info. The detail texts are therefore
                // rebuilt only when Info, the Model or the view model is replaced, or on full
                // invalidation.
                if ((dirtyFlags & 0x107L) != 0) {
                    boolean multipleEnroll;
                    if (info != null) {
                        grade = info.getGrade();
                        season = info.getSeason();
                        gradeEnd = info.getGradeEnd();
                        teacher = info.getTeacher();
                        nextLessonNo = info.getNextLessonNo();
                        nextLessonNo2 = info.getNextLessonNo2();
                        nextStartTime = info.getNextStartTime();
                        startTime = info.getStartTime();
                        fee = info.getFee();
                        lessons = info.getLessons();
                        address = info.getAddress();
                        scale = info.getScale();
                        name = info.getName();
                        multipleEnroll = info.isMultipleEnroll();
                        startDate = info.getStartDate();
                        classroom = info.getClassroom();
                    } else {
                        gradeEnd = null;
                        grade = null;
                        season = null;
                        teacher = null;
                        nextLessonNo = null;
                        nextStartTime = null;
                        startTime = null;
                        fee = null;
                        address = null;
                        scale = null;
                        name = null;
                        startDate = null;
                        classroom = null;
                        nextLessonNo2 = 0;
                        lessons = 0;
                        multipleEnroll = false;
                    }
                    if (multipleEnroll) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                    // For example, grade "3" with gradeEnd "3" gives true and picks the
                    // single-grade string. Grade "3" with gradeEnd "5" picks the range string.
                    gradeSame = grade != null ? grade.equals(gradeEnd) : false;
                    teacherEmpty = TextUtils.isEmpty(teacher);
                    startTimeEmpty = TextUtils.isEmpty(startTime);
                    String feeText = String.valueOf(fee);
                    String lessonsText = String.valueOf(lessons);
                    addressEmpty = TextUtils.isEmpty(address);
                    nameEmpty = TextUtils.isEmpty(name);
                    multipleEnrollVisibility = multipleEnroll ? View.GONE : View.VISIBLE;
                    startDateEmpty = TextUtils.isEmpty(startDate);
                    classroomEmpty = TextUtils.isEmpty(classroom);
                    // Each check below sets one of two local bits. Only the bit for a non-empty
                    // value is later tested to format the labelled text; the empty case is
                    // replaced by an "undetermined" text when the detail texts are assembled.
                    if (teacherEmpty) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                    if (startTimeEmpty) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                    if (addressEmpty) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                    if (nameEmpty) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                    if (startDateEmpty) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                    if (classroomEmpty) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                    // The same fee and lesson count are formatted twice, once per price view,
                    // using each view's own resources.
                    priceText = mboundView16.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                    priceText2 = mboundView19.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                    if (gradeSame) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                } else {
                    priceText2 = null;
                    priceText = null;
                    gradeEnd = null;
                    grade = null;
                    season = null;
                    teacher = null;
                    nextLessonNo = null;
                    nextStartTime = null;
                    startTime = null;
                    fee = null;
                    address = null;
                    scale = null;
                    name = null;
                    startDate = null;
                    classroom = null;
                    gradeSame = false;
                    teacherEmpty = false;
                    startTimeEmpty = false;
                    nextLessonNo2 = 0;
                    lessons = 0;
                    multipleEnrollVisibility = 0;
                    addressEmpty = false;
                    nameEmpty = false;
                    startDateEmpty = false;
                    classroomEmpty = false;
                }
                // 0x1c7 adds properties 18 and 85 to the full-change bits, so the state and seat
                // counts refresh when either property changes.
                if ((dirtyFlags & 0x1c7L) != 0) {
                    if (info != null) {
                        state = info.getState();
                        enrollTime = info.getEnrollTime();
                        largeClass = info.isLargeClass();
                        maxNum = info.getMaxNum();
                        realNum = info.getRealNum();
                    } else {
                        enrollTime = null;
                        state = 0;
                        largeClass = false;
                        maxNum = 0;
                        realNum = 0;
                    }
                    // 0x400000000 later selects the state-0 seat text. 0x200000000 leads to the
                    // further check for state 1.
                    stateIsZero = state == 0;
                    if (stateIsZero) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                } else {
                    enrollTime = null;
                    state = 0;
                    largeClass = false;
                    maxNum = 0;
                    realNum = 0;
                    stateIsZero = false;
                }
                if ((dirtyFlags & 0x117L) != 0) {
                    if (info != null) {
                        subSeason = info.getSubSeason();
                    } else {
                        subSeason = null;
                    }
                    subSeasonNull = subSeason == null;
                    if (subSeasonNull) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                } else {
                    subSeason = null;
                    subSeasonNull = false;
                }
                // A non-empty type sets 0x80000, which later drives the check of whether the
                // course name already contains the type.
                if ((dirtyFlags & 0x127L) != 0) {
                    if (info != null) {
                        subClassType = info.getSubClassType();
                    } else {
                        subClassType = null;
                    }
                    subClassTypeEmpty = TextUtils.isEmpty(subClassType);
                    if (subClassTypeEmpty) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x1000000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000000L;
                    }
                } else {
                    subClassType = null;
                    subClassTypeEmpty = false;
                }
                // 0x147 covers property 18 and the full-change bits, matching the mask under which
                // the cart button is refreshed.
                if ((dirtyFlags & 0x147L) != 0) {
                    started = info != null ? info.isStarted() : false;
                } else {
                    started = false;
                }
            } else {
                subClassType = null;
                gradeEnd = null;
                info = null;
                grade = null;
                teacher = null;
                startTime = null;
                fee = null;
                address = null;
                name = null;
                startDate = null;
                classroom = null;
                enrollTime = null;
                subSeason = null;
                priceText = null;
                season = null;
                nextLessonNo = null;
                nextStartTime = null;
                scale = null;
                state = 0;
                gradeSame = false;
                teacherEmpty = false;
                startTimeEmpty = false;
                nextLessonNo2 = 0;
                lessons = 0;
                addressEmpty = false;
                nameEmpty = false;
                startDateEmpty = false;
                classroomEmpty = false;
                largeClass = false;
                stateIsZero = false;
                subSeasonNull = false;
                subClassTypeEmpty = false;
                maxNum = 0;
                started = false;
                realNum = 0;
                priceText2 = null;
                multipleEnrollVisibility = 0;
            }
        } else {
            subClassType = null;
            model = null;
            gradeEnd = null;
            courseListNumText = null;
            adapter = null;
            info = null;
            grade = null;
            priceText2 = null;
            teacher = null;
            startTime = null;
            fee = null;
            address = null;
            name = null;
            startDate = null;
            classroom = null;
            enrollTime = null;
            subSeason = null;
            priceText = null;
            season = null;
            nextLessonNo = null;
            nextStartTime = null;
            scale = null;
            state = 0;
            multipleEnrollVisibility = 0;
            gradeSame = false;
            teacherEmpty = false;
            startTimeEmpty = false;
            nextLessonNo2 = 0;
            lessons = 0;
            addressEmpty = false;
            nameEmpty = false;
            startDateEmpty = false;
            classroomEmpty = false;
            largeClass = false;
            stateIsZero = false;
            subSeasonNull = false;
            subClassTypeEmpty = false;
            maxNum = 0;
            started = false;
            realNum = 0;
        }

        String startTimeLabel;
        if ((dirtyFlags & 0x800000L) != 0) {
            startTimeLabel = mboundView8.getResources().getString(R.string.course_start_time, startTime);
        } else {
            startTimeLabel = null;
        }

        int nameContainsVisibility;
        String seatText0;
        // The mask combines 0x400000000 (state 0), 0x80000000 (non-empty name) and 0x80000
        // (non-empty sub class type). These bits are set only in the branches above, in this same
        // pass. Model and Info are read again and re-registered here.
        if ((dirtyFlags & 0x480080000L) != 0) {
            if (vm != null) {
                model = vm.getModel();
            }
            updateRegistration(0, model);
            if (model != null) {
                info = model.getInfo();
            }
            updateRegistration(1, info);
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (info != null) {
                    enrollTime = info.getEnrollTime();
                }
                // Formats the state-0 seat text with the enroll time.
                seatText0 = mboundView12.getResources().getString(R.string.classroom_seat_0, enrollTime);
            } else {
                seatText0 = null;
            }
            if ((dirtyFlags & 0x80080000L) != 0) {
                name = info != null ? info.getName() : name;
                if ((dirtyFlags & 0x80000L) != 0) {
                    // the sub class type label is hidden when the course name already contains it
                    boolean nameContainsSubClassType;
                    if (name != null) {
                        // Runs only under 0x80000, which is set only when the sub class type is
                        // non-empty, so contains gets a non-empty argument.
                        nameContainsSubClassType = name.contains(subClassType);
                    } else {
                        nameContainsSubClassType = false;
                    }
                    if (nameContainsSubClassType) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                    nameContainsVisibility = nameContainsSubClassType ? View.GONE : View.VISIBLE;
                } else {
                    nameContainsVisibility = 0;
                }
            } else {
                nameContainsVisibility = 0;
            }
        } else {
            seatText0 = null;
            nameContainsVisibility = 0;
        }

        boolean stateIsOne;
        // Reached only when state is nonzero. 0x10000 marks state 1 for the second seat text.
        if ((dirtyFlags & 0x200000000L) != 0) {
            stateIsOne = state == 1;
            if (stateIsOne) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
        } else {
            stateIsOne = false;
        }

        String gradeRangeText;
        if ((dirtyFlags & 0x800L) != 0) {
            gradeRangeText = mboundView6.getResources().getString(R.string.tv_grade1, grade, gradeEnd);
        } else {
            gradeRangeText = null;
        }
        // Nonzero when a season-related change happened. A null sub season is shown with the
        // "unknown" string; otherwise the sub season is passed as is.
        long seasonFlags = dirtyFlags & 0x117L;
        String seasonText = seasonFlags != 0 ? (subSeasonNull ? ivType.getResources().getString(R.string.unknown) : subSeason) : null;
        String gradeText;
        if ((dirtyFlags & 0x1000L) != 0) {
            gradeText = mboundView6.getResources().getString(R.string.tv_grade, grade);
        } else {
            gradeText = null;
        }
        String addressLabel;
        if ((dirtyFlags & 0x20000L) != 0) {
            addressLabel = mboundView11.getResources().getString(R.string.course_address, address);
        } else {
            addressLabel = null;
        }
        String classroomLabel;
        if ((dirtyFlags & 0x2000000L) != 0) {
            classroomLabel = mboundView9.getResources().getString(R.string.classroom_name, classroom);
        } else {
            classroomLabel = null;
        }
        String startDateLabel;
        if ((dirtyFlags & 0x2000L) != 0) {
            startDateLabel = mboundView7.getResources().getString(R.string.course_start_date, startDate);
        } else {
            startDateLabel = null;
        }
        long subClassTypeFlags = dirtyFlags & 0x127L;
        // An empty sub class type is replaced by the "unknown" string before it is set on its
        // view.
        if (subClassTypeFlags != 0) {
            if (subClassTypeEmpty) {
                subClassType = mboundView5.getResources().getString(R.string.unknown);
            }
        } else {
            subClassType = null;
        }
        String teacherLabel;
        // 0x200 means a non-empty teacher. The label for an empty teacher is built below from the
        // "undetermined" string.
        if ((dirtyFlags & 0x200L) != 0) {
            teacherLabel = mboundView10.getResources().getString(R.string.class_teacher, teacher);
        } else {
            teacherLabel = null;
        }

        // Every bit of 0x107 is also in 0x1c7 and 0x147, so realNum, maxNum and started are
        // already loaded whenever this block and the matching view updates run.
        long detailFlags = dirtyFlags & 0x107L;
        String nameText;
        String startTimeText;
        String gradeLabelText;
        String addressText;
        String classroomText;
        String startDateText;
        if (detailFlags != 0) {
            // An empty teacher still shows the teacher label, filled with the "undetermined"
            // string instead of a name.
            if (teacherEmpty) {
                Resources resources = mboundView10.getResources();
                teacherLabel = resources.getString(R.string.class_teacher, mboundView10.getResources().getString(R.string.undetermined));
            }
            // For example, grade "3" and gradeEnd "3" show the single-grade text; otherwise the
            // range text formatted with both values is shown.
            gradeLabelText = gradeSame ? gradeText : gradeRangeText;
            startDateText = startDateEmpty
                    ? mboundView7.getResources().getString(R.string.course_start_date, mboundView7.getResources().getString(R.string.undetermined))
                    : startDateLabel;
            addressText = addressEmpty
                    ? mboundView11.getResources().getString(R.string.course_address, mboundView11.getResources().getString(R.string.undetermined))
                    : addressLabel;
            startTimeText = startTimeEmpty
                    ? mboundView8.getResources().getString(R.string.course_start_time, mboundView8.getResources().getString(R.string.undetermined))
                    : startTimeLabel;
            classroomText = classroomEmpty
                    ? mboundView9.getResources().getString(R.string.classroom_name, mboundView9.getResources().getString(R.string.undetermined))
                    : classroomLabel;
            // An empty course name is shown as the "unknown" string.
            nameText = nameEmpty ? mboundView3.getResources().getString(R.string.unknown) : name;
        } else {
            teacherLabel = null;
            addressText = null;
            nameText = null;
            gradeLabelText = null;
            startDateText = null;
            startTimeText = null;
            classroomText = null;
        }
        // An empty type hides the view. A non-empty type is hidden only when the course name
        // contains it. For example, a name "Math Advanced" with type "Advanced" gives GONE.
        int subClassTypeVisibility = subClassTypeFlags != 0 ? (!subClassTypeEmpty ? nameContainsVisibility : View.GONE) : 0;

        String seatText1;
        // The state-1 text is formatted with the enroll time, after the Model and Info are read
        // and re-registered again.
        if ((dirtyFlags & 0x10000L) != 0) {
            CourseDetailsContract.Model seatModel = vm != null ? vm.getModel() : model;
            updateRegistration(0, seatModel);
            if (seatModel != null) {
                info = seatModel.getInfo();
            }
            updateRegistration(1, info);
            if (info != null) {
                enrollTime = info.getEnrollTime();
            }
            seatText1 = mboundView12.getResources().getString(R.string.classroom_seat_1, enrollTime);
        } else {
            seatText1 = null;
        }
        // Any state other than 0 or 1 overwrites the text with the third variant, which takes no
        // argument. When state is 0 the value becomes null, because seatText0 is chosen instead.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (!stateIsOne) {
                seatText1 = mboundView12.getResources().getString(R.string.classroom_seat_2);
            }
        } else {
            seatText1 = null;
        }
        // state 0 uses the first seat text, state 1 the second, any other state the third
        long seatFlags = dirtyFlags & 0x1c7L;
        String seatText = seatFlags != 0 ? (stateIsZero ? seatText0 : seatText1) : null;

        // 0x100 is set only by invalidateAll, so the listeners and the tab-to-pager link are
        // attached once per full invalidation rather than on every data change.
        if ((dirtyFlags & 0x100L) != 0) {
            collectCourseTV.setOnClickListener(mCallback40);
            listIB.setOnClickListener(mCallback39);
            registerTV.setOnClickListener(mCallback41);
            BindKt.setupWithViewPager(tabLayout, viewPager);
        }
        // The cart button is updated from the seat counts, state and started flag whenever any of
        // them may have changed.
        if ((dirtyFlags & 0x147L) != 0) {
            BindKt.checkShoppingCart(collectCourseTV, realNum, maxNum, state, started);
        }
        if (seasonFlags != 0) {
            BindKt.checkS(ivType, seasonText);
        }
        if ((dirtyFlags & 0x10dL) != 0) {
            TextViewBindingAdapter.setText(listNumTV, courseListNumText);
        }
        // All detail views are refreshed together. Each receives either its labelled value or its
        // "undetermined" or "unknown" replacement computed above.
        if (detailFlags != 0) {
            TextViewBindingAdapter.setText(mboundView10, teacherLabel);
            TextViewBindingAdapter.setText(mboundView11, addressText);
            // The container's state and both price views depend on the same seat counts and
            // started flag. Both price views also receive the next lesson number, fee and lesson
            // count.
            BindKt.checkShift(mboundView14, realNum, maxNum, started);
            BindKt.priceText2(mboundView16, realNum, maxNum, started, nextLessonNo2, fee, priceText, lessons);
            BindKt.priceText2(mboundView19, realNum, maxNum, started, nextLessonNo2, fee, priceText2, lessons);
            // The container is hidden when the course allows multiple enrollment and shown
            // otherwise.
            mboundView21.setVisibility(multipleEnrollVisibility);
            TextViewBindingAdapter.setText(mboundView3, nameText);
            BindKt.drawableCourse(mboundView3, season, scale);
            TextViewBindingAdapter.setText(mboundView6, gradeLabelText);
            TextViewBindingAdapter.setText(mboundView7, startDateText);
            TextViewBindingAdapter.setText(mboundView8, startTimeText);
            TextViewBindingAdapter.setText(mboundView9, classroomText);
            BindKt.checkv(registerTV, realNum, maxNum, started);
            BindKt.checkClass(tvLessonTime, nextStartTime, nextLessonNo);
        }
        // Seat text and quota share the 0x1c7 inputs, so a change to property 18 or 85 updates
        // both.
        if (seatFlags != 0) {
            TextViewBindingAdapter.setText(mboundView12, seatText);
            BindKt.courseQuota(mboundView13, realNum, maxNum, largeClass, state, enrollTime);
        }
        // Text and visibility are set together so an "unknown" placeholder never appears while the
        // type is hidden, or the reverse.
        if (subClassTypeFlags != 0) {
            TextViewBindingAdapter.setText(mboundView5, subClassType);
            mboundView5.setVisibility(subClassTypeVisibility);
        }
        // A null view model clears the pager's adapter.
        if ((dirtyFlags & 0x104L) != 0) {
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                CourseDetailsContract.ViewModel vm = mVm;
                if (vm != null) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                CourseDetailsContract.ViewModel vm = mVm;
                if (vm != null) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                CourseDetailsContract.ViewModel vm = mVm;
                if (vm != null) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
}
