/*
 * Connects the home fragment layout to a HomeContract view model. It maps six views, two of which
 * are included sub-layouts with their own bindings, and keeps the view pager's adapter in step
 * with the view model. setVm marks flag 0x1 and requests a rebind; executeBindings then reads
 * vm.adapter, sets it on the pager and runs the included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass through to both included bindings, so the
 * outer binding and its children are refreshed and observed together.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class FrgmHomeBindingImpl extends FrgmHomeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the root layout, 1 the content layout, 2 the view pager, 3 and 4 the
        // included gold-medal and more layouts, 5 the page indicator.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both includes sit inside the view at index 1, the content layout, and their bindings are
        // stored in slots 3 and 4.
        sIncludes.setIncludes(1,
            new String[] {"frag_home_gold_medal","frag_home_more"},
            new int[] {3,4},
            new int[] {R.layout.frag_home_gold_medal,
                R.layout.frag_home_more});
        sViewsWithIds = new android.util.SparseIntArray();
        // The indicator has no binding expression, so it is found by its id and placed in slot 5.
        sViewsWithIds.put(R.id.bannerIndicatorView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.belnevik.sijiedu.databinding.FragHomeGoldMedalBinding mboundView03;
    @Nullable
    private final com.belnevik.sijiedu.databinding.FragHomeMoreBinding mboundView04;

    public FrgmHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrgmHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rd.PageIndicatorView) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.mboundView03 = (com.belnevik.sijiedu.databinding.FragHomeGoldMedalBinding) bindings[3];
        // Registers the included binding with this one as its container.
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.belnevik.sijiedu.databinding.FragHomeMoreBinding) bindings[4];
        setContainedBinding(this.mboundView04);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Has to come last, because invalidateAll calls into mboundView03 and mboundView04, which
        // are only assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included layouts are invalidated together with this binding, so a full refresh also
        // redraws them.
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, even when this binding's
        // own flags are 0.
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same lifecycle owner as this binding.
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalletor.goods.module.base.BasicFragmentPagerAdapter<com.belnevik.sijiedu.entity.AdvRet.AdvLink> vmAdapter = null;
        com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel vm = mVm;

        // Example: the flags are 0x1 after setVm or 0x2 after invalidateAll, and either value
        // matches 0x3, so the adapter is read; a null vm leaves vmAdapter null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null vmAdapter removes any adapter the pager had.
            this.viewPager.setAdapter(vmAdapter);
        }
        // Runs the included bindings' pending updates after this binding's own, on every pass,
        // even when this binding's flags were 0.
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
