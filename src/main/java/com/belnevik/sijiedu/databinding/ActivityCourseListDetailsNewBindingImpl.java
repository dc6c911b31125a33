/*
 * Binds a layout whose only bound part is an included head binding. mapBindings fills the slots
 * from the root view, and the constructor passes them to the base class and then requests a full
 * refresh. Refreshes, pending checks and the lifecycle owner are each passed on to the head.
 * executeBindings only clears this binding's flags and runs the head's bindings, so both bind in
 * one pass.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belnevik.sijiedu.R;

/**
 * Slot map used by mapBindings: 0 is the root LinearLayout, 1 is the included head, and 2 to 5
 * are the views with ids.
 */
public class ActivityCourseListDetailsNewBindingImpl extends ActivityCourseListDetailsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The head is included under slot 0 and stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"activity_course_list_detail_head"},
            new int[] {1},
            new int[] {R.layout.activity_course_list_detail_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLCourseSyllabusDetail, 2);
        sViewsWithIds.put(R.id.mLeasonMsg, 3);
        sViewsWithIds.put(R.id.mRecyclerView, 4);
        sViewsWithIds.put(R.id.confirmTV, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCourseListDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the head and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCourseListDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included head is watched as local field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.belnevik.sijiedu.databinding.ActivityCourseListDetailHeadBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" full-refresh flag; the head is invalidated too, so all of its
                // views rebind.
                mDirtyFlags = 0x2L;
        }
        mCourseDetailHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending in the head alone, for example after one of its own setters, so both
        // are checked.
        if (mCourseDetailHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The head then observes with the same owner as this binding.
        mCourseDetailHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMCourseDetailHead((com.belnevik.sijiedu.databinding.ActivityCourseListDetailHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCourseDetailHead(com.belnevik.sijiedu.databinding.ActivityCourseListDetailHeadBinding MCourseDetailHead, int fieldId) {
        // Only field id 0 marks a change; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable of its own and accepts any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so a change made while binding sets them again
            // for the next pass.
            mDirtyFlags = 0;
        }
        // The flags are not read, because the only binding work here is the head's.
        executeBindingsOn(mCourseDetailHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mCourseDetailHead
        flag 1 (0x2L): null
    flag mapping end*/
}
