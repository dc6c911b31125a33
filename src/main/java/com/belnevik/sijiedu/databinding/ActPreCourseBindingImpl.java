/*
 * Connects the pre-course screen's views to a CourseContract.ViewModel. The constructor maps the
 * inflated layout into a 17-slot bindings array, keeps the views it drives and creates three click
 * callbacks. Setting vm raises dirty flag 0x1 and schedules a rebind. executeBindings then
 * snapshots and clears the flags under the object lock, reads every adapter, select listener and
 * refresh setting from the view model, and pushes them onto the tag flow layouts, the drop-down
 * menu and the included refresh-view binding. That included binding shares this binding's
 * invalidation, pending-state check, lifecycle owner and execution pass, and every wired click is
 * routed to vm.onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class ActPreCourseBindingImpl extends ActPreCourseBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size matches the 17 slots passed to mapBindings; slot 3, the FrameLayout, hosts an
        // x_refresh_view include whose binding is stored in slot 12.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[] {"x_refresh_view"},
                new int[] {12}, new int[] {R.layout.x_refresh_view});
        // These views are located by id rather than by tag; each key maps to slot 13, 14, 15 or
        // 16, which the constructor casts to an ImageView, a ProgressBar and two TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296528, 13);
        sViewsWithIds.put(2131297149, 14);
        sViewsWithIds.put(2131297703, 15);
        sViewsWithIds.put(2131297505, 16);
    }

    /**
     * The parent class has no fields for these views, so they are held here for tag clearing;
     * mboundView4 also receives a click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Holds the binding of the included refresh view; executeBindings forwards every list setting
     * from vm to it: adapter, layout manager, refresh and load-more flags, and their listeners.
     */
    @Nullable
    private final com.belnevik.sijiedu.databinding.XRefreshViewBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * mapBindings walks root and fills a 17-element array, and the private constructor casts each
     * index to a fixed view type, so the slot order must match the layout.
     */
    public ActPreCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActPreCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[6]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[8]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (com.baiiu.filter.DropDownMenu) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[5]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.campusTagFlowLayout.setTag(null);
        this.classTagFlowLayout.setTag(null);
        this.districtTagFlowLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.dropDownMenu1.setTag(null);
        this.finishTV.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.belnevik.sijiedu.databinding.XRefreshViewBinding) bindings[12];
        // Registers the include as a child of this binding.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.resetTV.setTag(null);
        this.subjectTagFlowLayout.setTag(null);
        this.timeTagFlowLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so that the first executeBindings attaches the click listeners and pushes
        // vm values, which are all null or false until setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so a pending 0x1 from setVm is
                // dropped; 0x2 still passes the 0x3 mask, so vm is reread anyway.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated together with this one so it refreshes in the same
        // pass.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true if this binding has unexecuted flags or if the included binding still
            // has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the same id that setVm reports through notifyPropertyChanged; any other id leaves
        // the binding untouched and returns false, so callers can tell that the variable does not
        // belong here.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.CourseContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.CourseContract.ViewModel Vm) {
        // The field is written before the flag is raised, so the scheduled rebind sees the new
        // model; setting null later makes executeBindings assign null or false to every adapter,
        // listener and flag.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes the same lifecycle.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear happens under the lock, so a setVm that runs during binding sets a
        // fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsRefreshEnabled = false;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmTypeAdapter = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmSubjectAdapter1 = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmCampusListener = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmClassAdapter1 = null;
        java.util.Map<java.lang.String, java.lang.Object> vmGetParams = null;
        com.baiiu.filter.adapter.MenuAdapter vmGetParamsDrawDownMenuAdapter1 = null;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        com.belnevik.sijiedu.main.pre.CourseContract.ViewModel vm = mVm;
        xiao.free.refreshlayoutlib.base.OnLoadMoreListener vmOnLoadMoreListener = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmCampusAdapter = null;
        com.belnevik.sijiedu.main.pre.CourseContract.FilterAdapter vmDistrictAdapter = null;
        boolean vmIsLoadMoreEnabled = false;
        xiao.free.refreshlayoutlib.base.OnRefreshListener vmOnRefreshListener = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmClassListener = null;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.PreCourseRet.Info, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmSubjectListener = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmDistrictListener = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener vmTypeListener = null;

        // Mask 0x3 covers both the vm flag and the initial flag. After setVm alone dirtyFlags is
        // 0x1, so the vm values are pushed but the click listeners are not reattached; on the
        // first pass it is 0x2, and all three blocks run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm every local keeps its default of null or false, so the views are
                // cleared rather than left showing old values.
                if (vm != null) {
                    // read vm.subjectListener
                    vmSubjectListener = vm.getSubjectListener();
                    // read vm.districtListener
                    vmDistrictListener = vm.getDistrictListener();
                    // read vm.params
                    vmGetParams = vm.getParams();
                    // read vm.districtAdapter
                    vmDistrictAdapter = vm.getDistrictAdapter();
                    // read vm.campusAdapter
                    vmCampusAdapter = vm.getCampusAdapter();
                    // read vm.classAdapter1
                    vmClassAdapter1 = vm.getClassAdapter1();
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.subjectAdapter1
                    vmSubjectAdapter1 = vm.getSubjectAdapter1();
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.classListener
                    vmClassListener = vm.getClassListener();
                    // read vm.typeListener
                    vmTypeListener = vm.getTypeListener();
                    // read vm.typeAdapter
                    vmTypeAdapter = vm.getTypeAdapter();
                    // read vm.isLoadMoreEnabled
                    vmIsLoadMoreEnabled = vm.isLoadMoreEnabled();
                    // read vm.onLoadMoreListener
                    vmOnLoadMoreListener = vm.getOnLoadMoreListener();
                    // read vm.campusListener
                    vmCampusListener = vm.getCampusListener();
                    // read vm.isRefreshEnabled
                    vmIsRefreshEnabled = vm.isRefreshEnabled();
                    // read vm.onRefreshListener
                    vmOnRefreshListener = vm.getOnRefreshListener();
                }


                // The drop-down adapter comes from the params map under the key
                // drawDownMenuAdapter1; a null map or a missing key gives null, and the stored
                // value must be a MenuAdapter or the cast throws.
                if (vmGetParams != null) {
                    // read vm.params.get("drawDownMenuAdapter1")
                    vmGetParamsDrawDownMenuAdapter1 = (com.baiiu.filter.adapter.MenuAdapter) vmGetParams.get("drawDownMenuAdapter1");
                }
        }
        // The three callbacks are fixed objects, so they are attached only on the initial or
        // full-invalidation pass, not on every vm change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.finishTV.setOnClickListener(mCallback38);
            this.mboundView4.setOnClickListener(mCallback36);
            this.resetTV.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.campusTagFlowLayout.setAdapter(vmCampusAdapter);
            this.campusTagFlowLayout.setOnSelectListener(vmCampusListener);
            this.classTagFlowLayout.setAdapter(vmClassAdapter1);
            this.classTagFlowLayout.setOnSelectListener(vmClassListener);
            this.districtTagFlowLayout.setAdapter(vmDistrictAdapter);
            this.districtTagFlowLayout.setOnSelectListener(vmDistrictListener);
            this.dropDownMenu1.setMenuAdapter(vmGetParamsDrawDownMenuAdapter1);
            // These setters change the included binding's variables; the executeBindingsOn call at
            // the end applies them within this same pass.
            this.mboundView31.setAdapter(vmAdapter);
            this.mboundView31.setIsLoadMoreEnabled(vmIsLoadMoreEnabled);
            this.mboundView31.setIsRefreshEnabled(vmIsRefreshEnabled);
            this.mboundView31.setLayoutManager(vmLayoutManager);
            this.mboundView31.setOnLoadMoreListener(vmOnLoadMoreListener);
            this.mboundView31.setOnRefreshListener(vmOnRefreshListener);
            this.subjectTagFlowLayout.setAdapter(vmSubjectAdapter1);
            this.subjectTagFlowLayout.setOnSelectListener(vmSubjectListener);
            this.timeTagFlowLayout.setAdapter(vmTypeAdapter);
            this.timeTagFlowLayout.setOnSelectListener(vmTypeListener);
        }
        // Runs the included binding's pending work after this binding's setters, so it uses the
        // values just pushed.
        executeBindingsOn(mboundView31);
    }
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback36;
    /**
     * Each case copies mVm into a local before the null check, so a concurrent setVm cannot null
     * it between check and call; a click with no vm is ignored. Ids 1, 2 and 3 belong to
     * mboundView4, resetTV and finishTV, and all three pass the clicked view to vm.onClick, which
     * must tell them apart by that view.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean callbackArg_0JavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belnevik.sijiedu.main.pre.CourseContract.ViewModel vm = mVm;
                // vm != null
                callbackArg_0JavaLangObjectNull = (vm) != (null);
                if (callbackArg_0JavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belnevik.sijiedu.main.pre.CourseContract.ViewModel vm = mVm;
                // vm != null
                callbackArg_0JavaLangObjectNull = (vm) != (null);
                if (callbackArg_0JavaLangObjectNull) {



                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.belnevik.sijiedu.main.pre.CourseContract.ViewModel vm = mVm;
                // vm != null
                callbackArg_0JavaLangObjectNull = (vm) != (null);
                if (callbackArg_0JavaLangObjectNull) {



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
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
