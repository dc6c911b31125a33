/*
 * Connects a MultipleEnrollContract.ViewModel to the enroll screen: the RecyclerView receives the
 * view model's adapter and layout manager, and clicks on enrollTV are forwarded to the view
 * model's onClick. setVm stores the model and raises dirty bit 0x1, and the requested rebind later
 * runs executeBindings, which copies and clears the bits under the object's lock and updates only
 * the views those bits cover. The constructor's invalidateAll sets bit 0x2, so the first pass
 * installs the click listener and binds whatever view model is present, possibly none.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.widget.view.TouchableRecyclerView;

public class ActPreMultipleEnrollBindingImpl extends ActPreMultipleEnrollBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two keys are paired with binding slots 3 and 4; the private constructor reads slot 3 as
        // root and slot 4 as progressBar, so these slot numbers must stay in step with those
        // casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297207, 3);
        sViewsWithIds.put(2131297149, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Created in the constructor with source id 1 and installed on enrollTV;
     * _internalCallbackOnClick ignores the id because this is the only listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills a five-slot array from the view tree; the private constructor casts slot 0
     * to contentLayout, 1 to swipeTarget, 2 to enrollTV, 3 to root and 4 to progressBar.
     */
    public ActPreMultipleEnrollBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActPreMultipleEnrollBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (TouchableRecyclerView) bindings[1]
            );
        // Views located through binding tags have those tags cleared, and root then receives this
        // binding's tag through setRootTag.
        this.enrollTV.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.swipeTarget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after the listener exists, so the first pass can install it even though no view
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR drops any pending 0x1 bit, but 0x2 still falls
            // inside the 0x3 mask, so the adapter and layout manager are read again anyway.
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
        // Only variable id 47 is recognised, the same id setVm announces through
        // notifyPropertyChanged; any other id leaves state untouched and returns false.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.MultipleEnrollContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.MultipleEnrollContract.ViewModel Vm) {
        // The field is written outside the lock; only the dirty bit is changed under
        // synchronization, matching how executeBindings reads and clears it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since localFieldCount is 0, so changes inside the
        // view model do not refresh the views until setVm or setVariable is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setVm arriving during the pass
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.MultipleEnrollContract.ViewModel vm = mVm;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.MultipleEnrollRet.Info, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        RecyclerView.LayoutManager vmLayoutManager = null;

        // Example: after setVm only 0x1 is set, so 0x1 & 0x3 is nonzero and the getters run, while
        // 0x1 & 0x2 is zero and the click listener is not set again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vm both locals stay null, and the RecyclerView is then given a null
                // adapter and layout manager.
                if (vm != null) {
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollContract.ViewModel.adapter
                    vmAdapter = vm.getAdapter();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollContract.ViewModel.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.enrollTV.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.swipeTarget.setAdapter(vmAdapter);
            this.swipeTarget.setLayoutManager(vmLayoutManager);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.pre.MultipleEnrollContract.ViewModel vm = mVm;



        // mVm is read once into a local so the null check and the call use the same reference; a
        // click before any view model is set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
