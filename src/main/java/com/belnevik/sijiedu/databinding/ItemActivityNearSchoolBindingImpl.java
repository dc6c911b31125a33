/*
 * Binds one campus record to four child views of a row. setListItem or setVariable stores the
 * item, marks it dirty and schedules a rebind. executeBindings later reads the dirty bits under
 * the lock, pulls all five strings from the item and pushes them into the views. The item is also
 * registered as observable in slot 0, so a whole-object change notice from it marks the row dirty
 * again. Either flag refreshes every view, since all expressions depend on the same item.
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

import com.belnevik.sijiedu.entity.respon.NearSchoolListResult;
import com.belnevik.sijiedu.main.vm.BindKt;

/**
 * Shows one campus: picture, name, address with its label and distance. The root is
 * mLSchoolDetail, whose clicks the list registers as child clicks.
 */
public class ItemActivityNearSchoolBindingImpl extends ItemActivityNearSchoolBinding {

    /**
     * Both tables are null: the layout includes no other layouts and has no views found only by
     * id, so mapBindings locates every view by its binding tag.
     */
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
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemActivityNearSchoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a five-slot array, with slot 0 for the
        // root and slots 1 to 4 for the tagged children; the private constructor casts these into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemActivityNearSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes listItem, registered in setListItem.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        // Clearing the binding tags after the lookup frees each view's tag for other code.
        // setRootTag then lets the binding be found from its root view.
        this.mLSchoolDetail.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views stay unfilled until the scheduled bind runs or
        // executePendingBindings is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the flags. 0x2 alone already passes the 0x3 mask in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after any
            // setListItem or change callback until the next pass.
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
            // A value of another type fails here with ClassCastException.
            setListItem((NearSchoolListResult.CampusListDto) variable);
        }
        else {
            // Any other id returns false, so a caller setting variables in bulk can tell this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable NearSchoolListResult.CampusListDto ListItem) {
        // Moves the change listener from the previous item to this one, or drops it for null, so
        // updates from an item no longer shown do not dirty this row.
        updateRegistration(0, ListItem);
        this.mListItem = ListItem;
        synchronized(this) {
            // ORing keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        // Only schedules the work; the views change when executeBindings runs, so reading view
        // text right after this call may still show the old item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListItem((NearSchoolListResult.CampusListDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItem(NearSchoolListResult.CampusListDto ListItem, int fieldId) {
        // Field id 0 is data binding's id for all properties, sent by notifyChange(). A notice for
        // a single property returns false and leaves the row as shown.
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
            // Reading and clearing under one lock means a change arriving mid-bind sets a fresh
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps the item fixed for this pass even if setListItem runs on another
        // thread meanwhile.
        NearSchoolListResult.CampusListDto listItem = mListItem;
        String listItemThumb = null;
        String listItemTitle = null;
        String listItemAddressLable = null;
        String listItemAddress = null;
        String listItemDistance = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every string stays null, so the text views are emptied and
                // imageShow receives null.
                if (listItem != null) {
                    // read listItem.thumb
                    listItemThumb = listItem.getThumb();
                    // read listItem.title
                    listItemTitle = listItem.getTitle();
                    // read listItem.addressLable
                    listItemAddressLable = listItem.getAddressLable();
                    // read listItem.address
                    listItemAddress = listItem.getAddress();
                    // read listItem.distance
                    listItemDistance = listItem.getDistance();
                }
        }
        // Java string concatenation writes a null part as the word null. A label "Addr: " with a
        // null address shows "Addr: null", and a null item shows "nullnull".
        if ((dirtyFlags & 0x3L) != 0) {

            BindKt.imageShow(this.mboundView1, listItemThumb);
            TextViewBindingAdapter.setText(this.mboundView2, listItemTitle);
            // read listItem.addressLable + listItem.address
            TextViewBindingAdapter.setText(this.mboundView3, (listItemAddressLable) + (listItemAddress));
            TextViewBindingAdapter.setText(this.mboundView4, listItemDistance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): null
    flag mapping end*/
}
