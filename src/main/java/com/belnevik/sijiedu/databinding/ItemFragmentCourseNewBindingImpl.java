/*
 * Holds a bought-course item without binding it to any view. The constructor maps the row's root
 * and nine views found by id into the base class fields. setListItem stores the item, raises bit
 * 0x1 and requests a rebind, and executeBindings only clears the bits. With zero observer slots,
 * nothing in the item is watched.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.RegisterCourseRet;

/**
 * Holds one bought course as listItem. MyCourseAdapter and MyHistoryCourseAdapter fill the views
 * by id (their base adapter does not bind rows), so no expression reads the variable.
 */
public class ItemFragmentCourseNewBindingImpl extends ItemFragmentCourseNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine children have ids but no binding tags, so mapBindings places each in the slot given
        // here; for example, mCourseName goes in slot 2. Slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvGradeIm, 1);
        sViewsWithIds.put(R.id.mCourseName, 2);
        sViewsWithIds.put(R.id.mCourseData, 3);
        sViewsWithIds.put(R.id.mCourseTime, 4);
        sViewsWithIds.put(R.id.mCourseAddress, 5);
        sViewsWithIds.put(R.id.mCourseNum, 6);
        sViewsWithIds.put(R.id.mProgressBarNum, 7);
        sViewsWithIds.put(R.id.mProgressBarNumView, 8);
        sViewsWithIds.put(R.id.mProgressBarBottomView, 9);
    }
    // views

    public ItemFragmentCourseNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFragmentCourseNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observer slot is reserved. The casts follow the slot table:
        // bindings[5], the mCourseAddress view, goes to the first parameter, and bindings[1],
        // mTvGradeIm, goes to the last.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        // Only the root's tag is cleared, since the other views were found by id, not by tag.
        this.mLCourseDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the forced-refresh bit, which here
                // leads to no view change.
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
        // 77: listItem
        if (77 == variableId) {
            // The cast throws ClassCastException for a value of another type.
            setListItem((RegisterCourseRet.Detail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable RegisterCourseRet.Detail ListItem) {
        // Stores the item without registering a listener on it.
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        // Schedules a bind that only clears the flags; the views keep whatever was set on them
        // directly.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the listItem is observed; a change shows after setListItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is this pass's only effect, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
        RegisterCourseRet.Detail listItem = mListItem;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
    flag mapping end*/
}
