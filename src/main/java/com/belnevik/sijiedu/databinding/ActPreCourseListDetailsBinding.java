/*
 * Abstract binding for the act_pre_course_list_details layout. It holds final references to the
 * layout's id-bearing views, from an app bar and collapsing toolbar to a tab layout and view
 * pager, plus a bindable CourseListDetailsContract.ViewModel. Static inflate and bind methods
 * create or attach the concrete binding through DataBindingUtil, and a subclass supplies setVm and
 * the binding logic.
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

public abstract class ActPreCourseListDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout bottom;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.widget.TextView confirmTV;
    @NonNull
    public final android.widget.ImageView ivType;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvAdapterCoursesPrice;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @Bindable
    protected com.belnevik.sijiedu.main.pre.CourseListDetailsContract.ViewModel mVm;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
     * the subclass tracks; the view arguments arrive already located in the inflated hierarchy.
     */
    protected ActPreCourseListDetailsBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , android.support.design.widget.AppBarLayout appBarLayout
        , android.widget.LinearLayout bottom
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout
        , android.widget.TextView confirmTV
        , android.widget.ImageView ivType
        , android.view.View line
        , android.widget.LinearLayout root
        , android.support.design.widget.TabLayout tabLayout
        , android.widget.TextView tvAdapterCoursesPrice
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, view, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottom = bottom;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.confirmTV = confirmTV;
        this.ivType = ivType;
        this.line = line;
        this.root = root;
        this.tabLayout = tabLayout;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
        this.viewPager = viewPager;
    }
    /**
     * Declared abstract so the subclass decides how a new view model marks its views for
     * rebinding.
     */
    public abstract void setVm(@Nullable com.belnevik.sijiedu.main.pre.CourseListDetailsContract.ViewModel Vm);
    @Nullable
    public com.belnevik.sijiedu.main.pre.CourseListDetailsContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActPreCourseListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent; the overloads that take a
        // component let callers supply their own binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreCourseListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on the layout id act_pre_course_list_details resolving to a binding of
        // this type.
        return (ActPreCourseListDetailsBinding)DataBindingUtil.<ActPreCourseListDetailsBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.act_pre_course_list_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreCourseListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreCourseListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned view is not attached
        // anywhere and no parent layout params are applied.
        return (ActPreCourseListDetailsBinding)DataBindingUtil.<ActPreCourseListDetailsBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.act_pre_course_list_details, null, false, bindingComponent);
    }
    public static ActPreCourseListDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPreCourseListDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one; the
        // layout id tells DataBindingUtil which binding class to build.
        return (ActPreCourseListDetailsBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.act_pre_course_list_details);
    }

}
