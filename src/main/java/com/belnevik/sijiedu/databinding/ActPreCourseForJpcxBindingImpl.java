/*
 * Connects the course screen's layout to a CourseForJPCXContract.ViewModel. The view model's
 * adapter, layout manager and refresh settings feed an included refresh-list layout. Its model's
 * price drives the total text and whether the confirm button is enabled, and clicks on the bottom
 * bar and the confirm button both go to the view model's onClick. Setters, model change notices
 * and invalidateAll only set bits in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the object lock and updates only the views whose inputs changed. The
 * included binding is invalidated, checked for pending work and executed alongside this one.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.utils.Tools;

public class ActPreCourseForJpcxBindingImpl extends ActPreCourseForJpcxBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots are reserved, matching the count passed to mapBindings; slot 1, the
        // FrameLayout, holds the x_refresh_view include, whose binding lands at index 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"x_refresh_view"},
            new int[] {5},
            new int[] {com.belnevik.sijiedu.R.layout.x_refresh_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry ids but no binding expressions take indices 6 to 9, so the constructor
        // can hand them to the superclass from the same array.
        sViewsWithIds.put(com.belnevik.sijiedu.R.id.toolbar, 6);
        sViewsWithIds.put(com.belnevik.sijiedu.R.id.title, 7);
        sViewsWithIds.put(com.belnevik.sijiedu.R.id.scrollView, 8);
        sViewsWithIds.put(com.belnevik.sijiedu.R.id.iv_empty_course, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.belnevik.sijiedu.databinding.XRefreshViewBinding mboundView11;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the root view tree and fills an array of ten views or included bindings,
     * indexed as in the static tables above.
     */
    public ActPreCourseForJpcxBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActPreCourseForJpcxBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only vm.model is watched, under local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Tags left on the bound views from layout parsing are cleared so they are not taken for
        // binding markers later; the root gets this binding's own tag instead.
        this.bottom.setTag(null);
        this.confirmTV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.belnevik.sijiedu.databinding.XRefreshViewBinding) bindings[5];
        // Registering the include as a contained binding ties it to this binding's lifecycle and
        // rebind scheduling.
        setContainedBinding(this.mboundView11);
        this.tvTotal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // The first pass must consider every input, so construction ends by flagging a full
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of both masks 0xa and 0xf, so one pass
                // reloads the listeners, the view model properties and the price; this replaces
                // the all-ones start value of mDirtyFlags.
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
        // Pending work in the included refresh layout counts too, since executeBindings forwards
        // to it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the variable id for vm; any other id leaves the binding unchanged and returns
        // false.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.CourseForJPCXContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.CourseForJPCXContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new view model, which refreshes both the list settings (mask 0xa)
            // and the price (mask 0xf).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so both bindings observe under one lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is whichever model updateRegistration last registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Model VmModel, int fieldId) {
        // Field id 0 is data binding's catch-all id for a whole-object change and sets bit 0x1;
        // field id 13 sets bit 0x4; any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.CourseForJPCXContract.ViewModel vm = mVm;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.ShoppingCart, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmGetAdapter = null;
        boolean vmIsLoadMoreEnabled = false;
        android.support.v7.widget.RecyclerView.LayoutManager vmGetLayoutManager = null;
        boolean vmModelPriceDouble2inVmModelPriceDouble00 = false;
        com.belnevik.sijiedu.main.pre.CourseForJPCXContract.Model vmModel = null;
        xiao.free.refreshlayoutlib.base.OnLoadMoreListener vmGetOnLoadMoreListener = null;
        boolean vmIsRefreshEnabled = false;
        boolean vmGetRefreshing = false;
        double vmModelPrice = 0;
        xiao.free.refreshlayoutlib.base.OnRefreshListener vmGetOnRefreshListener = null;
        java.lang.String vmModelPriceTvTotalAndroidStringPriceTvTotalGetResourcesGetStringR1Price = null;
        java.lang.String tvTotalAndroidStringPriceVmModelPriceTvTotalGetResourcesGetStringR1Price = null;

        // Mask 0xf covers every bit, so the model and price are recomputed on any change, while
        // the adapter and refresh values are read only for 0xa, meaning a new vm or a full rebind.
        long dirtyFlagsMasked5 = dirtyFlags & 0xfL;
        if (dirtyFlagsMasked5 != 0L) {

                if ((dirtyFlags & 0xaL) != 0) {
                    if (vm != null) {
                        // read vm.adapter
                        vmGetAdapter = vm.getAdapter();
                        // read vm.layoutManager
                        vmGetLayoutManager = vm.getLayoutManager();
                        // read vm.loadMoreEnabled
                        vmIsLoadMoreEnabled = vm.isLoadMoreEnabled();
                        // read vm.onLoadMoreListener
                        vmGetOnLoadMoreListener = vm.getOnLoadMoreListener();
                        // read vm.refreshEnabled
                        vmIsRefreshEnabled = vm.isRefreshEnabled();
                        // read vm.refreshing
                        vmGetRefreshing = vm.getRefreshing();
                        // read vm.onRefreshListener
                        vmGetOnRefreshListener = vm.getOnRefreshListener();
                    }
                }


                // With a null vm, vmModel stays null and the price stays 0.
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }

                // Re-registering on each pass moves the observer to the current model; passing
                // null drops the old one, so a replaced model stops triggering rebinds.
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.price
                    vmModelPrice = vmModel.getPrice();
                }


                // read Tools.PriceString(vm.model.price)
                vmModelPriceTvTotalAndroidStringPriceTvTotalGetResourcesGetStringR1Price = Tools.PriceString(vmModelPrice);


                // read (vm.model.price) > (0.0)
                vmModelPriceDouble2inVmModelPriceDouble00 = (vmModelPrice) > (0.0);


                // read (tvTotal.getResources().getString(R.string.price, Tools.PriceString(vm.model.price)))
                tvTotalAndroidStringPriceVmModelPriceTvTotalGetResourcesGetStringR1Price = tvTotal.getResources().getString(R.string.price, vmModelPriceTvTotalAndroidStringPriceTvTotalGetResourcesGetStringR1Price);
        }
        // The click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bottom.setOnClickListener(mCallback10);
            this.confirmTV.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // These values are set as variables on the included binding and reach its views when
            // executeBindingsOn runs it at the end.
            this.mboundView11.setAdapter(vmGetAdapter);
            this.mboundView11.setIsLoadMoreEnabled(vmIsLoadMoreEnabled);
            this.mboundView11.setIsRefreshEnabled(vmIsRefreshEnabled);
            this.mboundView11.setLayoutManager(vmGetLayoutManager);
            this.mboundView11.setOnLoadMoreListener(vmGetOnLoadMoreListener);
            this.mboundView11.setOnRefreshListener(vmGetOnRefreshListener);
            this.mboundView11.setRefreshing(vmGetRefreshing);
        }
        if (dirtyFlagsMasked5 != 0L) {
            this.confirmTV.setEnabled(vmModelPriceDouble2inVmModelPriceDouble00);
        }
        if (dirtyFlagsMasked5 != 0L) {
            // The text is the R.string.price format with the formatted price as its one argument;
            // for a price of 12.5 the format receives Tools.PriceString(12.5).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, tvTotalAndroidStringPriceVmModelPriceTvTotalGetResourcesGetStringR1Price);
        }
        // Runs the included binding's pending work in this same pass, after its variables were set
        // above.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids share one branch that passes the clicked view to vm.onClick, so the view
        // model tells the two buttons apart by the view; a click with no vm set does nothing.
        switch (sourceId) {
            case 1:
            case 2: {
                com.belnevik.sijiedu.main.pre.CourseForJPCXContract.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
