/*
 * Connects the pre-shopping-cart layout to a ShoppingCartContract.ViewModel. It shows the model's
 * price as the total and enables the confirm view only for a positive price. Clicks on three views
 * go to vm.onClick, and the view model's list settings are passed down to an included
 * x_refresh_view binding. Setters and model change notices set bits in mDirtyFlags and ask for a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. The model is watched as local field 0, so its change notices come back through
 * onFieldChange.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class ActPreShoppingCartBindingImpl extends ActPreShoppingCartBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in all; slot 1, the FrameLayout, holds an x_refresh_view include
        // whose binding lands in slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"x_refresh_view"},
            new int[] {7},
            new int[] {R.layout.x_refresh_view});
        // Views that carry only an id are mapped to their slots here so mapBindings can place
        // them: the title at 6 and the rest at 8 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tip_tv, 8);
        sViewsWithIds.put(R.id.pic_check, 9);
        sViewsWithIds.put(R.id.shop_car_pic_layout, 10);
        sViewsWithIds.put(R.id.pic_add, 11);
        sViewsWithIds.put(R.id.left_image, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.belnevik.sijiedu.databinding.XRefreshViewBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActPreShoppingCartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array from the inflated tree using the two static tables,
        // and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActPreShoppingCartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the view model's model; the
        // casts take the slot indices set in the static tables, so a change to those tables must
        // be matched here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag left on each bound view after mapping; the same is done for every view
        // this binding keeps.
        this.alertTV.setTag(null);
        this.bottom.setTag(null);
        this.confirmTV.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.belnevik.sijiedu.databinding.XRefreshViewBinding) bindings[7];
        // Registering the include as a contained binding ties it to this one, so its rebinds are
        // driven from here.
        setContainedBinding(this.mboundView11);
        this.tvTotal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        // Forces the first full bind, which sets bit 0x400 and so also attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 stands for a full rebind; every block in executeBindings tests a mask
                // that includes it (0x603 and 0x402), so all views are refreshed. The include is
                // invalidated too because its values are pushed only from here.
                mDirtyFlags = 0x400L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's own pending bits or the include's pending work counts as
            // pending.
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
            // Variable ids are matched by number: 47 sets vm and the others reach the plain
            // setters below, while an unknown id returns false so the caller can tell it was not
            // taken. The boolean ids unbox their argument, so passing null for them throws
            // NullPointerException.
            if (47 == variableId) {
                setVm((com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel) variable);
            }
            else if (86 == variableId) {
                setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager) variable);
            }
            else if (89 == variableId) {
                setRefreshing((boolean) variable);
            }
            else if (14 == variableId) {
                setIsLoadMoreEnabled((boolean) variable);
            }
            else if (5 == variableId) {
                setIsRefreshEnabled((boolean) variable);
            }
            else if (23 == variableId) {
                setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
            }
            else if (72 == variableId) {
                setOnRefreshListener((xiao.free.refreshlayoutlib.base.OnRefreshListener) variable);
            }
            else if (80 == variableId) {
                setOnLoadMoreListener((xiao.free.refreshlayoutlib.base.OnLoadMoreListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new view model; both the refresh-view block (0x402) and the price
            // block (0x603) test it, so a swap re-reads everything from the new vm.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * These setters only store the field: they set no dirty bit and request no rebind, and
     * executeBindings takes the refresh-view values from vm rather than from these fields.
     */
    public void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }
    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
    }
    public void setIsLoadMoreEnabled(boolean isLoadMoreEnabled) {
        this.mIsLoadMoreEnabled = isLoadMoreEnabled;
    }
    public void setIsRefreshEnabled(boolean isRefreshEnabled) {
        this.mIsRefreshEnabled = isRefreshEnabled;
    }
    public void setAdapter(@Nullable android.support.v7.widget.RecyclerView.Adapter<com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> adapter) {
        this.mAdapter = adapter;
    }
    public void setOnRefreshListener(@Nullable xiao.free.refreshlayoutlib.base.OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }
    public void setOnLoadMoreListener(@Nullable xiao.free.refreshlayoutlib.base.OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so it observes on the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in executeBindings; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.main.pre.ShoppingCartContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.pre.ShoppingCartContract.Model VmModel, int fieldId) {
        // Property id 0 means every property changed and sets 0x1, while id 13 sets 0x200. Both
        // fall inside mask 0x603, so either one refreshes the price text and the confirm state,
        // but not the refresh-view settings, which need 0x402.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock so a change made during binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelPriceResourcesGetStringVmModelPriceVmModelPriceJavaLangObjectNullVmModelPriceJavaLangStringVmModelPrice = null;
        double vmModelPrice = 0.0;
        com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel vm = mVm;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        boolean vmIsLoadMoreEnabled = false;
        xiao.free.refreshlayoutlib.base.OnLoadMoreListener vmOnLoadMoreListener = null;
        android.support.v7.widget.RecyclerView.Adapter<com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        boolean vmRefreshing = false;
        xiao.free.refreshlayoutlib.base.OnRefreshListener vmOnRefreshListener = null;
        boolean vmModelPriceJavaLangObjectNull = false;
        boolean vmIsRefreshEnabled = false;
        com.belnevik.sijiedu.main.pre.ShoppingCartContract.Model vmModel = null;

        if ((dirtyFlags & 0x603L) != 0) {



                // The refresh-view values are read only when vm is new or a full rebind is due;
                // otherwise they stay null or false, but they are then not applied either, since
                // the apply block uses the same mask.
                if ((dirtyFlags & 0x402L) != 0 && vm != null) {
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.isLoadMoreEnabled
                    vmIsLoadMoreEnabled = vm.isLoadMoreEnabled();
                    // read vm.onLoadMoreListener
                    vmOnLoadMoreListener = vm.getOnLoadMoreListener();
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.refreshing
                    vmRefreshing = vm.getRefreshing();
                    // read vm.onRefreshListener
                    vmOnRefreshListener = vm.getOnRefreshListener();
                    // read vm.isRefreshEnabled
                    vmIsRefreshEnabled = vm.isRefreshEnabled();
                }


                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
            // Runs on every price-related change so that after vm is swapped the new model, or
            // null, replaces the old one as observed field 0.
            updateRegistration(0, vmModel);


            if ((dirtyFlags & 0x603L) != 0) {

                    // With no vm or no model the price stays 0.0, so the total shows the formatted
                    // zero price and confirm is disabled.
                    if (vmModel != null) {
                        // read vm.model.price
                        vmModelPrice = vmModel.getPrice();
                    }


                    // read @string/price formatted with Tools.PriceString(vm.model.price)
                    vmModelPriceResourcesGetStringVmModelPriceVmModelPriceJavaLangObjectNullVmModelPriceJavaLangStringVmModelPrice = this.tvTotal.getResources().getString(R.string.price, com.belnevik.sijiedu.utils.Tools.PriceString(vmModelPrice));
                    // read vm.model.price > 0
                    vmModelPriceJavaLangObjectNull = (vmModelPrice) > 0.0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Listeners are attached only on a full rebind; they read mVm when clicked, so a later
            // vm swap needs no reattachment.
            this.alertTV.setOnClickListener(mCallback13);
            this.bottom.setOnClickListener(mCallback14);
            this.confirmTV.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x603L) != 0) {

            this.confirmTV.setEnabled(vmModelPriceJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, vmModelPriceResourcesGetStringVmModelPriceVmModelPriceJavaLangObjectNullVmModelPriceJavaLangStringVmModelPrice);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            // Pushes the view model's settings into the include's variables; the include applies
            // them when executeBindingsOn runs below.
            this.mboundView11.setAdapter(vmAdapter);
            this.mboundView11.setIsLoadMoreEnabled(vmIsLoadMoreEnabled);
            this.mboundView11.setIsRefreshEnabled(vmIsRefreshEnabled);
            this.mboundView11.setLayoutManager(vmLayoutManager);
            this.mboundView11.setOnLoadMoreListener(vmOnLoadMoreListener);
            this.mboundView11.setOnRefreshListener(vmOnRefreshListener);
            this.mboundView11.setRefreshing(vmRefreshing);
        }
        // Runs the include's own pending bindings after its variables were set, within the same
        // pass.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three sources, 1 for alertTV, 2 for bottom and 3 for confirmTV, end in the same
        // vm.onClick(view), so the view model tells them apart by the view passed.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel vm = mVm;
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
}
