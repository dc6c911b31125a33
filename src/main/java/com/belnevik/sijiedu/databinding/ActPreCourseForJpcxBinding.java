/*
 * Declares the binding for the act_pre_course_for_jpcx layout: final references to its toolbar,
 * empty-state view, total and rule texts and confirm bar, plus a bindable
 * CourseForJPCXContract.ViewModel. A subclass implements setVm and the actual binding, while this
 * class stores the views and provides static inflate and bind factories. The factories without a
 * DataBindingComponent use the default one, and all of them pass the act_pre_course_for_jpcx
 * layout id to DataBindingUtil.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.CourseForJPCXContract;

public abstract class ActPreCourseForJpcxBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final TextView confirmTV;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ImageView ivEmptyCourse;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvTotal;
    /**
     * Returned by getVm and changed only by the subclass's setVm.
     */
    @Bindable
    protected CourseForJPCXContract.ViewModel mVm;

    /**
     * Stores views already located by the subclass; the fields are final, so they are set once
     * here.
     */
    protected ActPreCourseForJpcxBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottom
        , TextView confirmTV
        , LinearLayout emptyView
        , ImageView ivEmptyCourse
        , Toolbar toolbar
        , TextView tvRule
        , TextView tvTotal
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.confirmTV = confirmTV;
        this.emptyView = emptyView;
        this.ivEmptyCourse = ivEmptyCourse;
        this.toolbar = toolbar;
        this.tvRule = tvRule;
        this.tvTotal = tvTotal;
    }

    /**
     * Abstract, so storing the model and updating the views belong to the subclass.
     */
    public abstract void setVm(@Nullable CourseForJPCXContract.ViewModel vm);

    @Nullable
    public CourseForJPCXContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActPreCourseForJpcxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreCourseForJpcxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActPreCourseForJpcxBinding)DataBindingUtil.<ActPreCourseForJpcxBinding>inflate(inflater, R.layout.act_pre_course_for_jpcx, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreCourseForJpcxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreCourseForJpcxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActPreCourseForJpcxBinding)DataBindingUtil.<ActPreCourseForJpcxBinding>inflate(inflater, R.layout.act_pre_course_for_jpcx, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated act_pre_course_for_jpcx layout; the default binding
     * component is used.
     */
    public static ActPreCourseForJpcxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPreCourseForJpcxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActPreCourseForJpcxBinding)bind(bindingComponent, view, R.layout.act_pre_course_for_jpcx);
    }
}
