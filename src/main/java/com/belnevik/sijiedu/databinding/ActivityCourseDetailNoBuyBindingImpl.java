/*
 * Concrete binding for the course detail screen. The static tables tell mapBindings which of eight
 * slots hold the tagged views, the included header and the views reached only by id. The
 * constructor casts those slots into the parent's fields. The layout binds no expressions of its
 * own, so its dirty flags only track the header. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to the header binding, so both
 * refresh together.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.BR;
import com.belnevik.sijiedu.R;

public class ActivityCourseDetailNoBuyBindingImpl extends ActivityCourseDetailNoBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 and 2 are the tagged LinearLayouts, 3 is the
        // included header, and 4 to 7 are the views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The header include sits inside the view in slot 2, and its binding is stored in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"activity_course_detail_nobuy_head"},
            new int[] {3},
            new int[] {R.layout.activity_course_detail_nobuy_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mInsertCourse, 4);
        sViewsWithIds.put(R.id.mLLCollectCourse, 5);
        sViewsWithIds.put(R.id.mCollectCourse, 6);
        sViewsWithIds.put(R.id.mSignUpCourse, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityCourseDetailNoBuyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailNoBuyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the header;
        // the slot indices cast here must match sIncludes and sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.belnevik.sijiedu.databinding.ActivityCourseDetailNobuyHeadBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to place this view in its slot.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootCourseDetail.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with the single flag 0x2,
                // which stands for a full refresh.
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
        // Pending work in the header counts too, so a caller waiting for settled views also waits
        // for the header.
        if (mCourseDetailHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mCourseDetailHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMCourseDetailHead((com.belnevik.sijiedu.databinding.ActivityCourseDetailNobuyHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCourseDetailHead(com.belnevik.sijiedu.databinding.ActivityCourseDetailNobuyHeadBinding MCourseDetailHead, int fieldId) {
        // Only a notification for every property (BR._all) marks the header dirty; any other field
        // id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared under the lock first, so a change arriving during this pass sets
        // them again and schedules another one. Then the header's pending bindings run in place.
        executeBindingsOn(mCourseDetailHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mCourseDetailHead
        flag 1 (0x2L): null
    flag mapping end*/
}
