/*
 * Connects the syllabus list to a SyllabusContract view model. setVm sets flag 0x1 and requests a
 * rebind; executeBindings reads the view model's adapter and layout manager and sets both on a
 * RecyclerView that this class keeps private. mDirtyFlags is the only shared state: setVm and
 * invalidateAll write it under the object's lock, and executeBindings reads and clears it in one
 * locked step. The view model's own fields are not observed, so a change inside it shows only
 * after setVm or invalidateAll.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class FrgmPreCourseSyllabusBindingImpl extends FrgmPreCourseSyllabusBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The empty-state image has no binding expression, so it is located by id and put in slot
        // 2.
        sViewsWithIds.put(R.id.emptyIV, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout containerLayout;
    @NonNull
    private final android.support.v7.widget.RecyclerView recyclerView;

    public FrgmPreCourseSyllabusBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the frame layout, 1 the RecyclerView, 2 the empty-state image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrgmPreCourseSyllabusBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Unlike emptyIV, the list is kept private, so outside code reaches it only through the
        // view model's adapter and layout manager.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Comes after all views are assigned, because it requests the first bind, which writes to
        // recyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which still matches the 0x3 test, so the list is
                // rebound in full.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 47 is handled; any other id returns false.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.SyllabusContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.SyllabusContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.SyllabusContract.ViewModel vm = mVm;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.PreSyllabusRet.Info, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;

        // Example: setVm leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the adapter and
        // layout manager are read; with a null vm both stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setAdapter(vmAdapter);
            // A null vm therefore clears both the adapter and the layout manager in the same pass.
            this.recyclerView.setLayoutManager(vmLayoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
