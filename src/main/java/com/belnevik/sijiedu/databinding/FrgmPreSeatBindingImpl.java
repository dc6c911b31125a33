/*
 * Implements the seat-page binding. The constructor maps the inflated views, creates one click
 * callback and marks the binding dirty; executeBindings then attaches that callback to confirmTV.
 * Each click is forwarded to whatever vm is set at that moment. The long mDirtyFlags, guarded by
 * the instance lock, records what setVm and invalidateAll have marked until executeBindings
 * consumes it.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.generated.callback.OnClickListener;

public class FrgmPreSeatBindingImpl extends FrgmPreSeatBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root FrameLayout and
        // confirmTV, are not listed here; they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seatTable_layout, 2);
        sViewsWithIds.put(R.id.seatTable_view, 3);
        sViewsWithIds.put(R.id.positionTV, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FrgmPreSeatBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed because the highest index used is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrgmPreSeatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.qfdqc.views.seattable.SeatTable) bindings[3]
            );
        this.confirmTV.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // The constructor ends here, which replaces the all-ones initial mDirtyFlags with 0x2 so
        // the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also clears 0x1; this has no effect because
                // executeBindings never tests 0x1.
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
        // Id 47 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was applied.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.SeatContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.SeatContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x1 triggers a rebind, but executeBindings acts only on 0x2, because the click
            // path reads mVm when the click happens rather than at bind time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs meanwhile marks a new
        // rebind instead of having its flag wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.SeatContract.ViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmTV.setOnClickListener(mCallback16);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belnevik.sijiedu.main.pre.SeatContract.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // With no vm set the click is dropped; the clicked view is passed on unchanged.
            vm.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
