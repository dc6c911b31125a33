/*
 * Binds the pay-failed screen's layout to a PayFailedContract.ViewModel. Setters and model-change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose bits are set. The view model's model is observed
 * through local field slot 0: a whole-object change (field id 0) refreshes the price, order id and
 * payment method texts and timeTV, while field id 9 refreshes only timeTV. Clicks on cancelOrder
 * and toPay arrive through OnClickListener wrappers with ids 2 and 1 and are forwarded to the view
 * model's onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PayFailedContract;

/**
 * As the OnClickListener.Listener, it receives the clicks from the wrappers built in the
 * constructor, each identified by the id it was created with.
 */
public class ActPrePayFaliedBindingImpl extends ActPrePayFaliedBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only stateTV is found through this id map; it lands in slot 8 of the bindings array, the
        // one slot whose tag the constructor does not clear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateTV, 8);
    }
    /**
     * Bit 0x1 marks a whole vm.model change, 0x2 a new vm, 0x8 model field id 9, and 0x10 a full
     * invalidation that also attaches the click listeners; 0x20 and 0x40 are only set on the local
     * copy in executeBindings. Starting at -1 makes hasPendingBindings report true until
     * invalidateAll in the constructor replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public ActPrePayFaliedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped: slot 0 is the root LinearLayout, slots 1 to 7 are the views whose
        // tags are cleared below, and slot 8 is stateTV.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActPrePayFaliedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which executeBindings
        // registers for vm.model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each bound view was located by, so none of these views keeps a binding
        // tag once mapping is done.
        this.cancelOrder.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.timeTV.setTag(null);
        this.toPay.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback94 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback93 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Puts 0x10 in place so that the first executeBindings attaches the click listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every refresh test in executeBindings (0x1b,
                // 0x13, 0x12, 0x10) includes 0x10, so this one bit redoes everything.
                mDirtyFlags = 0x10L;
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
        // Variable id 47 is vm and 11 is view. Any other id returns false, so the caller learns
        // the variable was not handled.
        if (47 == variableId) {
            setVm((PayFailedContract.ViewModel) variable);
        }
        else if (11 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PayFailedContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 makes the next pass reread the adapter, layout manager and model and recompute
            // every text, but it does not reattach the listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 47 (vm) changed, before the rebind runs.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View View) {
        // Unlike setVm, this sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, which holds vm.model, can report a change; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((PayFailedContract.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(PayFailedContract.Model VmModel, int fieldId) {
        // Field id 0 (whole model) marks 0x1 and field id 9 marks 0x8. Any other id returns false,
        // and then no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelRemainingTime = null;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.AdvRet.AdvLink, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        double vmModelPrice = 0;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        java.lang.String javaLangStringOfVmModelOrderId = null;
        int vmModelType = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringOrderIdVmModelOrderId = null;
        com.belnevik.sijiedu.main.pre.PayFailedContract.ViewModel vm = mVm;
        java.lang.String javaLangStringOfVmModelPrice = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView2AndroidStringAmountOfPaymentUnitJavaLangStringOfVmModelPrice = null;
        com.belnevik.sijiedu.main.pre.PayFailedContract.Model vmModel = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView4AndroidStringPayWayUnit = null;
        boolean countAlipay = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView4AndroidStringPayWayUnitVmModelType10AndroidStringAlipayAndroidStringAccountDeductible = null;

        // 0x1b is 0x10|0x8|0x2|0x1, so every cause rereads vm.model. For example, with only 0x8
        // set, the model is reread and timeTV is updated, while the 0x13 text block is skipped.
        if ((dirtyFlags & 0x1bL) != 0) {



                // The adapter and layout manager are read only when vm itself changed or
                // everything was invalidated (0x12).
                if ((dirtyFlags & 0x12L) != 0 && vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                }
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
                // Registers slot 0 on the current model, or on null when vm or its model is null,
                // so onChangeVmModel follows whichever model is now displayed.
                updateRegistration(0, vmModel);

            // With a null model the defaults flow through: price 0 becomes "0.0", type 0 selects
            // account_deductible, and a null order id is passed to the order_id format.
            if((dirtyFlags & 0x13L) != 0) {

                if (vmModel != null) {
                    // read vm.model.price
                    vmModelPrice = vmModel.getPrice();
                    // read vm.model.type
                    vmModelType = vmModel.getType();
                    // read vm.model.orderId
                    javaLangStringOfVmModelOrderId = vmModel.getOrderId();
                }


                // read String.valueOf(vm.model.price)
                javaLangStringOfVmModelPrice = java.lang.String.valueOf(vmModelPrice);
                // read vm.model.type == 1
                countAlipay = 1 == (vmModelType);
                // Type 1 selects the alipay string and any other type selects account_deductible;
                // the 0x40 or 0x20 bit records the branch on the local copy only.
                if(countAlipay) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read @string/order_id
                androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringOrderIdVmModelOrderId = mboundView3.getResources().getString(R.string.order_id, javaLangStringOfVmModelOrderId);
                // read @string/amount_of_payment_unit
                androidxDatabindingViewDataBindingSafeUnboxMboundView2AndroidStringAmountOfPaymentUnitJavaLangStringOfVmModelPrice = mboundView2.getResources().getString(R.string.amount_of_payment_unit, javaLangStringOfVmModelPrice);
                // read countAlipay ? @string/alipay : @string/account_deductible
                androidxDatabindingViewDataBindingSafeUnboxMboundView4AndroidStringPayWayUnitVmModelType10AndroidStringAlipayAndroidStringAccountDeductible = ((countAlipay) ? (mboundView4.getResources().getString(R.string.alipay)) : (mboundView4.getResources().getString(R.string.account_deductible)));
                // read @string/pay_way_unit
                androidxDatabindingViewDataBindingSafeUnboxMboundView4AndroidStringPayWayUnit = mboundView4.getResources().getString(R.string.pay_way_unit, androidxDatabindingViewDataBindingSafeUnboxMboundView4AndroidStringPayWayUnitVmModelType10AndroidStringAlipayAndroidStringAccountDeductible);
            }

                // The remaining time is read outside the 0x13 block, so the field-id-9 path can
                // refresh timeTV by itself.
                if (vmModel != null) {
                    // read vm.model.remainingTime
                    vmModelRemainingTime = vmModel.getRemainingTime();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The price text goes through BindKt.payAmount instead of a plain setText.
            com.belnevik.sijiedu.main.vm.BindKt.payAmount(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxMboundView2AndroidStringAmountOfPaymentUnitJavaLangStringOfVmModelPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringOrderIdVmModelOrderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxMboundView4AndroidStringPayWayUnit);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only under 0x10, that is, after construction or
            // invalidateAll.
            this.cancelOrder.setOnClickListener(mCallback93);
            this.toPay.setOnClickListener(mCallback94);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // When vm is null, the adapter and layout manager set here are both null.
            this.recyclerView.setAdapter(vmAdapter);
            this.recyclerView.setLayoutManager(vmLayoutManager);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTV, vmModelRemainingTime);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.pre.PayFailedContract.ViewModel vm = mVm;



        // Both ids reach the same vm.onClick, so the view model tells the buttons apart by the
        // view it receives. With no vm, the click is dropped.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
