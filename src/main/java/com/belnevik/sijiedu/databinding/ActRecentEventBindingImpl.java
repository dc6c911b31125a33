/*
 * Connects the recent-event layout to an EventContract.ViewModel. The view model's list settings
 * are passed to an included x_refresh_view binding, and an image is shown only while the model's
 * list is null. Setters and model change notices set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and updates only the parts they cover. The model is
 * observed as local field 0, so its property changes come back through onFieldChange.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class ActRecentEventBindingImpl extends ActRecentEventBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the FrameLayout holding the x_refresh_view include whose
        // binding sits in slot 3, and 2 the image. No views are mapped by id alone, so the id
        // table is null.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"x_refresh_view"},
            new int[] {3},
            new int[] {R.layout.x_refresh_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.belnevik.sijiedu.databinding.XRefreshViewBinding mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActRecentEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActRecentEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model's model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The include is registered as contained so it rebinds along with this binding.
        this.mboundView11 = (com.belnevik.sijiedu.databinding.XRefreshViewBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it lies in both masks used by executeBindings (0xa
                // and 0xf), so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 47, the view model, is accepted; any other id returns false.
            if (47 == variableId) {
                setVm((com.belnevik.sijiedu.main.recent.EventContract.ViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.recent.EventContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is in both masks, so a new view model re-reads the refresh-view settings and the
            // list visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.main.recent.EventContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.recent.EventContract.Model VmModel, int fieldId) {
        // Property id 0 (all properties) sets 0x1 and id 38 sets 0x4; both are only in mask 0xf,
        // so they refresh the image visibility but not the refresh-view settings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any change made during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmModelListNull = false;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        int vmModelListNullViewVISIBLEViewGONE = 0;
        boolean vmIsLoadMoreEnabled = false;
        com.belnevik.sijiedu.main.recent.EventContract.Model vmModel = null;
        xiao.free.refreshlayoutlib.base.OnLoadMoreListener vmOnLoadMoreListener = null;
        android.support.v7.widget.RecyclerView.Adapter<com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        com.belnevik.sijiedu.main.recent.EventContract.ViewModel vm = mVm;
        boolean vmIsRefreshEnabled = false;
        boolean vmRefreshing = false;
        xiao.free.refreshlayoutlib.base.OnRefreshListener vmOnRefreshListener = null;
        java.util.List<com.belnevik.sijiedu.entity.RecentEventRet.Event> vmModelList = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Read only for a new vm or a full rebind; the apply block below uses the same 0xa
                // mask, so these default values are never pushed.
                if ((dirtyFlags & 0xaL) != 0 && vm != null) {
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.isLoadMoreEnabled
                    vmIsLoadMoreEnabled = vm.isLoadMoreEnabled();
                    // read vm.onLoadMoreListener
                    vmOnLoadMoreListener = vm.getOnLoadMoreListener();
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.isRefreshEnabled
                    vmIsRefreshEnabled = vm.isRefreshEnabled();
                    // read vm.refreshing
                    vmRefreshing = vm.getRefreshing();
                    // read vm.onRefreshListener
                    vmOnRefreshListener = vm.getOnRefreshListener();
                }


                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
            // Observes the current model as field 0, replacing any model watched before.
            updateRegistration(0, vmModel);


            if ((dirtyFlags & 0xfL) != 0) {

                    // A null vm or null model leaves the list null, which counts the same as a
                    // model whose list is null.
                    if (vmModel != null) {
                        // read vm.model.list
                        vmModelList = vmModel.getList();
                    }


                    // read vm.model.list == null
                    vmModelListNull = (vmModelList) == (null);
                if((dirtyFlags & 0xfL) != 0) {
                    if(vmModelListNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read vm.model.list == null ? View.VISIBLE : View.GONE
                    vmModelListNullViewVISIBLEViewGONE = ((vmModelListNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Values go into the include's variables and take effect when executeBindingsOn runs
            // at the end of the pass.
            this.mboundView11.setAdapter(vmAdapter);
            this.mboundView11.setIsLoadMoreEnabled(vmIsLoadMoreEnabled);
            this.mboundView11.setIsRefreshEnabled(vmIsRefreshEnabled);
            this.mboundView11.setLayoutManager(vmLayoutManager);
            this.mboundView11.setOnLoadMoreListener(vmOnLoadMoreListener);
            this.mboundView11.setOnRefreshListener(vmOnRefreshListener);
            this.mboundView11.setRefreshing(vmRefreshing);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: with no model or a null list the image is VISIBLE; any list, even an empty
            // one, makes it GONE.
            this.mboundView2.setVisibility(vmModelListNullViewVISIBLEViewGONE);
        }
        // Flushes the include's pending bindings in this same pass.
        executeBindingsOn(mboundView11);
    }
}
