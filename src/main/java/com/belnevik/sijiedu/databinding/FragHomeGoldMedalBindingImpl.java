/*
 * Concrete binding for the gold-medal home layout: it captures the root LinearLayout and the image
 * view and accepts the home view model. It has no binding expressions, so executeBindings only
 * clears the dirty flags. Setting the view model stores it without marking flags or requesting a
 * rebind, so nothing in the views depends on it.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.fragment.HomeContract;

public class FragHomeGoldMedalBindingImpl extends FragHomeGoldMedalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image view has an id but no binding expression. Mapping it to index 1 here makes
        // mapBindings return it at bindings[1], and the constructor passes it from there to the
        // base class.
        sViewsWithIds.put(R.id.frag_home_goldMedal_iv, 1);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public FragHomeGoldMedalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested: index 0 for the root and index 1 for the id-mapped image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragHomeGoldMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2, so a first pass is scheduled even though that pass only
        // clears the flags.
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
        // Id 10 is the only variable this binding accepts; any other id returns false.
        if (10 == variableId) {
            setVmfragHome((HomeContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmfragHome(@Nullable HomeContract.ViewModel VmfragHome) {
        // Only the field is written. No dirty bit, property notification or rebind follows, and no
        // view reads the value.
        this.mVmfragHome = VmfragHome;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock is the only effect, which leaves hasPendingBindings false
            // afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
