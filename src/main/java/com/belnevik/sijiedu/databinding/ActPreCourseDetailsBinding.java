/*
 * Declares the binding for the act_pre_course_details layout. It holds public final references to
 * that layout's app bar, toolbar, tabs, view pager, bottom bar and status views, plus a bindable
 * CourseDetailsContract.ViewModel. A concrete subclass supplies setVm and the binding logic; this
 * class stores the views it is given and offers static inflate and bind factories. Every factory
 * ends in DataBindingUtil with the act_pre_course_details layout id, using the default
 * DataBindingComponent when the caller gives none.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.CourseDetailsContract;

public abstract class ActPreCourseDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final TextView collectCourseTV;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final View line;
    @NonNull
    public final ImageButton listIB;
    @NonNull
    public final TextView listNumTV;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView registerTV;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvLessonTime;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected CourseDetailsContract.ViewModel mVm;

    /**
     * The subclass locates the views and passes them in; each is stored once and never reassigned,
     * so the references last as long as the binding.
     */
    protected ActPreCourseDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout bottom
        , CollapsingToolbarLayout collapsingToolbarLayout
        , TextView collectCourseTV
        , ImageView ivType
        , View line
        , ImageButton listIB
        , TextView listNumTV
        , ProgressBar progressBar
        , TextView registerTV
        , RelativeLayout root
        , TabLayout tabLayout
        , Toolbar toolbar
        , TextView tvLessonTime
        , TextView tvState
        , ViewPager viewPager
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottom = bottom;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collectCourseTV = collectCourseTV;
        this.ivType = ivType;
        this.line = line;
        this.listIB = listIB;
        this.listNumTV = listNumTV;
        this.progressBar = progressBar;
        this.registerTV = registerTV;
        // The RelativeLayout field named root is separate from the _root view handed to super.
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvLessonTime = tvLessonTime;
        this.tvState = tvState;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so storing the view model and refreshing the views are left to the subclass.
     */
    public abstract void setVm(@Nullable CourseDetailsContract.ViewModel vm);

    @Nullable
    public CourseDetailsContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActPreCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActPreCourseDetailsBinding)DataBindingUtil.<ActPreCourseDetailsBinding>inflate(inflater, R.layout.act_pre_course_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActPreCourseDetailsBinding)DataBindingUtil.<ActPreCourseDetailsBinding>inflate(inflater, R.layout.act_pre_course_details, null, false, bindingComponent);
    }
    /**
     * view must be the root of an inflated act_pre_course_details layout; the result is cast to
     * this binding type.
     */
    public static ActPreCourseDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPreCourseDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActPreCourseDetailsBinding)bind(bindingComponent, view, R.layout.act_pre_course_details);
    }
}
