/*
 * Gives typed access to the views of the adpt_pre_multiple_enroll layout and holds its row view
 * model. Callers get an instance either by inflating that layout through one of the inflate
 * overloads or by attaching to an existing view with bind. Either way they then hand it a
 * MultipleEnrollContract.Adapter.ViewModel through setVm. A subclass must implement setVm, since
 * this class only stores the view references and reads the model back.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.MultipleEnrollContract;
import com.jiang.android.lib.widget.SwipeItemLayout;

public abstract class AdptPreMultipleEnrollBinding extends ViewDataBinding {
    @NonNull
    public final TextView clearTV;
    @NonNull
    public final TextView deleteTV;
    @NonNull
    public final FrameLayout item;
    @NonNull
    public final TextView selectCourseTV;
    @NonNull
    public final TextView selectSeatTV;
    @NonNull
    public final SwipeItemLayout swipeItemLayout;
    @NonNull
    public final TextView timeTV;
    @NonNull
    public final TextView tvAdapterCoursesPrice;
    @Bindable
    protected MultipleEnrollContract.Adapter.ViewModel mVm;

    protected AdptPreMultipleEnrollBinding(DataBindingComponent _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView clearTV,
            TextView deleteTV,
            FrameLayout item,
            TextView selectCourseTV,
            TextView selectSeatTV,
            SwipeItemLayout swipeItemLayout,
            TextView timeTV,
            TextView tvAdapterCoursesPrice) {
        // The base class uses _localFieldCount to size its tracking of the observable fields the
        // layout's expressions watch.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored once in a final field, so a row can reach its text views, swipe
        // layout and frame without looking views up. The @NonNull marks expect every argument to
        // be present.
        this.clearTV = clearTV;
        this.deleteTV = deleteTV;
        this.item = item;
        this.selectCourseTV = selectCourseTV;
        this.selectSeatTV = selectSeatTV;
        this.swipeItemLayout = swipeItemLayout;
        this.timeTV = timeTV;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
    }

    /**
     * Abstract, so each concrete binding decides how the model's values reach the views. The
     * parameter accepts null.
     */
    public abstract void setVm(@Nullable MultipleEnrollContract.Adapter.ViewModel vm);

    @Nullable
    public MultipleEnrollContract.Adapter.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static AdptPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component held by DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdptPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true, the inflated row is added to root. If it is false, root only
        // supplies layout parameters and the row stays detached until the list attaches it.
        return (AdptPreMultipleEnrollBinding) DataBindingUtil
                .<AdptPreMultipleEnrollBinding>inflate(inflater, R.layout.adpt_pre_multiple_enroll,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdptPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdptPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent and false, the row gets no parent layout parameters and is returned
        // unattached.
        return (AdptPreMultipleEnrollBinding) DataBindingUtil
                .<AdptPreMultipleEnrollBinding>inflate(inflater, R.layout.adpt_pre_multiple_enroll,
                        null, false, bindingComponent);
    }

    public static AdptPreMultipleEnrollBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads, so both paths bind alike.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdptPreMultipleEnrollBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Attaches to an already inflated view. The base bind is given this layout's id, so the
        // view should come from adpt_pre_multiple_enroll.
        return (AdptPreMultipleEnrollBinding) bind(bindingComponent, view, R.layout.adpt_pre_multiple_enroll);
    }
}
