/*
 * Binds one syllabus header row: a LinearLayout root holding two TextViews that show the title and
 * content of a CourseSyllBusResult.DataBean.BaseinfoBean. The constructor collects the three
 * views, clears their tags and marks the binding dirty. setListItem or setVariable stores the
 * item, sets the listItem bit in mDirtyFlags and schedules a rebind. executeBindings later takes
 * and clears the flags under the lock and writes both texts. The item is not observed, so a change
 * inside it shows only after setListItem is called again.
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

import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult;

public class ItemFragmentNewSyllabusHeadBindingImpl extends ItemFragmentNewSyllabusHeadBinding {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemFragmentNewSyllabusHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills a three-slot array indexed by binding tag: slot 0
        // is the root, and slots 1 and 2 are the title and content TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFragmentNewSyllabusHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on, leaving the view's tag free once the view is
        // wired.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with only the full-refresh bit 0x2. The first
        // executeBindings still passes the 0x3 test and writes both texts even with no item set.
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
            // Any set bit means a rebind is still owed, including a bit a setter set after the
            // last pass.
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
            // A value of another type throws ClassCastException here instead of returning false.
            setListItem((CourseSyllBusResult.DataBean.BaseinfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListItem(@Nullable CourseSyllBusResult.DataBean.BaseinfoBean ListItem) {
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
        // The flags are copied and zeroed under the same lock the setters use. A setListItem that
        // arrives mid-pass sets its bit on the fresh zero and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String listItemTitle = null;
        String listItemContent = null;

        CourseSyllBusResult.DataBean.BaseinfoBean listItem = mListItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, so the views are blanked rather than
                // left with the previous row's text.
                if (listItem != null) {
                    // read listItem.title
                    listItemTitle = listItem.getTitle();
                    // read listItem.content
                    listItemContent = listItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, listItemTitle);
            TextViewBindingAdapter.setText(this.mboundView2, listItemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
    flag mapping end*/
}
