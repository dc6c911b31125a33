/*
 * Binds one PreCourseRet.Info to the head. setData registers the object for change callbacks,
 * stores it and marks flag 0x1; onFieldChange marks the same flag when the object reports a
 * whole-object change; executeBindings then copies name and scale into the two item texts. Flag
 * 0x2 only comes from invalidateAll and forces a refresh with the current value. Both flags fall
 * in the single mask 0x3, so every pass rewrites both texts.
 */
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
import com.belnevik.sijiedu.entity.PreCourseRet;

/**
 * Shows the course name and class size in the two item texts of the head, and re-renders when the
 * course reports a change. mLSchoolDetail is found by its id.
 */
public class ActivityCourseDetailHeadBindingImpl extends ActivityCourseDetailHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLSchoolDetail, 3);
    }
    // views

    public ActivityCourseDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root list, 1 and 2 are the tagged item texts, and
        // 3 is mLSchoolDetail, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes data, registered in setData.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            );
        this.itemTextOne.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mLCourseList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setData((PreCourseRet.Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PreCourseRet.Info Data) {
        // Moves the listener in local slot 0 from the previous object to this one, so only the
        // current Info can reach onFieldChange; passing null just drops the old registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(PreCourseRet.Info Data, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the binding dirty. A change to a
        // single property returns false and leaves the texts as they are until the next setData or
        // full refresh.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreCourseRet.Info data = mData;
        String dataName = null;
        String dataScale = null;

        // Example: setData(info) sets 0x1, and 0x1 & 0x3 is nonzero, so name and scale are read
        // and shown. With data null, both locals stay null and the two texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.scale
                    dataScale = data.getScale();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemTextOne, dataName);
            TextViewBindingAdapter.setText(this.itemTextTwo, dataScale);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
