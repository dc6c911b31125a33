package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * Slot map for 10 slots: 0 is the mLCourseList root, 2 and 3 are the item texts, 1 and 4 to 8 are
 * untagged TextViews, and 9 is mLSchoolDetail, found by its id. The class texts come from data;
 * the classroom line also needs courseDetail, whose seat number belongs to the student.
 */
public class ActivityCourseDetailBuyHeadBindingImpl extends ActivityCourseDetailBuyHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLSchoolDetail, 9);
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

    public ActivityCourseDetailBuyHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailBuyHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: neither variable is observable, so only the setters lead to a rebind.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag, inside both the 0x6 and 0x7 masks.
                mDirtyFlags = 0x4L;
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
        // 96: courseDetail, 2: data
        if (96 == variableId) {
            setCourseDetail((RegisterCourseRet.Detail) variable);
        }
        else if (2 == variableId) {
            setData((RegisterCourseRet.Detail.ClassX) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseDetail(@Nullable RegisterCourseRet.Detail CourseDetail) {
        this.mCourseDetail = CourseDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable RegisterCourseRet.Detail.ClassX Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterCourseRet.Detail courseDetail = mCourseDetail;
        RegisterCourseRet.Detail.ClassX data = mData;
        String dataSeason = null;
        String dataClassType = null;
        String dataScale = null;
        String dataGradeAll = null;
        String dataTeacher = null;
        String dataTime2 = null;
        String dataCampus = null;
        String dataClassRoomName = null;
        String courseDetailSeatNO = null;

        // 0x7 covers both variables and the full refresh; 0x6 leaves out courseDetail, which only
        // the classroom line reads.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.season
                    dataSeason = data.getSeason();
                    // read data.classType
                    dataClassType = data.getClassType();
                    // read data.scale
                    dataScale = data.getScale();
                    // read data.gradeAll
                    dataGradeAll = data.getGradeAll();
                    // read data.teacher
                    dataTeacher = data.getTeacher();
                    // read data.time2
                    dataTime2 = data.getTime2();
                    // read data.campus
                    dataCampus = data.getCampus();
                }
            }
            if (data != null) {
                // read data.classRoomName
                dataClassRoomName = data.getClassRoomName();
            }
            if (courseDetail != null) {
                // read courseDetail.seatNO
                courseDetailSeatNO = courseDetail.getSeatNO();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.itemTextOne, dataClassType);
            TextViewBindingAdapter.setText(this.itemTextTwo, dataScale);
            BindKt.seasonBgText(this.mboundView1, dataSeason);
            TextViewBindingAdapter.setText(this.mboundView4, dataGradeAll);
            TextViewBindingAdapter.setText(this.mboundView5, dataTeacher);
            TextViewBindingAdapter.setText(this.mboundView6, dataTime2);
            BindKt.initCampus(this.mboundView7, dataCampus);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both values read "-1" when absent; the line hides only when both are absent.
            BindKt.showClassRoom(this.mboundView8, dataClassRoomName, courseDetailSeatNO);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseDetail
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
