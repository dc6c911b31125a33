/*
 * Binds one syllabus detail to three text views under the root layout. setListItem stores the
 * item, registers it in observer slot 0, sets bit 0x1 and schedules a rebind. executeBindings then
 * takes the bits under the lock and, if 0x1 or 0x2 is set, writes all three strings. The observer
 * path lets the item's notifyChange() raise 0x1 again without a new setListItem call.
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

/**
 * Shows the detail's display number (postiton), title and content in the row's three TextViews, and
 * re-renders when the detail reports a change.
 */
public class ItemFragmentNewSyllabusBottomBindingImpl extends ItemFragmentNewSyllabusBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tables: the root and all three text views are found by binding tags.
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
    @NonNull
    private final TextView mboundView3;

    public ItemFragmentNewSyllabusBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, and the number, title and content views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFragmentNewSyllabusBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes listItem, registered in setListItem.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has used them; setRootTag ties the binding to the
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, dropping the initial all-ones value so only the two
                // defined bits remain.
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
            setListItem((CourseSyllBusResult.DataBean.DetailsBean) variable);
        }
        else {
            // Ids other than listItem are reported as unset, so a caller can tell the variable is
            // absent.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable CourseSyllBusResult.DataBean.DetailsBean ListItem) {
        // Switches the listener to the new item; null only removes the old one.
        updateRegistration(0, ListItem);
        this.mListItem = ListItem;
        synchronized(this) {
            // OR keeps a pending 0x2 from an earlier invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        // Pending rebinds merge, so quick successive calls end in one bind with the last item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListItem((CourseSyllBusResult.DataBean.DetailsBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItem(CourseSyllBusResult.DataBean.DetailsBean ListItem, int fieldId) {
        // Only id 0 (notifyChange) marks the row. A property-only notice, such as one for the
        // title, returns false and leaves the old text.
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
            // Clearing inside the lock means a callback racing the bind leaves its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Pinned locally so the item cannot change mid-pass.
        CourseSyllBusResult.DataBean.DetailsBean listItem = mListItem;
        String listItemPostiton = null;
        String listItemTitle = null;
        String listItemContent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all three strings null, which empties the views.
                if (listItem != null) {
                    // read listItem.postiton
                    listItemPostiton = listItem.getPostiton();
                    // read listItem.title
                    listItemTitle = listItem.getTitle();
                    // read listItem.content
                    listItemContent = listItem.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // postiton is a String and is shown as it is; no number formatting happens here.
            TextViewBindingAdapter.setText(this.mboundView1, listItemPostiton);
            TextViewBindingAdapter.setText(this.mboundView2, listItemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, listItemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
    flag mapping end*/
}
