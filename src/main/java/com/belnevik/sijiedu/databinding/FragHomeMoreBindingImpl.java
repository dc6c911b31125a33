/*
 * Binds the frag_home_more layout. A static table puts five id'd TextViews in slots 1 to 5 of a
 * six-slot view array, and slot 0 holds the root LinearLayout. The constructor hands those views
 * to the base class. A view-model can be stored through setVariable or setVmfragHome, but no
 * expression here reads it, so executeBindings only clears the dirty bits and changes no view.
 * invalidateAll, hasPendingBindings and executeBindings share the dirty-bit field under this
 * object's lock.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class FragHomeMoreBindingImpl extends FragHomeMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the array that mapBindings fills; for
        // example, tvActivity lands in slot 2 and tvDatabank in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAnnouncement, 1);
        sViewsWithIds.put(R.id.tvActivity, 2);
        sViewsWithIds.put(R.id.tvRegulation, 3);
        sViewsWithIds.put(R.id.tvResource, 4);
        sViewsWithIds.put(R.id.tvDatabank, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragHomeMoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 must cover root slot 0 plus the five mapped slots, or the highest index
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragHomeMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observed fields means nothing is registered for change events, which is why
        // onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until a pass of
        // executeBindings clears the bits.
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
        // 10: vmfragHome
        if (10 == variableId) {
            setVmfragHome((com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel) variable);
        }
        else {
            // Any id other than 10 is reported as not set, so a caller can tell that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmfragHome(@Nullable com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel VmfragHome) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mVmfragHome = VmfragHome;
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
            // Reading and clearing the bits under the same lock as invalidateAll keeps a
            // concurrent invalidation from being lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
