/*
 * Drives the course filter screen from a MultipleEnrollCourseContract.ViewModel: three tag flow
 * filters get adapters and selection listeners, two drop-down menus get menu adapters taken from
 * the view model's params map, and an included refresh-view binding gets the list adapter, layout
 * manager, listeners and enable flags. Clicks on the finish, mask and reset views are all
 * forwarded to the view model's onClick. setVm sets dirty bit 0x1 and invalidateAll sets 0x2;
 * executeBindings consumes both under the lock, pushes values to the views, and then runs the
 * included binding's own pass.
 */
package com.belnevik.sijiedu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baiiu.filter.adapter.MenuAdapter;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.generated.callback.OnClickListener;

public class ActPreMultipleEnrollCourseBindingImpl extends ActPreMultipleEnrollCourseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The x_refresh_view layout is included inside the view in slot 4 and its binding is
        // stored in slot 11; the count 14 passed here and to mapBindings must cover slots 0
        // through 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4, 
            new String[] {"x_refresh_view"},
            new int[] {11},
            new int[] {R.layout.x_refresh_view});
        // The two keyed entries fill slots 12 and 13, which the constructor casts to emptyIV and
        // progressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296528, 12);
        sViewsWithIds.put(2131297149, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout refreshContainer;
    @NonNull
    private final android.widget.LinearLayout filterLayout;
    @NonNull
    private final android.widget.LinearLayout maskLayout;
    /**
     * Every method here dereferences this binding without a null check, so the layout must contain
     * the include for the binding to work.
     */
    @Nullable
    private final com.belnevik.sijiedu.databinding.XRefreshViewBinding refreshBinding;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActPreMultipleEnrollCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot mapping: 0 drawerLayout, 1 filterLayout, 2 and 3 the drop-down menus, 4
     * refreshContainer, 5 maskLayout, 6 to 8 the time, district and campus flows, 9 resetTV, 10
     * finishTV, 11 the included binding, 12 emptyIV, 13 progressBar.
     */
    private ActPreMultipleEnrollCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[8]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[7]
            , (DrawerLayout) bindings[0]
            , (com.baiiu.filter.DropDownMenu) bindings[2]
            , (com.baiiu.filter.DropDownMenu) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[6]
            );
        this.campusTagFlowLayout.setTag(null);
        this.districtTagFlowLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.dropDownMenu1.setTag(null);
        this.dropDownMenu2.setTag(null);
        this.finishTV.setTag(null);
        this.filterLayout = (android.widget.LinearLayout) bindings[1];
        this.filterLayout.setTag(null);
        this.refreshContainer = (android.widget.FrameLayout) bindings[4];
        this.refreshContainer.setTag(null);
        this.refreshBinding = (com.belnevik.sijiedu.databinding.XRefreshViewBinding) bindings[11];
        // Links the included binding to this one, so its rebind requests go through this binding's
        // pass.
        setContainedBinding(this.refreshBinding);
        this.maskLayout = (android.widget.LinearLayout) bindings[5];
        this.maskLayout.setTag(null);
        this.resetTV.setTag(null);
        this.timeTagFlowLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 2);
        // The first pass therefore wires the three click listeners and pushes view-model values,
        // or nulls and false when none is set, into every filter and the refresh view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it is invalidated too; otherwise a
        // full invalidation would leave its views untouched.
        refreshBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs that binding at its end.
        if (refreshBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 47, the id setVm announces, and returns false for any other id
        // without changing anything.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets bit 0x1 only, so the next pass re-reads every getter but leaves the click
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so property changes inside the view model reach the views only
        // after setVm or setVariable is called again.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the included binding shares it with this one.
        refreshBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step; a setVm during the pass raises a new
        // bit that the following pass handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel vm = mVm;
        java.util.Map<java.lang.String, java.lang.Object> vm1Params = null;
        boolean vmIsLoadMoreEnabled = false;
        boolean vmIsRefreshEnabled = false;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.PreCourseRet.Info, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vm1Adapter = null;
        RecyclerView.LayoutManager vm1LayoutManager = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmDistrictAdapter = null;
        xiao.free.refreshlayoutlib.base.OnLoadMoreListener vmOnLoadMoreListener = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmCampusAdapter = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmCampusListener = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmTimeAdapter = null;
        xiao.free.refreshlayoutlib.base.OnRefreshListener vmOnRefreshListener = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmDistrictListener = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmTimeListener = null;
        java.lang.Object vm1DrawDownMenuAdapter2 = null;
        java.lang.Object vm1DrawDownMenuAdapter1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vm every local keeps its default: null references and false for both
                // enabled flags, so refresh and load-more are turned off and the filters are given
                // null adapters.
                if (vm != null) {
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.districtListener
                    vmDistrictListener = vm.getDistrictListener();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.params
                    vm1Params = vm.getParams();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.districtAdapter
                    vmDistrictAdapter = vm.getDistrictAdapter();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.isRefreshEnabled
                    vmIsRefreshEnabled = vm.isRefreshEnabled();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.adapter
                    vm1Adapter = vm.getAdapter();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.onLoadMoreListener
                    vmOnLoadMoreListener = vm.getOnLoadMoreListener();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.campusListener
                    vmCampusListener = vm.getCampusListener();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.timeAdapter
                    vmTimeAdapter = vm.getTimeAdapter();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.campusAdapter
                    vmCampusAdapter = vm.getCampusAdapter();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.onRefreshListener
                    vmOnRefreshListener = vm.getOnRefreshListener();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.layoutManager
                    vm1LayoutManager = vm.getLayoutManager();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.timeListener
                    vmTimeListener = vm.getTimeListener();
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.isLoadMoreEnabled
                    vmIsLoadMoreEnabled = vm.isLoadMoreEnabled();


            // The labelled block skips the map lookups when params is null, leaving both menu
            // adapters null; a missing key gives null for that menu alone.
            drawer1:
            {
                if (vm1Params == null) {
                    break drawer1;
                }

                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.params.get("drawDownMenuAdapter2")
                    vm1DrawDownMenuAdapter2 = (java.lang.Object) vm1Params.get("drawDownMenuAdapter2");
                    // read com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel.params.get("drawDownMenuAdapter1")
                    vm1DrawDownMenuAdapter1 = (java.lang.Object) vm1Params.get("drawDownMenuAdapter1");
            }
                }
        }
        // Only an invalidation sets 0x2, so the click listeners are attached once per invalidation
        // rather than on every setVm.
        if ((dirtyFlags & 0x2L) != 0) {

            this.finishTV.setOnClickListener(mCallback2);
            this.maskLayout.setOnClickListener(mCallback3);
            this.resetTV.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.campusTagFlowLayout.setAdapter(vmCampusAdapter);
            this.campusTagFlowLayout.setOnSelectListener(vmCampusListener);
            this.districtTagFlowLayout.setAdapter(vmDistrictAdapter);
            this.districtTagFlowLayout.setOnSelectListener(vmDistrictListener);
            // The map values are cast to MenuAdapter only here, so a value of another type under
            // either key throws ClassCastException during the binding pass.
            this.dropDownMenu1.setMenuAdapter((MenuAdapter) vm1DrawDownMenuAdapter1);
            this.dropDownMenu2.setMenuAdapter((MenuAdapter) vm1DrawDownMenuAdapter2);

            // These setters hand values to the included binding; they reach its views when
            // executeBindingsOn runs below.
            this.refreshBinding.setAdapter(vm1Adapter);
            this.refreshBinding.setIsLoadMoreEnabled(vmIsLoadMoreEnabled);
            this.refreshBinding.setIsRefreshEnabled(vmIsRefreshEnabled);
            this.refreshBinding.setLayoutManager(vm1LayoutManager);
            this.refreshBinding.setOnLoadMoreListener(vmOnLoadMoreListener);
            this.refreshBinding.setOnRefreshListener(vmOnRefreshListener);
            this.timeTagFlowLayout.setAdapter(vmTimeAdapter);
            this.timeTagFlowLayout.setOnSelectListener(vmTimeListener);
        }
        // Runs after the assignments above, so the included binding applies the new values in this
        // same pass; it runs on every pass, even when no local bit was set.
        executeBindingsOn(refreshBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three ids reach the same vm.onClick, so the view model tells finish, mask and reset
        // apart by the view passed in; with no view model a click is ignored.
        switch(sourceId) {
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel vm = mVm;



                // mVm is read once so the null check and the call use the same reference.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract.ViewModel vm = mVm;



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
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
