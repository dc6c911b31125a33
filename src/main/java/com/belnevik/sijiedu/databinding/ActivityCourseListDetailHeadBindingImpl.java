/*
 * Binds one CourseListRet.Course to the list-detail head with five dirty flags: 0x1 for a new or
 * wholly changed object, 0x2, 0x4 and 0x8 for the name, teacher and address properties, and 0x10
 * for a full refresh. setData and onFieldChange only set flags and ask for a rebind.
 * executeBindings later reads the getters it needs and writes each view only when its mask is hit,
 * so a name change rewrites one text and leaves the rest alone. BindKt helpers receive the raw
 * season, quota and price values for their views.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * Slot map for 11 slots, as in the nobuy head: 0 is the mLCourseList root, 2 and 3 are the item
 * texts, 1 and 4 to 9 are untagged TextViews, and 10 is mLSchoolDetail, the only view found by id.
 * The data is a CourseListRet.Course; its bindable name, teacher and address rebind alone.
 */
public class ActivityCourseListDetailHeadBindingImpl extends ActivityCourseListDetailHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLSchoolDetail, 10);
    }
    // views
    @NonNull
    private final TextView mboundView1;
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

    public ActivityCourseListDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the 11 slots, only slot 10 comes from the id table; mapBindings finds the rest by the
        // tags the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCourseListDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes data, registered in setData.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[10]
            );
        this.itemTextOne.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mLCourseList.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "null" flag; every mask below includes it.
                mDirtyFlags = 0x10L;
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
        // 2: data
        if (2 == variableId) {
            setData((CourseListRet.Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CourseListRet.Course Data) {
        // Swaps the object observed in local slot 0 to Data, so callbacks from a Course set
        // earlier stop reaching onFieldChange; null only unregisters.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 lies inside every mask in executeBindings, so a new object refreshes all views,
            // not only the three bindable texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((CourseListRet.Course) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(CourseListRet.Course Data, int fieldId) {
        // 0 marks the whole object; 50 (name), 64 (teacher) and 79 (address) mark one text each.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id is ignored: returning false tells the base class no rebind is
        // needed. Season, fee and quota therefore refresh only through setData, a whole-object
        // change or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseListRet.Course data = mData;
        String dataSeason = null;
        String dataScale = null;
        String dataGradeAll = null;
        String dataTime2 = null;
        String dataNextLessonNo = null;
        String dataFee = null;
        int dataLessons = 0;
        int dataRealNum = 0;
        int dataMaxNum = 0;
        boolean dataLargeClass = false;
        int dataState = 0;
        String dataEnrollTime = null;
        String dataName = null;
        String dataTeacher = null;
        String dataAddress = null;
        String addressText = null;

        // 0x1f is the union of all five flags. Example: a name change sets only 0x2. Since 0x2 &
        // 0x11 is zero, the twelve bulk getters are skipped, but name, teacher and address are
        // still read. Since 0x2 & 0x19 is zero, the address string is not built, and only the 0x13
        // branch writes itemTextOne.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (data != null) {
                // Skipped when only a property flag is set. The bulk locals then keep their
                // defaults, but nothing writes them, since every view that uses them sits under
                // the same 0x11 mask.
                if ((dirtyFlags & 0x11L) != 0) {
                    // read data.season, scale, gradeAll, time2, nextLessonNo, fee, lessons and the
                    // quota inputs
                    dataSeason = data.getSeason();
                    dataScale = data.getScale();
                    dataGradeAll = data.getGradeAll();
                    dataTime2 = data.getTime2();
                    dataNextLessonNo = data.getNextLessonNo();
                    dataFee = data.getFee();
                    dataLessons = data.getLessons();
                    dataRealNum = data.getRealNum();
                    dataMaxNum = data.getMaxNum();
                    dataLargeClass = data.isLargeClass();
                    dataState = data.getState();
                    dataEnrollTime = data.getEnrollTime();
                }
                // read data.name
                dataName = data.getName();
                // read data.teacher
                dataTeacher = data.getTeacher();
                // read data.address
                dataAddress = data.getAddress();
            }
            // Built whenever data, address or the full refresh is dirty, even with data null, so a
            // missing course still shows the undetermined text. Resources are taken from
            // mboundView7, the view that receives the string.
            if ((dirtyFlags & 0x19L) != 0) {
                // An empty or null address shows course_address filled with the undetermined text.
                addressText = mboundView7.getResources().getString(R.string.course_address,
                        TextUtils.isEmpty(dataAddress) ? mboundView7.getResources().getString(R.string.undetermined) : dataAddress);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindKt.seasonBgText(this.mboundView1, dataSeason);
            TextViewBindingAdapter.setText(this.itemTextTwo, dataScale);
            TextViewBindingAdapter.setText(this.mboundView4, dataGradeAll);
            TextViewBindingAdapter.setText(this.mboundView6, dataTime2);
            // With data null, the quota helper receives 0, 0, false, 0 and null, and the price
            // helper receives null, null and 0.
            BindKt.courseQuota(this.mboundView8, dataRealNum, dataMaxNum, dataLargeClass, dataState, dataEnrollTime);
            BindKt.priceText3(this.mboundView9, dataNextLessonNo, dataFee, dataLessons);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // 0x13 joins the data, name and null flags; likewise 0x15 adds teacher and 0x19 adds
            // address, each rewriting one view.
            TextViewBindingAdapter.setText(this.itemTextOne, dataName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, dataTeacher);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, addressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.name
        flag 2 (0x4L): data.teacher
        flag 3 (0x8L): data.address
        flag 4 (0x10L): null
    flag mapping end*/
}
