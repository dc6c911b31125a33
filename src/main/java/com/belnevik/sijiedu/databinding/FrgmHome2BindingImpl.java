/*
 * Wires the frgm_home2 screen to a HomeContract.ViewModel. It maps 22 view slots, embeds two
 * included layouts and attaches twelve click listeners that all forward to vm.onClick. It also
 * sets the ViewPager adapter from the view-model and shows or hides an image from the model's
 * showNew flag. Changes arrive as bits in mDirtyFlags: setVm sets the vm bit, model property
 * events set model bits, and invalidateAll sets the static bit. requestRebind leads to
 * executeBindings, which snapshots the bits and updates only the affected views. The model is
 * observed through local field 0, registered again on each pass, and both included bindings follow
 * the parent through invalidation, pending checks, lifecycle owner and execution.
 */
package com.belnevik.sijiedu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.generated.callback.OnClickListener;
import com.belnevik.sijiedu.main.fragment.HomeContract;

public class FrgmHome2BindingImpl extends FrgmHome2Binding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 22 slots are used as follows: 0 is the root, 1 is the container holding both
        // includes, 2 to 15 are bound views, 16 and 17 are the included bindings, and 18 to 21 are
        // id'd views with no expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Both layouts are included inside the view in slot 1, and their bindings are stored in
        // slots 16 and 17.
        sIncludes.setIncludes(1, new String[]{"frag_home_more", "frag_home_gold_medal"}, new int[]{16, 17}, new int[]{R.layout.frag_home_more, R.layout.frag_home_gold_medal});

        sViewsWithIds = new SparseIntArray();
        // Views that carry only an id get the slots after the includes, 18 to 21, so mapBindings
        // can find them by id.
        sViewsWithIds.put(R.id.bannerIndicatorView, 18);
        sViewsWithIds.put(R.id.fl_home_item_1, 19);
        sViewsWithIds.put(R.id.tv_jm_dispname, 20);
        sViewsWithIds.put(R.id.tv_resubmit_dispname, 21);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final FragHomeMoreBinding mboundView11;
    @Nullable
    private final FragHomeGoldMedalBinding mboundView12;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView14;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public FrgmHome2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FrgmHome2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved so that vm.model can be observed for property
        // changes.
        super(bindingComponent, root, 1
                , (com.rd.PageIndicatorView) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (ViewPager) bindings[2]
        );
        // Clearing the tag on each bound view removes the marker used to locate it during mapping;
        // flHomeItem1 is only id'd and is not cleared here.
        this.flHomeItem2.setTag(null);
        this.flHomeItem3.setTag(null);
        this.flHomeItem4.setTag(null);
        this.flHomeItem5.setTag(null);
        this.flHomeItem6.setTag(null);
        this.flHomeItem7.setTag(null);
        this.flNearSchool.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FragHomeMoreBinding) bindings[16];
        // Registering each included binding as contained links it to this parent before
        // invalidateAll below reaches into it.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (FragHomeGoldMedalBinding) bindings[17];
        setContainedBinding(this.mboundView12);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.type1.setTag(null);
        this.type2.setTag(null);
        this.type3.setTag(null);
        this.type4.setTag(null);
        this.type5.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 10);
        mCallback56 = new OnClickListener(this, 11);
        mCallback49 = new OnClickListener(this, 4);
        mCallback52 = new OnClickListener(this, 7);
        mCallback54 = new OnClickListener(this, 9);
        mCallback53 = new OnClickListener(this, 8);
        mCallback47 = new OnClickListener(this, 2);
        mCallback50 = new OnClickListener(this, 5);
        mCallback48 = new OnClickListener(this, 3);
        mCallback51 = new OnClickListener(this, 6);
        mCallback57 = new OnClickListener(this, 12);
        mCallback46 = new OnClickListener(this, 1);
        // This call must come last, after both includes are assigned, because invalidateAll calls
        // into them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the static bit 0x8 is set, but it also falls inside the 0xf and 0xa masks, so
            // the next pass reads the vm, model and adapter as well as attaching the listeners.
            mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a caller waiting for a settled
        // screen also waits on the children.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 47: vm
        if (47 == variableId) {
            setVm((HomeContract.ViewModel) variable);
        } else {
            // Ids other than 47 report false, leaving them to other bindings.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable HomeContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x2 lies in both 0xf and 0xa, so the next pass re-reads the model and resets the
            // adapter.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that property 47 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included layouts tied to the same lifecycle as the
        // parent.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the model registered in executeBindings; any other index is not
                // observed and returns false.
                return onChangeVmModel((HomeContract.Model) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmModel(HomeContract.Model VmModel, int fieldId) {
        // 0: any property, 74: showNew
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                // Bit 0x4 falls inside 0xf but not inside 0xa, so a showNew change updates the
                // image visibility without touching the ViewPager adapter.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when vm or its model is null, which gives no adapter and a hidden
        // image.
        boolean vmShowNew = false;
        com.jalletor.goods.module.base.BasicFragmentPagerAdapter vmAdapter = null;
        HomeContract.ViewModel vm = mVm;
        int vmModelShowNewBooleanVisibility1VmModelShowNewInt8 = 0;
        com.belnevik.sijiedu.main.fragment.HomeContract.Model vmModel = null;

        // Any of bits 0x1 to 0x8 means the model, or something above it, may have changed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {
                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
            }
            if (vm != null) {
                // read vm.model
                vmModel = vm.getModel();
            }
            // Registering field 0 again on every pass points the observer at whatever model vm
            // returns now, so onChangeVmModel hears from the current model.
            updateRegistration(0, vmModel);


            if (vmModel != null) {
                // read vm.model.showNew
                vmShowNew = vmModel.getShowNew();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (vmShowNew) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read vm.model.showNew ? View.VISIBLE : View.GONE
            vmModelShowNewBooleanVisibility1VmModelShowNewInt8 = ((vmShowNew) ? (View.VISIBLE) : (View.GONE));
        }
        // The listeners never change, so they are attached only on a full invalidation, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.flHomeItem2.setOnClickListener(mCallback53);
            this.flHomeItem3.setOnClickListener(mCallback54);
            this.flHomeItem4.setOnClickListener(mCallback55);
            this.flHomeItem5.setOnClickListener(mCallback56);
            this.flHomeItem6.setOnClickListener(mCallback52);
            this.flHomeItem7.setOnClickListener(mCallback51);
            this.flNearSchool.setOnClickListener(mCallback57);
            this.type1.setOnClickListener(mCallback46);
            // Source ids do not follow view order: type2 gets source 4, type3 gets source 2 and
            // type4 gets source 3.
            this.type2.setOnClickListener(mCallback49);
            this.type3.setOnClickListener(mCallback47);
            this.type4.setOnClickListener(mCallback48);
            this.type5.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView14.setVisibility(vmModelShowNewBooleanVisibility1VmModelShowNewInt8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null vm gives a null adapter here, which empties the pager.
            this.viewPager.setAdapter(vmAdapter);
        }
        // The included layouts run their own pending bindings after the parent's views are set.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vm
        HomeContract.ViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        vmJavaLangObjectNull = (vm) != (null);

        switch (sourceId) {
            // Every source id takes the same path, so vm.onClick has to tell the tapped view apart
            // by the View passed in; with a null vm, taps are ignored.
            case 1: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.model.showNew
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.model.showNew is false
        flag 5 (0x20L): vm.model.showNew is true
    flag mapping end*/
}
