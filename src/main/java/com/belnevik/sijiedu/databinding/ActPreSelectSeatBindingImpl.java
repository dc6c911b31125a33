/*
 * Binds a course record from the view model to the seat-selection screen and sends clicks on the
 * course row back to the view model. Observers in two slots watch the model (slot 1) and its
 * course (slot 0), and any change reported by them, or a call to setVm or invalidateAll, sets bits
 * in mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the
 * lock, reads only the course fields the set bits call for, and writes them to the views. Derived
 * bits for subject, address and visibility are added to a local copy and never stored back into
 * mDirtyFlags.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class ActPreSelectSeatBindingImpl extends ActPreSelectSeatBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layouts are mapped, so mapBindings handles only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views with ids to binding slots 11 to 13, which the constructor reads
        // back as the container, the school detail row and the tab layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLSchoolDetail, 11);
        sViewsWithIds.put(R.id.mTabLayout, 12);
        sViewsWithIds.put(R.id.container, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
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
    private final android.view.View.OnClickListener mCallback35;

    public ActPreSelectSeatBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots (0 to 13) match the highest index read from the bindings array in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActPreSelectSeatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 holds the course and slot 1 holds the
        // model, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.design.widget.TabLayout) bindings[12]
            );
        // Each mapped view's tag is cleared after mapping, so the tags used to find views are not
        // left on the widgets.
        this.courseLL.setTag(null);
        this.itemTextOne.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        setRootTag(root);
        // listeners
        mCallback35 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40 so the first executeBindings also attaches the click listener, which no
        // other bit does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value so later mask
                // tests see only this bit until others are added.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 47 is accepted; any other id leaves the binding unchanged and returns false so
        // the caller can try elsewhere.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.SelectSeatContract.ViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.SelectSeatContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls inside every mask in executeBindings (0x47, 0x4f, 0x57, 0x67), so a
            // new view model refreshes every course-bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the course and slot 1 is the model, matching the order of the
                // updateRegistration calls in executeBindings.
                return onChangeVmModelCourse((com.belnevik.sijiedu.entity.CourseListRet.Course) object, fieldId);
            case 1 :
                return onChangeVmModel((com.belnevik.sijiedu.main.pre.SelectSeatContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModelCourse(com.belnevik.sijiedu.entity.CourseListRet.Course VmModelCourse, int fieldId) {
        // Field id 0 means the whole course changed, so bit 0x1 refreshes every view; ids 50, 64
        // and 79 set the single bits read by the name, teacher and address masks.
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
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.pre.SelectSeatContract.Model VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    // A change to model field 71 sets the course bit 0x1 instead of the model bit,
                    // so it refreshes every course view in the same way as a change to the whole
                    // course.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during
            // binding sets new bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.SelectSeatContract.ViewModel vm = mVm;
        com.belnevik.sijiedu.main.pre.SelectSeatContract.Model vmModel = null;
        com.belnevik.sijiedu.entity.CourseListRet.Course vmModelCourse = null;
        java.lang.String vmModelCourseSubject = null;
        java.lang.String vmModelCourseSeason = null;
        java.lang.String vmModelCourseScale = null;
        java.lang.String vmModelCourseFee = null;
        java.lang.String vmModelCourseEnrollTime = null;
        java.lang.String vmModelCourseGradeAll = null;
        java.lang.String vmModelCourseNextLessonNo = null;
        java.lang.String vmModelCourseTime2 = null;
        java.lang.String vmModelCourseTeacher = null;
        java.lang.String vmModelCourseName = null;
        java.lang.String vmModelCourseAddress = null;
        int vmModelCourseRealNum = 0;
        int vmModelCourseLessons = 0;
        int vmModelCourseMaxNum = 0;
        int vmModelCourseState = 0;
        boolean vmModelCourseLargeClass = false;
        boolean subjectIsPhysics = false;
        boolean subjectIsChemistry = false;
        boolean addressEmpty = false;
        boolean hideGradeAll = false;
        int mboundView5Visibility = 0;
        java.lang.String addressText = null;
        java.lang.String mboundView8Text = null;

        // 0x7f covers every stored bit; the observers are registered again on each pass so they
        // follow a model or course that has been replaced.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (vm != null) {
                vmModel = vm.getModel();
            }
            updateRegistration(1, vmModel);
            if (vmModel != null) {
                vmModelCourse = vmModel.getCourse();
            }
            updateRegistration(0, vmModelCourse);

            // Bits 0x1, 0x2, 0x4 and 0x40 make up 0x47. If only field 79 changed, dirtyFlags is
            // 0x20, 0x20 & 0x47 is 0, and this whole block is skipped.
            if ((dirtyFlags & 0x47L) != 0) {
                    if (vmModelCourse != null) {
                        vmModelCourseRealNum = vmModelCourse.getRealNum();
                        vmModelCourseEnrollTime = vmModelCourse.getEnrollTime();
                        vmModelCourseFee = vmModelCourse.getFee();
                        vmModelCourseLessons = vmModelCourse.getLessons();
                        vmModelCourseSeason = vmModelCourse.getSeason();
                        vmModelCourseScale = vmModelCourse.getScale();
                        vmModelCourseGradeAll = vmModelCourse.getGradeAll();
                        vmModelCourseSubject = vmModelCourse.getSubject();
                        vmModelCourseMaxNum = vmModelCourse.getMaxNum();
                        vmModelCourseNextLessonNo = vmModelCourse.getNextLessonNo();
                        vmModelCourseState = vmModelCourse.getState();
                        vmModelCourseLargeClass = vmModelCourse.isLargeClass();
                        vmModelCourseTime2 = vmModelCourse.getTime2();
                    }

                subjectIsPhysics = android.text.TextUtils.equals(vmModelCourseSubject, "物理");
                // Bit 0x800 alone allows the second subject check below, so that check runs only
                // when this first comparison fails.
                if (subjectIsPhysics) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x57L) != 0) {
                if (vmModelCourse != null) {
                    vmModelCourseTeacher = vmModelCourse.getTeacher();
                }
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                if (vmModelCourse != null) {
                    vmModelCourseName = vmModelCourse.getName();
                }
            }
            if ((dirtyFlags & 0x67L) != 0) {
                if (vmModelCourse != null) {
                    vmModelCourseAddress = vmModelCourse.getAddress();
                }

                // A null address also counts as empty. Bits 0x400 and 0x200 choose between the
                // placeholder text and the real address.
                addressEmpty = android.text.TextUtils.isEmpty(vmModelCourseAddress);
                if (addressEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // only evaluated when the subject is not physics
        if ((dirtyFlags & 0x800L) != 0) {
            subjectIsChemistry = android.text.TextUtils.equals(vmModelCourseSubject, "化学");
        }
        if ((dirtyFlags & 0x200L) != 0) {
            addressText = mboundView8.getResources().getString(R.string.course_address, vmModelCourseAddress);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            // Both branches go through the course_address format string, and an empty address is
            // filled with the undetermined string instead of being shown blank.
            mboundView8Text = addressEmpty
                    ? mboundView8.getResources().getString(R.string.course_address, mboundView8.getResources().getString(R.string.undetermined))
                    : addressText;
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // The grade view is hidden when the subject equals either of the two literals;
            // subjectIsChemistry stays false unless bit 0x800 was set above.
            hideGradeAll = subjectIsPhysics ? true : subjectIsChemistry;
            if (hideGradeAll) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            mboundView5Visibility = hideGradeAll ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // Bit 0x40 is set only by invalidateAll, so the listener is attached once after
            // construction and not on every field change.
            this.courseLL.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextOne, vmModelCourseName);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextTwo, vmModelCourseScale);
            // Next lesson number, fee and lesson count are passed to BindKt.priceText3, which
            // composes the text for mboundView10.
            com.belnevik.sijiedu.main.vm.BindKt.priceText3(this.mboundView10, vmModelCourseNextLessonNo, vmModelCourseFee, vmModelCourseLessons);
            com.belnevik.sijiedu.main.vm.BindKt.seasonBgText(this.mboundView2, vmModelCourseSeason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmModelCourseGradeAll);
            this.mboundView5.setVisibility(mboundView5Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmModelCourseTime2);
            // Enrolment counts, class size, state and enrol time all go to BindKt.courseQuota,
            // which fills mboundView9.
            com.belnevik.sijiedu.main.vm.BindKt.courseQuota(this.mboundView9, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseLargeClass, vmModelCourseState, vmModelCourseEnrollTime);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmModelCourseTeacher);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8Text);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Reads mVm at click time; with no view model set the click is dropped, and sourceId is
        // not used because only one listener exists.
        com.belnevik.sijiedu.main.pre.SelectSeatContract.ViewModel vm = mVm;
        if (vm != null) {
            vm.onClick(callbackArg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
