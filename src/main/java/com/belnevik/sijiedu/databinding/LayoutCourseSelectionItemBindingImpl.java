/*
 * Fills one course selection row from a CourseModel.DataBean.ClassTypesBean: subject, grade, a
 * title line, an optional suitable line, a season badge and total time. setListItem stores the
 * item, sets bit 0x1 and schedules a rebind. executeBindings then reads the item's strings, works
 * out the visibilities and which title to show, and writes all six TextViews. Grade and season
 * text go through the BindKt adapters rather than setText. Bits above 0x2 live only in the local
 * copy during one pass; they record which branch of each condition was taken so that optional
 * reads can be skipped.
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

import com.belnevik.sijiedu.entity.CourseModel;
import com.belnevik.sijiedu.main.vm.BindKt;

public class LayoutCourseSelectionItemBindingImpl extends LayoutCourseSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView6;

    public LayoutCourseSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 season, 2 text one, 3 text two, 4 grade, 5 subject, 6 total time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCourseSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.courseSelectionItemLayout.setTag(null);
        this.itemGrade.setTag(null);
        this.itemSubject.setTag(null);
        this.itemTextOne.setTag(null);
        this.itemTextSeason.setTag(null);
        this.itemTextTwo.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2, so the first pass renders with no item. In that pass the suitable
        // line is hidden and the grade is shown.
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
        // 77: listItem
        if (77 == variableId) {
            setListItem((CourseModel.DataBean.ClassTypesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListItem(@Nullable CourseModel.DataBean.ClassTypesBean ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        String listItemSuitable = null;
        String listItemGrade = null;
        String listItemTotalTime = null;
        String listItemSeason = null;
        String listItemTitle = null;
        String listItemTitle2 = null;
        String listItemSubject = null;
        boolean listItemSubjectEqualsPhysics = false;
        boolean listItemSubjectEqualsChemistry = false;
        boolean listItemSuitableIsEmpty = false;
        boolean listItemTitle2IsEmpty = false;
        int listItemSuitableIsEmptyViewGONEViewVISIBLE = 0;
        boolean listItemSubjectEqualsPhysicsOrChemistry = false;
        int listItemSubjectEqualsPhysicsOrChemistryViewGONEViewVISIBLE = 0;
        String listItemTitle2IsEmptyListItemTitleListItemTitle2 = null;
        // The item is read once into a local, so a concurrent setListItem cannot swap it partway
        // through the pass.
        CourseModel.DataBean.ClassTypesBean listItem = mListItem;

        // A new item (0x1) or a full refresh (0x2) recomputes everything. The title read, the
        // chemistry check and the final writes below all depend on the bits set in this block.
        if ((dirtyFlags & 0x3L) != 0) {



                if (listItem != null) {
                    // read listItem.suitable
                    listItemSuitable = listItem.getSuitable();
                    // read listItem.grade
                    listItemGrade = listItem.getGrade();
                    // read listItem.totalTime
                    listItemTotalTime = listItem.getTotalTime();
                    // read listItem.season
                    listItemSeason = listItem.getSeason();
                    // read listItem.subject
                    listItemSubject = listItem.getSubject();
                    // read listItem.title2
                    listItemTitle2 = listItem.getTitle2();
                }


                // read TextUtils.isEmpty(listItem.suitable)
                listItemSuitableIsEmpty = TextUtils.isEmpty(listItemSuitable);
                // read TextUtils.equals(listItem.subject, "物理")
                listItemSubjectEqualsPhysics = TextUtils.equals(listItemSubject, "物理");
                // read TextUtils.isEmpty(listItem.title2)
                listItemTitle2IsEmpty = TextUtils.isEmpty(listItemTitle2);
            // Each condition sets one bit of a pair in the local flags. The pairs are 0x200/0x100
            // for empty or present suitable, 0x80/0x40 for physics or not, and 0x20/0x10 for empty
            // or present title2.
            if((dirtyFlags & 0x3L) != 0) {
                if(listItemSuitableIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listItemSubjectEqualsPhysics) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listItemTitle2IsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.isEmpty(listItem.suitable) ? View.GONE : View.VISIBLE
                listItemSuitableIsEmptyViewGONEViewVISIBLE = ((listItemSuitableIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // title is read only when title2 is empty, the only case in which it is shown. For
        // example, title2 "" with title "A" sets 0x20, and itemTextOne shows "A".
        if ((dirtyFlags & 0x20L) != 0) {

                if (listItem != null) {
                    // read listItem.title
                    listItemTitle = listItem.getTitle();
                }
        }
        // The chemistry comparison runs only when the subject is not physics, matching the
        // short-circuit of the or below. For a physics subject 0x80 is set, this block is skipped,
        // and the or is true without it.
        if ((dirtyFlags & 0x40L) != 0) {

                // read TextUtils.equals(listItem.subject, "化学")
                listItemSubjectEqualsChemistry = TextUtils.equals(listItemSubject, "化学");
        }

        // With a null item title2 counts as empty, but title also stays null, so itemTextOne is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                // read TextUtils.isEmpty(listItem.title2) ? listItem.title : listItem.title2
                listItemTitle2IsEmptyListItemTitleListItemTitle2 = ((listItemTitle2IsEmpty) ? (listItemTitle) : (listItemTitle2));
                // read TextUtils.equals(listItem.subject, "物理") ? true : TextUtils.equals(listItem.subject, "化学")
                listItemSubjectEqualsPhysicsOrChemistry = ((listItemSubjectEqualsPhysics) ? (true) : (listItemSubjectEqualsChemistry));
            // Bits 0x8 and 0x4 record the outcome of the or; the visibility below is chosen from
            // the boolean itself.
            if((dirtyFlags & 0x3L) != 0) {
                if(listItemSubjectEqualsPhysicsOrChemistry) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the grade is hidden for physics and chemistry courses
                listItemSubjectEqualsPhysicsOrChemistryViewGONEViewVISIBLE = ((listItemSubjectEqualsPhysicsOrChemistry) ? (View.GONE) : (View.VISIBLE));
        }
        // Every view is written on each pass, so a reused row never keeps the previous item's
        // values. itemGrade gets its visibility before courseGrade sets its content.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemGrade.setVisibility(listItemSubjectEqualsPhysicsOrChemistryViewGONEViewVISIBLE);
            BindKt.courseGrade(this.itemGrade, listItemGrade);
            TextViewBindingAdapter.setText(this.itemSubject, listItemSubject);
            TextViewBindingAdapter.setText(this.itemTextOne, listItemTitle2IsEmptyListItemTitleListItemTitle2);
            BindKt.seasonBgBind(this.itemTextSeason, listItemSeason);
            TextViewBindingAdapter.setText(this.itemTextTwo, listItemSuitable);
            // For a null or empty suitable, TextUtils.isEmpty is true and this line is GONE.
            this.itemTextTwo.setVisibility(listItemSuitableIsEmptyViewGONEViewVISIBLE);
            // totalTime is shown as given, with no formatting; a null item leaves it blank.
            TextViewBindingAdapter.setText(this.mboundView6, listItemTotalTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
        flag 2 (0x4L): subject is physics or chemistry == false
        flag 3 (0x8L): subject is physics or chemistry == true
        flag 4 (0x10L): TextUtils.isEmpty(listItem.title2) == false
        flag 5 (0x20L): TextUtils.isEmpty(listItem.title2) == true
        flag 6 (0x40L): subject is physics == false
        flag 7 (0x80L): subject is physics == true
        flag 8 (0x100L): TextUtils.isEmpty(listItem.suitable) == false
        flag 9 (0x200L): TextUtils.isEmpty(listItem.suitable) == true
    flag mapping end*/
}
