/*
 * Binds the alternative-course layout to an AlternativeCourseContract.ViewModel. The constructor
 * resolves the layout's views into a twelve-slot array, wires three click callbacks and marks the
 * binding dirty. setVm and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock, then reads the ViewModel and its
 * model once. It writes three text views and six properties of the included refresh-view binding,
 * attaches the click listeners only when bit 0x2 is set, and finally runs the included binding in
 * the same pass. All three click listeners reach _internalCallbackOnClick, which forwards the
 * clicked view to vm.onClick.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.generated.callback.OnClickListener;

public class ActPreAlternativeCourseBindingImpl extends ActPreAlternativeCourseBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: index 0 is the root drawer, 1 to 8 are views tagged for binding, 9 holds
        // the included binding, and 10 and 11 are plain id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The FrameLayout at slot 5 hosts one include of x_refresh_view, whose binding object is
        // placed in slot 9.
        sIncludes.setIncludes(5, 
            new String[] {"x_refresh_view"},
            new int[] {9},
            new int[] {R.layout.x_refresh_view});
        // Views that only need an id lookup, with no expressions, are mapped by resource id to
        // slots 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyIV, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final com.belnevik.sijiedu.databinding.XRefreshViewBinding mboundView51;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback44;
    // bit 0x1: vm changed, bit 0x2: listeners not yet bound
    private long mDirtyFlags = -1L;

    public ActPreAlternativeCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the array by slot index, including the
        // included layout's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActPreAlternativeCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the marker tag that mapBindings used to find the view, so the view's tag is left
        // free.
        this.drawerLayout.setTag(null);
        this.finishTV.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.belnevik.sijiedu.databinding.XRefreshViewBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.resetTV.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 1);
        mCallback44 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but executeBindings tests mask 0x3 for the ViewModel reads,
                // so a full invalidation refreshes both the listeners and all ViewModel-driven
                // values.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its own setters rerun on the next pass.
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. Otherwise the answer depends on the included
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the same property id that setVm reports through notifyPropertyChanged. Any other
        // id is ignored, and false is returned.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.AlternativeCourseContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.AlternativeCourseContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 alone reruns the ViewModel reads and setters but skips rebinding the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so its observation follows the same
        // lifecycle.
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setVm and invalidateAll cause rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags atomically. A setVm that arrives during this pass sets fresh
        // bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String model1 = null;
        java.lang.String modelSeason = null;
        boolean isLoadMoreEnabled = false;
        com.belnevik.sijiedu.base.BasicRecyclerViewAdapter<com.belnevik.sijiedu.entity.PreCourseRet.Info, com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> adapter = null;
        com.belnevik.sijiedu.main.pre.AlternativeCourseContract.ViewModel vm = mVm;
        boolean isRefreshEnabled = false;
        xiao.free.refreshlayoutlib.base.OnRefreshListener onRefreshListener = null;
        xiao.free.refreshlayoutlib.base.OnLoadMoreListener onLoadMoreListener = null;
        java.lang.String modelSubject = null;
        com.belnevik.sijiedu.main.pre.AlternativeCourseContract.Model model = null;
        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = null;

        // Example: after setVm only, the flags are 0x1, so this block and the setter block run
        // while the listener block is skipped. After invalidateAll the flags are 0x2, so all three
        // blocks run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm every local keeps its default: the texts are set to null, the
                // adapter, layout manager and listeners to null, and both enabled flags to false.
                if (vm != null) {
                    // read vm.adapter
                    adapter = vm.getAdapter();
                    // read vm.layoutManager
                    layoutManager = vm.getLayoutManager();
                    // read vm.isLoadMoreEnabled
                    isLoadMoreEnabled = vm.isLoadMoreEnabled();
                    // read vm.model
                    model = vm.getModel();
                    // read vm.onLoadMoreListener
                    onLoadMoreListener = vm.getOnLoadMoreListener();
                    // read vm.isRefreshEnabled
                    isRefreshEnabled = vm.isRefreshEnabled();
                    // read vm.onRefreshListener
                    onRefreshListener = vm.getOnRefreshListener();
                }


                // A null model leaves the three texts null even when vm is present.
                if (model != null) {
                    // read vm.model.season
                    modelSeason = model.getSeason();
                    // read vm.model.subject
                    modelSubject = model.getSubject();
                    // read vm.model.classType
                    model1 = model.getClassType();
                }
        }
        // The listeners depend on no variable, so they are attached only on the initial or full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.finishTV.setOnClickListener(mCallback44);
            this.mboundView6.setOnClickListener(mCallback42);
            this.resetTV.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSubject);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelSeason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, model1);
            // The values are pushed into the included binding's variables. They reach the refresh
            // view only when that binding executes.
            this.mboundView51.setAdapter(adapter);
            this.mboundView51.setIsLoadMoreEnabled(isLoadMoreEnabled);
            this.mboundView51.setIsRefreshEnabled(isRefreshEnabled);
            this.mboundView51.setLayoutManager(layoutManager);
            this.mboundView51.setOnLoadMoreListener(onLoadMoreListener);
            this.mboundView51.setOnRefreshListener(onRefreshListener);
        }
        // Runs the included binding's pending work right after its setters so the refresh view
        // reflects them in this same pass.
        executeBindingsOn(mboundView51);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids share one handler. The ViewModel tells the clicks apart by the view
        // passed in.
        switch (sourceId) {
            case 1:
            case 2:
            case 3: {
                // localize variables for thread safety
                // vm
                com.belnevik.sijiedu.main.pre.AlternativeCourseContract.ViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }

}
