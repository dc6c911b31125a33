/*
 * Binds one nearby-school region row: a root LinearLayout with a TextView showing the catname of a
 * NearSchoolListResult.RegionListDto. setListItem registers the item as observed local field 0. A
 * property change inside the item therefore arrives through onFieldChange and onChangeListItem and
 * sets the same listItem bit as a new item, which leads to a rebind. executeBindings takes and
 * clears mDirtyFlags under the lock, reads catname only when an item is present and writes it to
 * the TextView.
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

import com.belnevik.sijiedu.entity.respon.NearSchoolListResult;

public class ItemNearSchoolAddressBindingImpl extends ItemNearSchoolAddressBinding {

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
    private final TextView mboundView1;

    public ItemNearSchoolAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNearSchoolAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the slot that updateRegistration(0, ...) uses for
        // the item.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.mLLRegion.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // 77: listItem
        if (77 == variableId) {
            setListItem((NearSchoolListResult.RegionListDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListItem(@Nullable NearSchoolListResult.RegionListDto ListItem) {
        // Moves the weak change listener from the previous item to the new one before storing it;
        // a null item just drops the old listener.
        updateRegistration(0, ListItem);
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
            case 0 :
                return onChangeListItem((NearSchoolListResult.RegionListDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItem(NearSchoolListResult.RegionListDto ListItem, int fieldId) {
        // 0: any property changed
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
        NearSchoolListResult.RegionListDto listItem = mListItem;
        String listItemCatname = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves catname null, which blanks the text.
                if (listItem != null) {
                    // read listItem.catname
                    listItemCatname = listItem.getCatname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, listItemCatname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
    flag mapping end*/
}
