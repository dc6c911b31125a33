/*
 * Keeps the course-details screen in step with its view model. Setting the view model, or a
 * property change on the observed course info object, sets bits in mDirtyFlags, requestRebind
 * schedules a pass, and executeBindings recomputes only the texts and visibilities those bits
 * cover before pushing them to the views. The low six bits are inputs: info object, view model,
 * three info properties and full refresh. Higher bits are set only on a local copy during a pass;
 * they record which branch of an empty or equality test was taken, so later steps build only the
 * string that branch needs. Clicks on the collect view are passed back to the view model's
 * onClick.
 */
package com.belnevik.sijiedu.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.pre.AlternativeCourseDetailsContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter;

import kotlin.Unit;

public class ActPreAlterbativeCourseDetailsBindingImpl extends ActPreAlterbativeCourseDetailsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 16 to 19 of the 20-entry array that mapBindings fills; those
     * views are found by id, while the other slots hold views found through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 16);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.bottom, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Each mboundViewN is slot N of the bindings array; executeBindings writes 1 name, 2 sub class
     * type, 3 grade, 4 start date, 5 start time, 6 classroom, 7 teacher, 8 address, 9 seat text,
     * 10 quota and 14 price.
     */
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the full-refresh bit 0x20; every later read or write happens
     * under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActPreAlterbativeCourseDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns 20 slots: tagged views at their own
        // index and the four id-only views at 16 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActPreAlterbativeCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means slot 0 is the only observed object, the course info
        // registered in executeBindings. Root 0, price 11, tabs 12, pager 13, collect 15 and the
        // id-only views go to the parent's public fields.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[16]
            , (LinearLayout) bindings[19]
            , (CollapsingToolbarLayout) bindings[17]
            , (TextView) bindings[15]
            , (View) bindings[18]
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[12]
            , (TextView) bindings[11]
            , (ViewPager) bindings[13]
            );
        // Clears each bound view's tag once lookup is done; setRootTag then tags the root so that
        // bind can later find this binding from the view.
        this.collectCourseTV.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because 0x20 alone is enough: every mask
                // tested in executeBindings includes it, so all views are rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only input bits are ever stored here, so any nonzero value means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 47 is the vm variable; any other id returns false and changes nothing.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.AlternativeCourseDetailsContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.AlternativeCourseDetailsContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies inside every data mask, so the adapter, the main texts, the quota and
            // the sub class type are all recomputed, but not the one-time listener setup behind
            // 0x20.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same id 47 that setVariable accepts, then asks for a
        // rebind.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the course info object registered through updateRegistration(0, ...);
        // no other local field exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModelInfo((com.belnevik.sijiedu.entity.PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModelInfo(com.belnevik.sijiedu.entity.PreCourseRet.Info VmModelInfo, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1; each of the other three ids sets
        // its own bit, and returning true asks for a rebind. Bit 0x4 reaches only the 0x27 sub
        // class type mask, while 0x8 and 0x10 reach only the 0x3b quota mask; unknown ids are
        // ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving while this pass
            // runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, and every later read in this pass uses that
        // snapshot.
        AlternativeCourseDetailsContract.ViewModel vm = mVm;
        BasicFragmentPagerAdapter<Unit> vmAdapter = null;
        AlternativeCourseDetailsContract.Model vmModel = null;
        PreCourseRet.Info vmModelInfo = null;
        String vmModelInfoGrade = null;
        String vmModelInfoGradeEnd = null;
        String vmModelInfoSeason = null;
        String vmModelInfoTeacher = null;
        String vmModelInfoStartTime = null;
        String vmModelInfoAddress = null;
        String vmModelInfoScale = null;
        String vmModelInfoName = null;
        String vmModelInfoStartDate = null;
        String vmModelInfoClassroom = null;
        String vmModelInfoSubClassType = null;
        String vmModelInfoEnrollTime = null;
        int vmModelInfoLessons = 0;
        int vmModelInfoState = 0;
        int vmModelInfoMaxNum = 0;
        int vmModelInfoRealNum = 0;
        boolean vmModelInfoLargeClass = false;
        boolean gradeEqualsGradeEnd = false;
        boolean teacherEmpty = false;
        boolean startTimeEmpty = false;
        boolean addressEmpty = false;
        boolean nameEmpty = false;
        boolean startDateEmpty = false;
        boolean classroomEmpty = false;
        boolean subClassTypeEmpty = false;
        boolean stateIsZero = false;
        String priceText = null;
        String adapterPriceText = null;

        // 0x3f covers all six input bits; inside, each group is tested with its own mask: 0x22 for
        // the adapter, 0x23 for the main texts, 0x3b for quota and seats, 0x27 for the sub class
        // type.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The adapter is re-read only when the view model changes or on a full refresh, not on
            // info property changes.
            if ((dirtyFlags & 0x22L) != 0) {
                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
            }

            if (vm != null) {
                // read vm.model
                vmModel = vm.getModel();
            }

            if (vmModel != null) {
                // read vm.model.info
                vmModelInfo = vmModel.getInfo();
            }
            // Registers the current info object as local field 0 and drops any earlier one, so its
            // property changes arrive through onFieldChange; a null info leaves nothing observed.
            updateRegistration(0, vmModelInfo);

            if ((dirtyFlags & 0x23L) != 0) {
                String vmModelInfoFee = null;

                if (vmModelInfo != null) {
                    // read vm.model.info.grade
                    vmModelInfoGrade = vmModelInfo.getGrade();
                    // read vm.model.info.season
                    vmModelInfoSeason = vmModelInfo.getSeason();
                    // read vm.model.info.gradeEnd
                    vmModelInfoGradeEnd = vmModelInfo.getGradeEnd();
                    // read vm.model.info.teacher
                    vmModelInfoTeacher = vmModelInfo.getTeacher();
                    // read vm.model.info.startTime
                    vmModelInfoStartTime = vmModelInfo.getStartTime();
                    // read vm.model.info.fee
                    vmModelInfoFee = vmModelInfo.getFee();
                    // read vm.model.info.lessons
                    vmModelInfoLessons = vmModelInfo.getLessons();
                    // read vm.model.info.address
                    vmModelInfoAddress = vmModelInfo.getAddress();
                    // read vm.model.info.scale
                    vmModelInfoScale = vmModelInfo.getScale();
                    // read vm.model.info.name
                    vmModelInfoName = vmModelInfo.getName();
                    // read vm.model.info.startDate
                    vmModelInfoStartDate = vmModelInfo.getStartDate();
                    // read vm.model.info.classroom
                    vmModelInfoClassroom = vmModelInfo.getClassroom();
                }

                // A null grade leaves gradeEqualsGradeEnd false, so the two-value grade text is
                // chosen later.
                if (vmModelInfoGrade != null) {
                    // read vm.model.info.grade.equals(vm.model.info.gradeEnd)
                    gradeEqualsGradeEnd = vmModelInfoGrade.equals(vmModelInfoGradeEnd);
                }
                teacherEmpty = TextUtils.isEmpty(vmModelInfoTeacher);
                startTimeEmpty = TextUtils.isEmpty(vmModelInfoStartTime);
                // With a null info the fee stays null and String.valueOf turns it into the text
                // null, while lessons stay 0.
                String feeText = String.valueOf(vmModelInfoFee);
                String lessonsText = String.valueOf(vmModelInfoLessons);
                addressEmpty = TextUtils.isEmpty(vmModelInfoAddress);
                nameEmpty = TextUtils.isEmpty(vmModelInfoName);
                startDateEmpty = TextUtils.isEmpty(vmModelInfoStartDate);
                classroomEmpty = TextUtils.isEmpty(vmModelInfoClassroom);
                if((dirtyFlags & 0x23L) != 0) {
                    // Each empty test records its outcome as a pair of bits. For example, a
                    // non-empty teacher sets 0x1000000, which later builds class_teacher from the
                    // teacher; an empty one sets 0x2000000 and leaves the text to the undetermined
                    // fallback further down.
                    if(teacherEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(startTimeEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(addressEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(nameEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(startDateEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(classroomEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read @string/price_lesson_period(String.valueOf(vm.model.info.fee), String.valueOf(vm.model.info.lessons))
                priceText = mboundView14.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                // The same price_lesson_period text, fee first and lessons second, is built twice,
                // once from each price view's own resources.
                adapterPriceText = tvAdapterCoursesPrice.getResources().getString(R.string.price_lesson_period, feeText, lessonsText);
                if((dirtyFlags & 0x23L) != 0) {
                    // An equal grade and grade end select the one-value tv_grade text through
                    // 0x20000000; otherwise 0x10000000 selects tv_grade1 with both values.
                    if(gradeEqualsGradeEnd) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }

            // 0x3b covers the info object, the view model, the info properties behind 0x8 and
            // 0x10, and full refresh; these reads feed the quota view and the seat text.
            if ((dirtyFlags & 0x3bL) != 0) {

                if (vmModelInfo != null) {
                    // read vm.model.info.state
                    vmModelInfoState = vmModelInfo.getState();
                    // read vm.model.info.enrollTime
                    vmModelInfoEnrollTime = vmModelInfo.getEnrollTime();
                    // read vm.model.info.largeClass
                    vmModelInfoLargeClass = vmModelInfo.isLargeClass();
                    // read vm.model.info.maxNum
                    vmModelInfoMaxNum = vmModelInfo.getMaxNum();
                    // read vm.model.info.realNum
                    vmModelInfoRealNum = vmModelInfo.getRealNum();
                }

                // read (vm.model.info.state) == (0)
                stateIsZero = vmModelInfoState == 0;
                // State 0 sets 0x8000000, which builds classroom_seat_0 from the enroll time; any
                // other state sets 0x4000000, which goes on to test for state 1. A null info
                // counts as state 0.
                if((dirtyFlags & 0x3bL) != 0) {
                    if(stateIsZero) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }

            // 0x27 adds the info property behind 0x4 to the base bits; only the sub class type
            // label depends on it.
            if ((dirtyFlags & 0x27L) != 0) {

                if (vmModelInfo != null) {
                    // read vm.model.info.subClassType
                    vmModelInfoSubClassType = vmModelInfo.getSubClassType();
                }

                subClassTypeEmpty = TextUtils.isEmpty(vmModelInfoSubClassType);
                if((dirtyFlags & 0x27L) != 0) {
                    // An empty sub class type sets 0x2000 and 0x200000, a non-empty one sets
                    // 0x1000 and 0x100000; of these, only 0x1000 is tested later, to compare the
                    // type with the name.
                    if(subClassTypeEmpty) {
                            dirtyFlags |= 0x2000L | 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x100000L;
                    }
                }
            }
        }

        String enrolledSeatText = null;
        int nameVisibility = 0;
        // Mask 0x8001400 is state 0, a non-empty sub class type or a non-empty name; model and
        // info are read again and slot 0 re-registered before use.
        if ((dirtyFlags & 0x8001400L) != 0) {

            if (vm != null) {
                vmModel = vm.getModel();
            }
            if (vmModel != null) {
                vmModelInfo = vmModel.getInfo();
            }
            updateRegistration(0, vmModelInfo);

            if ((dirtyFlags & 0x8000000L) != 0) {
                if (vmModelInfo != null) {
                    vmModelInfoEnrollTime = vmModelInfo.getEnrollTime();
                }
                // For state 0 the seat text is classroom_seat_0 filled with the enroll time, which
                // may be null.
                enrolledSeatText = mboundView9.getResources().getString(R.string.classroom_seat_0, vmModelInfoEnrollTime);
            }

            if ((dirtyFlags & 0x1400L) != 0) {
                if (vmModelInfo != null) {
                    vmModelInfoName = vmModelInfo.getName();
                }
                // Reached only with 0x1000 set, so the sub class type is non-empty when passed to
                // contains; a null name counts as not containing it.
                if ((dirtyFlags & 0x1000L) != 0) {
                    // hide the sub class type when the name already contains it
                    boolean nameContainsSubClassType = vmModelInfoName != null ? vmModelInfoName.contains(vmModelInfoSubClassType) : false;
                    if((dirtyFlags & 0x1000L) != 0) {
                        if(nameContainsSubClassType) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // nameVisibility feeds only the sub class type label at 619; for example, name
                    // Piano Basic with type Basic gives GONE.
                    nameVisibility = nameContainsSubClassType ? View.GONE : View.VISIBLE;
                }
            }
        }

        boolean stateIsOne = false;
        // Runs only for a non-zero state; state 1 sets 0x200 for the classroom_seat_1 text, and
        // any other non-zero state sets 0x100.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read (vm.model.info.state) == (1)
            stateIsOne = vmModelInfoState == 1;
            if((dirtyFlags & 0x4000000L) != 0) {
                if(stateIsOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        String classroomText = null;
        // Builds classroom_name from the classroom only when it is non-empty; the empty case is
        // filled in at the fallback block below.
        if ((dirtyFlags & 0x10000L) != 0) {
            classroomText = mboundView6.getResources().getString(R.string.classroom_name, vmModelInfoClassroom);
        }
        String gradeText = null;
        // The one-value grade text is built only when grade equals grade end; tv_grade1 below
        // covers the other case.
        if ((dirtyFlags & 0x20000000L) != 0) {
            gradeText = mboundView3.getResources().getString(R.string.tv_grade, vmModelInfoGrade);
        }
        String addressText = null;
        if ((dirtyFlags & 0x40L) != 0) {
            addressText = mboundView8.getResources().getString(R.string.course_address, vmModelInfoAddress);
        }
        String gradeRangeText = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            gradeRangeText = mboundView3.getResources().getString(R.string.tv_grade1, vmModelInfoGrade, vmModelInfoGradeEnd);
        }
        // An empty sub class type is replaced by the unknown string even though 619 hides the
        // label; outside 0x27 the value is cleared and never written.
        if ((dirtyFlags & 0x27L) != 0) {
            if (subClassTypeEmpty) {
                vmModelInfoSubClassType = mboundView2.getResources().getString(R.string.unknown);
            }
        }
        else {
            vmModelInfoSubClassType = null;
        }
        String teacherText = null;
        if ((dirtyFlags & 0x1000000L) != 0) {
            teacherText = mboundView7.getResources().getString(R.string.class_teacher, vmModelInfoTeacher);
        }
        String startTimeText = null;
        if ((dirtyFlags & 0x400000L) != 0) {
            startTimeText = mboundView5.getResources().getString(R.string.course_start_time, vmModelInfoStartTime);
        }
        String startDateText = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            startDateText = mboundView4.getResources().getString(R.string.course_start_date, vmModelInfoStartDate);
        }

        String gradeDisplayText = null;
        // Empty address, start date, classroom, start time and teacher keep their label but show
        // undetermined as the value; for example, an empty address gives course_address filled
        // with undetermined, and an empty name becomes unknown. Outside 0x23 these texts are
        // nulled but not written either.
        if ((dirtyFlags & 0x23L) != 0) {
            if (addressEmpty) {
                addressText = mboundView8.getResources().getString(R.string.course_address, mboundView8.getResources().getString(R.string.undetermined));
            }
            if (nameEmpty) {
                vmModelInfoName = mboundView1.getResources().getString(R.string.unknown);
            }
            if (startDateEmpty) {
                startDateText = mboundView4.getResources().getString(R.string.course_start_date, mboundView4.getResources().getString(R.string.undetermined));
            }
            if (classroomEmpty) {
                classroomText = mboundView6.getResources().getString(R.string.classroom_name, mboundView6.getResources().getString(R.string.undetermined));
            }
            if (startTimeEmpty) {
                startTimeText = mboundView5.getResources().getString(R.string.course_start_time, mboundView5.getResources().getString(R.string.undetermined));
            }
            if (teacherEmpty) {
                teacherText = mboundView7.getResources().getString(R.string.class_teacher, mboundView7.getResources().getString(R.string.undetermined));
            }
            // gradeDisplayText stays null outside 0x23, where mboundView3 is not written.
            gradeDisplayText = gradeEqualsGradeEnd ? gradeText : gradeRangeText;
        }
        else {
            addressText = null;
            vmModelInfoName = null;
            startDateText = null;
            startTimeText = null;
            classroomText = null;
            teacherText = null;
        }
        // An empty sub class type hides its label; otherwise the label follows nameVisibility,
        // which stays VISIBLE unless the name contains the type.
        int subClassTypeVisibility = ((dirtyFlags & 0x27L) != 0) ? (subClassTypeEmpty ? View.GONE : nameVisibility) : 0;

        String seatText = null;
        // For state 1 the seat text is classroom_seat_1 with the enroll time; model and info are
        // read again and slot 0 re-registered first.
        if ((dirtyFlags & 0x200L) != 0) {

            if (vm != null) {
                vmModel = vm.getModel();
            }
            if (vmModel != null) {
                vmModelInfo = vmModel.getInfo();
            }
            updateRegistration(0, vmModelInfo);
            if (vmModelInfo != null) {
                vmModelInfoEnrollTime = vmModelInfo.getEnrollTime();
            }
            seatText = mboundView9.getResources().getString(R.string.classroom_seat_1, vmModelInfoEnrollTime);
        }
        // Any non-zero state other than 1 uses classroom_seat_2, which takes no argument; for
        // state 0 seatText stays null here.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (!stateIsOne) {
                seatText = mboundView9.getResources().getString(R.string.classroom_seat_2);
            }
        }
        else {
            seatText = null;
        }
        // For example, state 0 picks classroom_seat_0, state 1 picks classroom_seat_1 and state 2
        // picks classroom_seat_2; outside 0x3b nothing is picked and mboundView9 is not written.
        String quotaSeatText = ((dirtyFlags & 0x3bL) != 0) ? (stateIsZero ? enrolledSeatText : seatText) : null;

        // Only a full refresh (0x20) wires the collect click and links the tabs to the pager; the
        // same pass also matches 0x22 and sets the adapter at the end.
        if ((dirtyFlags & 0x20L) != 0) {

            this.collectCourseTV.setOnClickListener(mCallback17);
            BindKt.setupWithViewPager(this.tabLayout, this.viewPager);
        }


        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vmModelInfoName);
            // Besides its text, the name view gets season and scale through BindKt.drawableCourse,
            // and both price views get the formatted text plus the lesson count.
            BindKt.drawableCourse(this.mboundView1, vmModelInfoSeason, vmModelInfoScale);
            BindKt.priceText(this.mboundView14, priceText, vmModelInfoLessons);
            TextViewBindingAdapter.setText(this.mboundView3, gradeDisplayText);
            TextViewBindingAdapter.setText(this.mboundView4, startDateText);
            TextViewBindingAdapter.setText(this.mboundView5, startTimeText);
            TextViewBindingAdapter.setText(this.mboundView6, classroomText);
            TextViewBindingAdapter.setText(this.mboundView7, teacherText);
            TextViewBindingAdapter.setText(this.mboundView8, addressText);
            BindKt.priceText(this.tvAdapterCoursesPrice, adapterPriceText, vmModelInfoLessons);
        }


        if ((dirtyFlags & 0x3bL) != 0) {

            // The quota view gets the raw counts, the large-class flag, the state and the enroll
            // time, which stay 0, false or null when info is null.
            BindKt.courseQuota(this.mboundView10, vmModelInfoRealNum, vmModelInfoMaxNum, vmModelInfoLargeClass, vmModelInfoState, vmModelInfoEnrollTime);
            TextViewBindingAdapter.setText(this.mboundView9, quotaSeatText);
        }


        if ((dirtyFlags & 0x27L) != 0) {

            // Text and visibility are set together, so a hidden label still holds the unknown
            // string.
            TextViewBindingAdapter.setText(this.mboundView2, vmModelInfoSubClassType);
            this.mboundView2.setVisibility(subClassTypeVisibility);
        }


        if ((dirtyFlags & 0x22L) != 0) {

            // Runs when the view model changes or on a full refresh; a null view model sets a null
            // adapter.
            this.viewPager.setAdapter(vmAdapter);
        }
    }
    // Listener CallBack
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belnevik.sijiedu.main.pre.AlternativeCourseDetailsContract.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Clicks from mCallback17, source id 1, land here; sourceId is not checked, and a click
        // with a null view model does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClick(callbackArg_0);
        }
    }
}
