/*
 * Keeps one shopping-cart row in step with a view model's ShoppingCart and that cart's Course.
 * Setters and change callbacks only OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, reads only the values whose masks
 * match, and writes only the affected views. The cart and course are observed through registration
 * slots 1 and 0, refreshed on every pass that has dirty bits. All five click listeners route
 * through _internalCallbackOnClick to the view model's onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class AdptPreShoppingCartBindingImpl extends AdptPreShoppingCartBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps two view ids to bindings-array slots 18 and 19. The constructor hands those slots to
     * the base class as progressBar and item.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297149, 18);
        sViewsWithIds.put(R.id.item, 19);
    }
    /**
     * The mboundView fields are views taken from the bindings array that receive bound values but
     * are not exposed by the base class. The number in each name is its slot.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on. mCallback18 has
     * id 1, and the ids rise by one up to mCallback22 with id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills a 20-element array. The private constructor
     * then picks the views out of it by slot.
     */
    public AdptPreShoppingCartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AdptPreShoppingCartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two observed objects handled in
        // onFieldChange: slot 0 for the Course and slot 1 for the ShoppingCart. Slot 0 of the
        // array is the root swipeItemLayout.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (com.jiang.android.lib.widget.SwipeItemLayout) bindings[0]
            );
        // Once the views are captured, their tags are reset to null. setRootTag then associates
        // this binding with the root view.
        this.addCartIB.setTag(null);
        this.deleteAllTV.setTag(null);
        this.item1.setTag(null);
        this.itemTextOne.setTag(null);
        this.itemTextTwo.setTag(null);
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
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageButton) bindings[9];
        this.mboundView9.setTag(null);
        this.selectSeatTV.setTag(null);
        this.swipeItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        // The source ids are 1 for deleteAllTV, 2 for addCartIB, 3 for item1, 4 for mboundView9
        // and 5 for selectSeatTV, matching how the listeners are attached in executeBindings.
        mCallback21 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Sets the 0x80 bit, so the first pass reads every value and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x80 is contained in every mask that executeBindings tests, so any
     * earlier bits are covered by the single full pass this requests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is unprocessed. mDirtyFlags starts with all bits set, so this also
     * holds before the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 47 is accepted, the same id that setVm reports through
     * notifyPropertyChanged. Any other id returns false without casting the value, which tells the
     * caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in the 0x86 and 0x87 masks and in every narrower course mask. A new view model
     * therefore refreshes enrollMsg1 and every course-derived view on the next pass.
     */
    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Receives change notices from the two registered objects by slot. Returning true tells the
     * base class the change matters and a rebind is required. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModelCourse((com.belnevik.sijiedu.entity.CourseListRet.Course) object, fieldId);
            case 1 :
                return onChangeVmModel((com.belnevik.sijiedu.entity.ShoppingCart) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, which the binding library uses when all properties change, sets 0x1, which lies
     * inside every course mask. Each other id sets its own bit. For example, a name change sets
     * 0x10, which only the 0x97 name mask and the outer 0xff test pick up, so only itemTextOne is
     * rewritten. Unlisted ids return false and trigger no rebind.
     */
    private boolean onChangeVmModelCourse(com.belnevik.sijiedu.entity.CourseListRet.Course VmModelCourse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // seat
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // name
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // teacher
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // time
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification of the ShoppingCart counts. It sets 0x2, which reaches
     * enrollMsg1 through the 0x86 mask and every course mask. Changes to a single cart property
     * return false and are ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. A change that arrives during this pass
            // then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelEnrollMsg1 = null;
        java.lang.String vmModelCourseScale = null;
        boolean vmModelCourseChooseSeatEqu = false;
        // Every local starts at null, false or zero. With no view model, model or course, the
        // views below are written with these defaults.
        com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel vm = mVm;
        int vmModelCourseRealNum = 0;
        java.lang.String vmModelCourseCampus = null;
        boolean vmModelCourseCampusEmpty = false;
        int vmModelCourseLessons = 0;
        java.lang.String stringResourcesGetStringCourseAddress = null;
        java.lang.String vmModelCourseTime = null;
        boolean vmModelCourseIsLargeClass = false;
        boolean vmModelCourseSeatNull = false;
        boolean vmModelCourseSeatNullOrChooseSeatEqu = false;
        int mboundView14Visibility = 0;
        java.lang.String stringResourcesGetStringVmModelCourseSeat = null;
        int vmModelCourseState = 0;
        java.lang.String vmModelCourseTime2 = null;
        boolean vmModelCourseSubjectEqu = false;
        int vmModelCourseMaxNum = 0;
        boolean vmModelCourseSubjectEqu1 = false;
        boolean vmModelCourseSubjectEquOrSubjectEqu1 = false;
        int mboundView7Visibility = 0;
        android.graphics.drawable.Drawable addCartIBAndroidDrawableIcSelectNorAddCartIBAndroidDrawableIcSelectSel = null;
        java.lang.String vmModelCourseSubject = null;
        java.lang.String vmModelCourseFee = null;
        java.lang.String vmModelCourseNextLessonNo = null;
        java.lang.String vmModelCourseTeacher = null;
        java.lang.String vmModelCourseGradeAll = null;
        java.lang.String vmModelCourseChooseSeat = null;
        java.lang.String vmModelCourseName = null;
        java.lang.String vmModelCourseSeason = null;
        com.belnevik.sijiedu.entity.ShoppingCart vmModel = null;
        com.belnevik.sijiedu.entity.CourseListRet.Course vmModelCourse = null;
        android.graphics.drawable.Drawable mboundView9AndroidDrawableIcSelectNorMboundView9AndroidDrawableIcSelectSel = null;
        java.lang.String vmModelCourseEnrollTime = null;

        // Any of the eight low bits means the vm, model or course may have changed, so the chain
        // vm.model.course is walked again.
        if ((dirtyFlags & 0xffL) != 0) {


                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
            // Runs even when vmModel is null. It moves slot 1's observer to the model now shown,
            // or clears it, so onFieldChange follows the current object.
            updateRegistration(1, vmModel);

            // 0x86 combines the invalidate, vm and model bits. enrollMsg1 does not depend on the
            // course, so the course bits are left out.
            if ((dirtyFlags & 0x86L) != 0) {
                if (vmModel != null) {
                    // read vm.model.enrollMsg1
                    vmModelEnrollMsg1 = vmModel.getEnrollMsg1();
                }
            }
                // The course is read without a mask test because slot 0 must be re-registered on
                // every pass.
                if (vmModel != null) {
                    // read vm.model.course
                    vmModelCourse = vmModel.getCourse();
                }
            updateRegistration(0, vmModelCourse);


            // 0x87 adds the whole-course bit. Single-property bits such as 0x10 for name do not
            // match, so a name-only change skips re-reading all these fields.
            if ((dirtyFlags & 0x87L) != 0) {

                if (vmModelCourse != null) {
                    // read vm.model.course.realNum
                    vmModelCourseRealNum = vmModelCourse.getRealNum();
                    // read vm.model.course.enrollTime
                    vmModelCourseEnrollTime = vmModelCourse.getEnrollTime();
                    // read vm.model.course.fee
                    vmModelCourseFee = vmModelCourse.getFee();
                    // read vm.model.course.lessons
                    vmModelCourseLessons = vmModelCourse.getLessons();
                    // read vm.model.course.season
                    vmModelCourseSeason = vmModelCourse.getSeason();
                    // read vm.model.course.scale
                    vmModelCourseScale = vmModelCourse.getScale();
                    // read vm.model.course.gradeAll
                    vmModelCourseGradeAll = vmModelCourse.getGradeAll();
                    // read vm.model.course.subject
                    vmModelCourseSubject = vmModelCourse.getSubject();
                    // read vm.model.course.maxNum
                    vmModelCourseMaxNum = vmModelCourse.getMaxNum();
                    // read vm.model.course.nextLessonNo
                    vmModelCourseNextLessonNo = vmModelCourse.getNextLessonNo();
                    // read vm.model.course.chooseSeat
                    vmModelCourseChooseSeat = vmModelCourse.getChooseSeat();
                    // read vm.model.course.state
                    vmModelCourseState = vmModelCourse.getState();
                    // read vm.model.course.isLargeClass()
                    vmModelCourseIsLargeClass = vmModelCourse.isLargeClass();
                    // read vm.model.course.campus
                    vmModelCourseCampus = vmModelCourse.getCampus();
                    // read vm.model.course.time2
                    vmModelCourseTime2 = vmModelCourse.getTime2();
                }


                // read android.text.TextUtils.equals(vm.model.course.subject, "物理")
                vmModelCourseSubjectEqu = android.text.TextUtils.equals(vmModelCourseSubject, "物理");
                // read android.text.TextUtils.isEmpty(vm.model.course.campus)
                vmModelCourseCampusEmpty = android.text.TextUtils.isEmpty(vmModelCourseCampus);
            // Bits above 0x80 live only in this local copy and record which branch a test took.
            // 0x100000 means the first subject literal did not match, and it later gates the
            // second comparison.
            if((dirtyFlags & 0x87L) != 0) {
                if(vmModelCourseSubjectEqu) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // 0x4000 means the campus is present and gates formatting the address with it below.
            // 0x8000 means the campus is empty.
            if((dirtyFlags & 0x87L) != 0) {
                if(vmModelCourseCampusEmpty) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            }
                // 0xc7 adds the time bit 0x40 to the course mask.
                if ((dirtyFlags & 0xc7L) != 0) {
                    if (vmModelCourse != null) {
                        // read vm.model.course.time
                        vmModelCourseTime = vmModelCourse.getTime();
                    }
                }
                // 0xa7 adds the teacher bit 0x20 to the course mask.
                if ((dirtyFlags & 0xa7L) != 0) {
                    if (vmModelCourse != null) {
                        // read vm.model.course.teacher
                        vmModelCourseTeacher = vmModelCourse.getTeacher();
                    }
                }
            // 0x8f adds the seat bit 0x8 to the course mask. A null course counts as a null seat.
            if ((dirtyFlags & 0x8fL) != 0) {

                    // read vm.model.course.seat == null
                    vmModelCourseSeatNull = (vmModelCourse != null ? vmModelCourse.getSeat() : null) == null;
                // 0x10000 means a seat is present. It later triggers reading chooseSeat for the
                // time-visibility test.
                if((dirtyFlags & 0x8fL) != 0) {
                    if(vmModelCourseSeatNull) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                // With no seat, both buttons get ic_select_nor and selectSeatTV shows
                // to_select_seat. With any seat, both buttons get ic_select_sel and the text
                // becomes reelect.
                if (vmModelCourseSeatNull) {
                        mboundView9AndroidDrawableIcSelectNorMboundView9AndroidDrawableIcSelectSel = getDrawableFromResource(mboundView9, R.drawable.ic_select_nor);
                        addCartIBAndroidDrawableIcSelectNorAddCartIBAndroidDrawableIcSelectSel = getDrawableFromResource(addCartIB, R.drawable.ic_select_nor);
                        stringResourcesGetStringVmModelCourseSeat = selectSeatTV.getResources().getString(R.string.to_select_seat);
                } else {
                        mboundView9AndroidDrawableIcSelectNorMboundView9AndroidDrawableIcSelectSel = getDrawableFromResource(mboundView9, R.drawable.ic_select_sel);
                        addCartIBAndroidDrawableIcSelectNorAddCartIBAndroidDrawableIcSelectSel = getDrawableFromResource(addCartIB, R.drawable.ic_select_sel);
                        stringResourcesGetStringVmModelCourseSeat = selectSeatTV.getResources().getString(R.string.reelect);
                }
            }
                // 0x97 adds the name bit 0x10 to the course mask.
                if ((dirtyFlags & 0x97L) != 0) {
                    if (vmModelCourse != null) {
                        // read vm.model.course.name
                        vmModelCourseName = vmModelCourse.getName();
                    }
                }
        }

        // 0x4000 is only set inside the 0x87 block, so the address is formatted with the campus
        // only when course data was re-read in this pass.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read @string/course_address(vm.model.course.campus)
            stringResourcesGetStringCourseAddress = mboundView11.getResources().getString(R.string.course_address, vmModelCourseCampus);
        }
        // The second subject comparison runs only when the first failed. When the first matched,
        // the combined result below is already true and this value is not needed.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read android.text.TextUtils.equals(vm.model.course.subject, "化学")
            vmModelCourseSubjectEqu1 = android.text.TextUtils.equals(vmModelCourseSubject, "化学");
        }
        // chooseSeat is read again here because a seat-only change (bit 0x8) skips the 0x87 block
        // that would otherwise have read it.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (vmModelCourse != null) {
                // read vm.model.course.chooseSeat
                vmModelCourseChooseSeat = vmModelCourse.getChooseSeat();
            }
            // read android.text.TextUtils.equals(vm.model.course.chooseSeat, "否")
            vmModelCourseChooseSeatEqu = android.text.TextUtils.equals(vmModelCourseChooseSeat, "否");
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // an empty campus is shown as undetermined
            if (vmModelCourseCampusEmpty) {
                stringResourcesGetStringCourseAddress = mboundView11.getResources().getString(R.string.course_address, mboundView11.getResources().getString(R.string.undetermined));
            }
            // physics or chemistry courses hide the grade
            vmModelCourseSubjectEquOrSubjectEqu1 = vmModelCourseSubjectEqu ? true : vmModelCourseSubjectEqu1;
            if((dirtyFlags & 0x87L) != 0) {
                if(vmModelCourseSubjectEquOrSubjectEqu1) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            // For example, a subject equal to the first literal sets the grade view mboundView7 to
            // GONE. A subject matching neither literal leaves it VISIBLE.
            mboundView7Visibility = vmModelCourseSubjectEquOrSubjectEqu1 ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            // No course-level bit is set in this case. mboundView11 is written only under the same
            // 0x87 mask, so this null is never shown.
            stringResourcesGetStringCourseAddress = null;
        }
        if ((dirtyFlags & 0x8fL) != 0) {
            // the time is hidden when no seat is chosen or seat choice is off
            vmModelCourseSeatNullOrChooseSeatEqu = vmModelCourseSeatNull ? true : vmModelCourseChooseSeatEqu;
            if((dirtyFlags & 0x8fL) != 0) {
                if(vmModelCourseSeatNullOrChooseSeatEqu) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            // With no seat, the result is GONE without consulting chooseSeat. With a seat and
            // chooseSeat equal to the literal, it is also GONE. With a seat and any other
            // chooseSeat, it is VISIBLE.
            mboundView14Visibility = vmModelCourseSeatNullOrChooseSeatEqu ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Listeners are attached only on a full invalidate. They read mVm when clicked, so a later
        // setVm needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addCartIB.setOnClickListener(mCallback19);
            this.deleteAllTV.setOnClickListener(mCallback18);
            this.item1.setOnClickListener(mCallback20);
            this.mboundView9.setOnClickListener(mCallback21);
            this.selectSeatTV.setOnClickListener(mCallback22);
        }
        // Writes everything that depends on the seat: both button icons, the selectSeatTV text and
        // mboundView14's visibility.
        if ((dirtyFlags & 0x8fL) != 0) {
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addCartIB, addCartIBAndroidDrawableIcSelectNorAddCartIBAndroidDrawableIcSelectSel);
                this.mboundView14.setVisibility(mboundView14Visibility);
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, mboundView9AndroidDrawableIcSelectNorMboundView9AndroidDrawableIcSelectSel);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.selectSeatTV, stringResourcesGetStringVmModelCourseSeat);
        }
        // Writes everything that depends on the course. Several views are filled by BindKt
        // functions, which receive the raw counts, state, season and times rather than
        // preformatted text.
        if ((dirtyFlags & 0x87L) != 0) {

                    com.belnevik.sijiedu.main.vm.BindKt.checkB(this.addCartIB, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextTwo, vmModelCourseScale);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmModelCourseTime2);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, stringResourcesGetStringCourseAddress);
                    com.belnevik.sijiedu.main.vm.BindKt.courseQuota(this.mboundView15, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseIsLargeClass, vmModelCourseState, vmModelCourseEnrollTime);
                    com.belnevik.sijiedu.main.vm.BindKt.priceText3(this.mboundView16, vmModelCourseNextLessonNo, vmModelCourseFee, vmModelCourseLessons);
                    com.belnevik.sijiedu.main.vm.BindKt.check(this.mboundView17, vmModelCourseSeason, vmModelCourseState);
                    com.belnevik.sijiedu.main.vm.BindKt.seasonBgText(this.mboundView4, vmModelCourseSeason);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmModelCourseGradeAll);
            this.mboundView7.setVisibility(mboundView7Visibility);
                    com.belnevik.sijiedu.main.vm.BindKt.checkB(this.mboundView9, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseState);
                    com.belnevik.sijiedu.main.vm.BindKt.checkA(this.selectSeatTV, vmModelCourseRealNum, vmModelCourseMaxNum, vmModelCourseState, vmModelCourseChooseSeat);
        }
        // Only the name feeds itemTextOne, so a name-only change rewrites just this view.
        if ((dirtyFlags & 0x97L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextOne, vmModelCourseName);
        }
        // enrollMsg1 comes from the cart, not the course, so course-property bits do not reach it.
        if ((dirtyFlags & 0x86L) != 0) {
                com.belnevik.sijiedu.main.vm.BindKt.enrollMsg1(this.mboundView12, vmModelEnrollMsg1);
        }
        // mboundView14 gets its text under the time mask but its visibility under the seat mask,
        // so either can change without the other.
        if ((dirtyFlags & 0xc7L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmModelCourseTime);
        }
        // Only the teacher bit or a broader change rewrites mboundView8.
        if ((dirtyFlags & 0xa7L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmModelCourseTeacher);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.pre.ShoppingCartContract.Adapter.ViewModel vm = mVm;



        // Every source id does the same thing: it passes the clicked view to the current view
        // model's onClick, and does nothing when no view model is set. Which button was pressed is
        // carried only by the view argument.
        switch(sourceId) {
            case 2: {
                // vm.onClick(callbackArg_0)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm.onClick(callbackArg_0)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm.onClick(callbackArg_0)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // vm.onClick(callbackArg_0)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // vm.onClick(callbackArg_0)
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
