/*
 * Holds typed references to the views of the act_pre_multiple_enroll_course_details layout and to
 * the view model bound to it. The static inflate overloads build a binding by inflating that
 * layout through DataBindingUtil, using the default binding component when none is passed. The
 * bind overloads instead wrap a view that is already inflated. Each view field is set once in the
 * constructor, while the view model sits in mVm, is set through the abstract setVm and is read
 * back by getVm.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.MultipleEnrollCourseDetailsContract;

/**
 * Abstract because setVm has no body here, so a concrete subclass must supply how a new view model
 * is stored and applied to the views.
 */
public abstract class ActPreMultipleEnrollCourseDetailsBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final TextView confirmTV;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAdapterCoursesPrice;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected MultipleEnrollCourseDetailsContract.ViewModel mVm;

    protected ActPreMultipleEnrollCourseDetailsBinding(DataBindingComponent bindingComponent, android.view.View view, int localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout bottom
        , CollapsingToolbarLayout collapsingToolbarLayout
        , TextView confirmTV
        , android.view.View line
        , RelativeLayout root
        , TabLayout tabLayout
        , Toolbar toolbar
        , TextView tvAdapterCoursesPrice
        , ViewPager viewPager
    ) {
        // The superclass gets the component, root view and local field count before any view field
        // is assigned.
        super(bindingComponent, view, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottom = bottom;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.confirmTV = confirmTV;
        this.line = line;
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
        this.viewPager = viewPager;
    }

    public abstract void setVm(@Nullable MultipleEnrollCourseDetailsContract.ViewModel vm);

    @Nullable
    public MultipleEnrollCourseDetailsContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActPreMultipleEnrollCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes on whatever DataBindingUtil currently holds as its default component, so a caller
        // with no custom component still gets that shared one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreMultipleEnrollCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActPreMultipleEnrollCourseDetailsBinding>inflate(inflater, R.layout.act_pre_multiple_enroll_course_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreMultipleEnrollCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreMultipleEnrollCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and a false attach flag mean the returned binding's root view has no
        // parent, so the caller must add it to a hierarchy or set it as content.
        return android.databinding.DataBindingUtil.<ActPreMultipleEnrollCourseDetailsBinding>inflate(inflater, R.layout.act_pre_multiple_enroll_course_details, null, false, bindingComponent);
    }
    public static ActPreMultipleEnrollCourseDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActPreMultipleEnrollCourseDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from this same layout, since the lookup
        // is keyed by its layout id.
        return (ActPreMultipleEnrollCourseDetailsBinding)bind(bindingComponent, view, R.layout.act_pre_multiple_enroll_course_details);
    }
}
