/*
 * Fills the course header views from a PreCourseRet.Info. setData stores the object, registers it
 * for change events and sets a dirty bit, and onChangeData turns later property events into
 * further bits. executeBindings takes the bits under the lock and reads only the getters that the
 * set bits call for. It picks the grade visibility and the address text from the subject and
 * address, then pushes values into the views through TextViewBindingAdapter and the BindKt
 * helpers. Bits above 0x8 are set only on the local copy during a single pass.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.BR;
import com.belnevik.sijiedu.R;

public class ActivityCourseDetailNobuyHeadBindingImpl extends ActivityCourseDetailNobuyHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Eleven slots hold the root (0), the tagged views 1 to 9, and
        // mLSchoolDetail (10), which is found only by its id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLSchoolDetail, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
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

    public ActivityCourseDetailNobuyHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailNobuyHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, holds the data object registered in setData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Tags are cleared once mapBindings has used them to place each view in its slot.
        this.itemTextOne.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mLCourseList.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xf and 0x9 masks in executeBindings, so a full pass
                // follows.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the generated id of the "data" variable
        if (2 == variableId) {
            // A value of any other type fails this cast with ClassCastException.
            setData((com.belnevik.sijiedu.entity.PreCourseRet.Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.belnevik.sijiedu.entity.PreCourseRet.Info Data) {
        // Moves the listener for local field 0 from the previous data object to this one, so later
        // property events reach onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 triggers both the full read in executeBindings and the courseQuota update.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding's own data property, id 2 as in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.belnevik.sijiedu.entity.PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.belnevik.sijiedu.entity.PreCourseRet.Info Data, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new data object.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id is ignored, and returning false records no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means changes arriving during this pass
        // schedule a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataMaxNum = 0;
        int dataRealNum = 0;
        java.lang.String dataTime2 = null;
        java.lang.String dataEnrollTime = null;
        java.lang.String dataTeacher = null;
        com.belnevik.sijiedu.entity.PreCourseRet.Info data = mData;
        boolean dataSubjectEqualsPHYSICS = false;
        java.lang.String dataAddress = null;
        boolean dataAddressIsEmpty = false;
        int dataLessons = 0;
        java.lang.String dataScale = null;
        java.lang.String dataName = null;
        java.lang.String dataSubject = null;
        int dataState = 0;
        java.lang.String dataSeason = null;
        java.lang.String dataFee = null;
        java.lang.String dataGradeAll = null;
        java.lang.String dataNextLessonNo = null;
        boolean dataSubjectEqualsCHEMISTRY = false;
        java.lang.String dataAddressJavaLangStringMboundView7ResourcesGetStringRString = null;
        java.lang.String courseAddressText = null;
        boolean dataLargeClass = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Bits 0x1 or 0x8 mean a new or fully invalidated data object: every display getter is
            // read and the branch bits are chosen. With null data the strings stay null and the
            // numbers 0, so the subject matches neither literal and the address counts as empty.
            if ((dirtyFlags & 0x9L) != 0) {
                if (data != null) {
                    // read data.time2
                    dataTime2 = data.getTime2();
                    // read data.teacher
                    dataTeacher = data.getTeacher();
                    // read data.scale
                    dataScale = data.getScale();
                    // read data.name
                    dataName = data.getName();
                    // read data.subject
                    dataSubject = data.getSubject();
                    // read data.season
                    dataSeason = data.getSeason();
                    // read data.fee
                    dataFee = data.getFee();
                    // read data.lessons
                    dataLessons = data.getLessons();
                    // read data.gradeAll
                    dataGradeAll = data.getGradeAll();
                    // read data.nextLessonNo
                    dataNextLessonNo = data.getNextLessonNo();
                    // read data.address
                    dataAddress = data.getAddress();
                }

                dataSubjectEqualsPHYSICS = TextUtils.equals(dataSubject, "物理");
                dataAddressIsEmpty = TextUtils.isEmpty(dataAddress);
                // Exactly one of 0x80 and 0x40 is set. Only 0x40 leads to the "化学" comparison, so
                // a subject of "物理" skips it.
                if(dataSubjectEqualsPHYSICS) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // Likewise, exactly one of 0x20 and 0x10 is set, and only 0x10 formats the real
                // address.
                if(dataAddressIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // These are read whenever any stored bit is set, so an event for id 18 or 85 still
                // loads fresh quota values.
                if (data != null) {
                    // read data.maxNum
                    dataMaxNum = data.getMaxNum();
                    // read data.realNum
                    dataRealNum = data.getRealNum();
                    // read data.enrollTime
                    dataEnrollTime = data.getEnrollTime();
                    // read data.largeClass
                    dataLargeClass = data.isLargeClass();
                    // read data.state
                    dataState = data.getState();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Runs only when the subject is not "物理". Otherwise the local stays false, and the
                // OR below already holds.
                dataSubjectEqualsCHEMISTRY = TextUtils.equals(dataSubject, "化学");
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Formats the course_address string with the address itself; this runs only when
                // the address is non-empty.
                courseAddressText = mboundView7.getResources().getString(R.string.course_address, dataAddress);
        }
        int dataSubjectEqualsPHYSICSViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                // An empty or null address shows course_address filled with the undetermined
                // string. For example, address "" sets 0x20 and yields that fallback text.
                dataAddressJavaLangStringMboundView7ResourcesGetStringRString = ((dataAddressIsEmpty) ? (mboundView7.getResources().getString(R.string.course_address, mboundView7.getResources().getString(R.string.undetermined))) : (courseAddressText));
                // the grade is hidden for physics and chemistry courses
                boolean dataSubjectIsPhysicsOrChemistry = dataSubjectEqualsPHYSICS || dataSubjectEqualsCHEMISTRY;
                if(dataSubjectIsPhysicsOrChemistry) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // Example: subject "化学" sets 0x40, so dataSubjectEqualsCHEMISTRY is true and
                // mboundView4 becomes GONE. Any other subject, null included, leaves it VISIBLE.
                dataSubjectEqualsPHYSICSViewGONEViewVISIBLE = ((dataSubjectIsPhysicsOrChemistry) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The view updates repeat the 0x9 test, so a quota-only event leaves these views
        // unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextOne, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextTwo, dataScale);
            com.belnevik.sijiedu.main.vm.BindKt.seasonBgText(this.mboundView1, dataSeason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataGradeAll);
            this.mboundView4.setVisibility(dataSubjectEqualsPHYSICSViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataTeacher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTime2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataAddressJavaLangStringMboundView7ResourcesGetStringRString);
            // priceText3 receives the next lesson number, fee and lesson count together, and
            // formats them inside BindKt.
            com.belnevik.sijiedu.main.vm.BindKt.priceText3(this.mboundView9, dataNextLessonNo, dataFee, dataLessons);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs for any stored bit and passes the enrolled and maximum counts, the large-class
            // flag, the state and the enrollment time. With null data these arrive as 0, false and
            // null.
            com.belnevik.sijiedu.main.vm.BindKt.courseQuota(this.mboundView8, dataRealNum, dataMaxNum, dataLargeClass, dataState, dataEnrollTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data property with field id 18
        flag 2 (0x4L): data property with field id 85
        flag 3 (0x8L): null
        flag 4 (0x10L): data.address is not empty
        flag 5 (0x20L): data.address is empty
        flag 6 (0x40L): data.subject is not "物理"
        flag 7 (0x80L): data.subject is "物理"
        flag 8 (0x100L): data.subject is neither "物理" nor "化学"
        flag 9 (0x200L): data.subject is "物理" or "化学"
    flag mapping end*/
}
