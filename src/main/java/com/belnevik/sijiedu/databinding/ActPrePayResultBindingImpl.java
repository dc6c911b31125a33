/*
 * Binds the pay-result layout to a PayResultContract.ViewModel with two dirty bits: 0x1 when setVm
 * is called and 0x2 for a full invalidation. Whenever either bit is set, executeBindings reads the
 * view model's adapter, layout manager and model, then fills the price, order id and payment
 * method texts and the RecyclerView. It attaches the three click listeners only under 0x2. No
 * observable fields are registered, so changes inside the model appear only after setVm or
 * invalidateAll. Clicks on continueSelectCourse, checkOrder and checkCourse arrive with ids 1, 2
 * and 3 and are forwarded to vm.onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PayResultContract;

public class ActPrePayResultBindingImpl extends ActPrePayResultBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id: all eight binding slots, 0 to 7, have their tags cleared in
        // the constructor.
        sViewsWithIds = null;
    }
    /**
     * 0x1 marks a new vm, 0x2 a full invalidation; 0x4 and 0x8 are only set on the local copy in
     * executeBindings. The initial -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public ActPrePayResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActPrePayResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        this.checkCourse.setTag(null);
        this.checkOrder.setTag(null);
        this.continueSelectCourse.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers every block in executeBindings, listener attachment included.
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
        // Only variable id 47 (vm) is accepted; any other id returns false.
        if (47 == variableId) {
            setVm((PayResultContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PayResultContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 redoes the texts and the RecyclerView on the next pass, but it leaves the
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every call returns false and no model change ever requests a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so changes that land mid-pass
            // stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double vmModelPrice = 0;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.AdvRet.AdvLink, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        int vmModelType = 0;
        boolean countAlipay = false;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView1AndroidStringAmountOfPaymentUnitJavaLangStringOfVmModelPrice = null;
        com.belnevik.sijiedu.main.pre.PayResultContract.Model vmModel = null;
        com.belnevik.sijiedu.main.pre.PayResultContract.ViewModel vm = mVm;
        java.lang.String javaLangStringOfVmModelOrderId = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView2AndroidStringOrderIdVmModelOrderId = null;
        java.lang.String javaLangStringOfVmModelPrice = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringPayWayUnit = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringPayWayUnitVmModelType10AndroidStringAlipayAndroidStringAccountDeductible = null;

        // Both bits lead here, so every pass recomputes everything. For example, the first pass
        // after construction with no vm yields price "0.0", type 0 and the account_deductible
        // text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.model
                    vmModel = vm.getModel();
                }


                // When vm or its model is null, the defaults price 0, type 0 and a null order id
                // are used in the texts below.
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
            if((dirtyFlags & 0x3L) != 0) {
                // Type 1 selects the alipay string and any other type selects account_deductible;
                // 0x8 or 0x4 records the branch on the local copy only.
                if(countAlipay) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read @string/order_id
                androidxDatabindingViewDataBindingSafeUnboxMboundView2AndroidStringOrderIdVmModelOrderId = mboundView2.getResources().getString(R.string.order_id, javaLangStringOfVmModelOrderId);
                // read @string/amount_of_payment_unit
                androidxDatabindingViewDataBindingSafeUnboxMboundView1AndroidStringAmountOfPaymentUnitJavaLangStringOfVmModelPrice = mboundView1.getResources().getString(R.string.amount_of_payment_unit, javaLangStringOfVmModelPrice);
            // read countAlipay ? @string/alipay : @string/account_deductible
            androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringPayWayUnitVmModelType10AndroidStringAlipayAndroidStringAccountDeductible = ((countAlipay) ? (mboundView3.getResources().getString(R.string.alipay)) : (mboundView3.getResources().getString(R.string.account_deductible)));
                // read @string/pay_way_unit
                androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringPayWayUnit = mboundView3.getResources().getString(R.string.pay_way_unit, androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringPayWayUnitVmModelType10AndroidStringAlipayAndroidStringAccountDeductible);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.checkCourse.setOnClickListener(mCallback30);
            this.checkOrder.setOnClickListener(mCallback29);
            this.continueSelectCourse.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The price text is passed to BindKt.payAmount instead of a plain setText.
            com.belnevik.sijiedu.main.vm.BindKt.payAmount(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxMboundView1AndroidStringAmountOfPaymentUnitJavaLangStringOfVmModelPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxMboundView2AndroidStringOrderIdVmModelOrderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxMboundView3AndroidStringPayWayUnit);
            // The adapter and layout manager are reassigned on every pass, including null values
            // when vm is null.
            this.recyclerView.setAdapter(vmAdapter);
            this.recyclerView.setLayoutManager(vmLayoutManager);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.belnevik.sijiedu.main.pre.PayResultContract.ViewModel vm = mVm;



        // All three ids call the same vm.onClick, so the view model distinguishes them by the view
        // passed in. With no vm, the click is dropped.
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
            case 3: {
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
