/*
 * Fills one class row from a PreCourseRet.Info. setListItem registers the item in local field 0,
 * so property changes it reports reach onFieldChange, which turns field ids 0, 18 and 85 into
 * dirty flags 0x1, 0x2 and 0x4. executeBindings reads only the getters the flags call for and
 * passes them to TextViewBindingAdapter and the BindKt adapters: the nine descriptive texts under
 * mask 0x9, the quota line under mask 0xf. A whole-item change or a full refresh redraws
 * everything, while a change to state or enrollTime redraws only the quota.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * One class row of the class lists. Slot map for 12 slots: 0 is the mLCourseList root (the child
 * click id of ClasSelectionActivity), 1, 3 and 4 are the item views, 2 and 5 to 10 are untagged
 * views, and 11 is mLSchoolDetail, found by its id. Field ids 18 (state) and 85 (enrollTime)
 * refresh only the quota text.
 */
public class ItemActivityCourseListBindingImpl extends ItemActivityCourseListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 11 must stay below the 12 passed to mapBindings; every other slot comes from a
        // binding tag.
        sViewsWithIds.put(R.id.mLSchoolDetail, 11);
    }
    // views
    @NonNull
    private final TextView mboundView2;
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
    @NonNull
    private final TextView mboundView10;

    public ItemActivityCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemActivityCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes listItem, registered in setListItem.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[11]
            );
        // Clears the binding tags that mapBindings read, both on the views stored by the base
        // constructor and on the local views below.
        this.itemTextOne.setTag(null);
        this.itemTextTitleNew.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mLCourseList.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "null" flag, inside both the 0x9 and 0xf masks.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77: listItem
        if (77 == variableId) {
            setListItem((PreCourseRet.Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable PreCourseRet.Info ListItem) {
        // Registration comes first: it drops the listener on the previous item and adds one on the
        // new item, and null just drops it.
        updateRegistration(0, ListItem);
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports that listItem itself was replaced, separately from the item's own property
        // events.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListItem((PreCourseRet.Info) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItem(PreCourseRet.Info ListItem, int fieldId) {
        // Field id 0 stands for all properties of the item, so it is handled like a new item.
        if (fieldId == 0) {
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
        // Any other field id returns false and raises nothing, so a change reported under another
        // id shows only after setListItem or a field id 0 event.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreCourseRet.Info listItem = mListItem;
        String listItemTitle2 = null;
        String listItemSeason = null;
        String listItemName = null;
        String listItemScale = null;
        String listItemGradeAll = null;
        String listItemTime2 = null;
        String listItemTeacher = null;
        String listItemCampus = null;
        String listItemFee = null;
        // These defaults stand when listItem is null: the texts get null, and the quota adapter
        // gets 0, 0, false, 0 and null.
        int listItemRealNum = 0;
        int listItemMaxNum = 0;
        boolean listItemLargeClass = false;
        int listItemState = 0;
        String listItemEnrollTime = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (listItem != null) {
                // Descriptive getters run only for 0x1 or 0x8. Example: a state change leaves
                // flags 0x2, and 0x2 & 0x9 is 0, so these stay null and are not written below.
                if ((dirtyFlags & 0x9L) != 0) {
                    // read listItem.title2, season, name, scale, gradeAll, time2, teacher, campus, fee
                    listItemTitle2 = listItem.getTitle2();
                    listItemSeason = listItem.getSeason();
                    listItemName = listItem.getName();
                    listItemScale = listItem.getScale();
                    listItemGradeAll = listItem.getGradeAll();
                    listItemTime2 = listItem.getTime2();
                    listItemTeacher = listItem.getTeacher();
                    listItemCampus = listItem.getCampus();
                    listItemFee = listItem.getFee();
                }
                // Quota inputs are reread on any flag, because field ids 18 and 85 affect only them.
                listItemRealNum = listItem.getRealNum();
                listItemMaxNum = listItem.getMaxNum();
                listItemLargeClass = listItem.isLargeClass();
                listItemState = listItem.getState();
                listItemEnrollTime = listItem.getEnrollTime();
            }
        }
        // Same mask as the reads above, so the texts are never overwritten with the null defaults
        // when only 0x2 or 0x4 was raised.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.itemTextTitleNew, listItemTitle2);
            BindKt.seasonBgText(this.mboundView2, listItemSeason);
            TextViewBindingAdapter.setText(this.itemTextOne, listItemName);
            BindKt.clasScale(this.itemTextTwo, listItemScale);
            TextViewBindingAdapter.setText(this.mboundView5, listItemGradeAll);
            TextViewBindingAdapter.setText(this.mboundView6, listItemTime2);
            TextViewBindingAdapter.setText(this.mboundView7, listItemTeacher);
            BindKt.initCampus(this.mboundView8, listItemCampus);
            BindKt.coursePriceText(this.mboundView9, listItemFee);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs for any flag. Example: an enrollTime change leaves 0x4, and 0x4 & 0xf is 4, so
            // the quota is recomputed from all five freshly read inputs.
            BindKt.courseQuota(this.mboundView10, listItemRealNum, listItemMaxNum, listItemLargeClass, listItemState, listItemEnrollTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): listItem property with field id 18
        flag 2 (0x4L): listItem property with field id 85
        flag 3 (0x8L): null
    flag mapping end*/
}
