/*
 * Binds one schedule row: the view model's model supplies a lesson number and a date. These are
 * formatted through the lesson_date string resource and passed, together with the lesson number as
 * text, to BindKt.capitalizesFirstText for the single date view. setVm and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock
 * and recomputes the text when either bit 0x1 (vm replaced) or bit 0x2 (full refresh) is set.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.ScheduleRet;
import com.belnevik.sijiedu.main.pre.ScheduleContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.belnevik.sijiedu.utils.Tools;

public class AdptScheduleBindingImpl extends AdptScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final TextView mDateView;

    public AdptScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root FrameLayout at index 0 and the date TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdptScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDateView = (TextView) bindings[1];
        this.mDateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; bit 0x2 alone already makes executeBindings
                // recompute the text.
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
        // Id 47 is the only variable accepted; other ids return false.
        if (47 == variableId) {
            setVm((ScheduleContract.Adapter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ScheduleContract.Adapter.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After marking bit 0x1 and notifying property 47, this requests a rebind; the text
        // changes only when executeBindings runs.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a vm set during the update
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmModelLessonNo = 0;
        String vmModelDate = null;
        String textViewResourcesGetStringLessonDate = null;
        ScheduleRet.Schedule vmModel = null;
        String vmModelLessonNoString = null;
        ScheduleContract.Adapter.ViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }


                // Without a vm or a model, the date stays null and the lesson number stays 0. The
                // row is still formatted, and Tools.removeYear is still called with the null date.
                if (vmModel != null) {
                    // read vm.model.date
                    vmModelDate = vmModel.getDate();
                    // read vm.model.lessonNo
                    vmModelLessonNo = vmModel.getLessonNo();
                }


                // read Tools.removeYear(vm.model.date)
                String vmModelDateWithoutYear = Tools.removeYear(vmModelDate);


                // read vm.model.lessonNo
                vmModelLessonNoString = String.valueOf(vmModelLessonNo);


                // read @string/lesson_date
                textViewResourcesGetStringLessonDate = mDateView.getResources().getString(R.string.lesson_date, Integer.valueOf(vmModelLessonNo), vmModelDateWithoutYear);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindKt.capitalizesFirstText(this.mDateView, vmModelLessonNoString, textViewResourcesGetStringLessonDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
