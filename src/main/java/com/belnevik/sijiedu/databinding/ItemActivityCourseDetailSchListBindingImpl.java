/*
 * Implements the schedule row binding. The constructor takes the root LinearLayout and two
 * TextViews from a three-slot bindings array. executeBindings reads lessonNo, date and
 * nextLessonNo from the current item and passes them, with those views, to BindKt.schListText and
 * BindKt.schListDataText. setListItem and invalidateAll set bits in mDirtyFlags under the instance
 * lock and request a rebind; executeBindings copies and clears those bits.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.entity.ScheduleRet;

public class ItemActivityCourseDetailSchListBindingImpl extends ItemActivityCourseDetailSchListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table and no includes, the three views are found by position only, in slots 0
        // to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemActivityCourseDetailSchListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemActivityCourseDetailSchListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, replacing the all-ones initial value, so the first pass fills
        // the views even before any item is set.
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
        // Only id 77 is accepted and routed to setListItem; other ids return false.
        if (77 == variableId) {
            setListItem((ScheduleRet.Schedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListItem(@Nullable ScheduleRet.Schedule ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setListItem arriving during binding sets
            // its flag again instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.entity.ScheduleRet.Schedule listItem = mListItem;
        java.lang.String listItemDate = null;
        java.lang.String listItemStringLessonNoJavaLangString = null;
        int listItemLessonNo = 0;
        java.lang.String listItemNextLessonNo = null;

        // Mask 0x3 runs this block for a new item (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves lessonNo at 0 and date and nextLessonNo null, so the view
                // helpers are still called, with "0" as the lesson string.
                if (listItem != null) {
                    // read listItem.lessonNo
                    listItemLessonNo = listItem.getLessonNo();
                    // read listItem.date
                    listItemDate = listItem.getDate();
                    // read listItem.nextLessonNo
                    listItemNextLessonNo = listItem.getNextLessonNo();
                }


                // read String.valueOf(listItem.lessonNo)
                listItemStringLessonNoJavaLangString = java.lang.String.valueOf(listItemLessonNo);
        }
        // Same condition as above, so the helpers run exactly when the values were recomputed; for
        // example, lessonNo 5 reaches both as "5" together with the item's nextLessonNo.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belnevik.sijiedu.main.vm.BindKt.schListText(this.mboundView1, listItemStringLessonNoJavaLangString, listItemNextLessonNo);
            com.belnevik.sijiedu.main.vm.BindKt.schListDataText(this.mboundView2, listItemDate, listItemStringLessonNoJavaLangString, listItemNextLessonNo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so field changes never cause a rebind here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
    flag mapping end*/
}
