/*
 * Holds typed references to the views of the course-details layout and to the view model bound to
 * it, and offers static factories that either inflate that layout or bind a view tree already
 * inflated from it. Each inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to its sibling, so every path ends in DataBindingUtil for
 * the same layout resource. setVm is left abstract, so the concrete subclass decides how a new
 * view model triggers a rebind.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.AlternativeCourseDetailsContract;

public abstract class ActPreAlterbativeCourseDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final TextView collectCourseTV;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvAdapterCoursesPrice;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected AlternativeCourseDetailsContract.ViewModel mVm;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable objects the
     * subclass may register; the nine views are stored as they arrive, already cast by the caller.
     */
    protected ActPreAlterbativeCourseDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout,
        LinearLayout bottom,
        CollapsingToolbarLayout collapsingToolbarLayout,
        TextView collectCourseTV,
        View line,
        LinearLayout root,
        TabLayout tabLayout,
        TextView tvAdapterCoursesPrice,
        ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottom = bottom;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collectCourseTV = collectCourseTV;
        this.line = line;
        this.root = root;
        this.tabLayout = tabLayout;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the view model and schedule a rebind; null is allowed, and bound
     * expressions then see no view model.
     */
    public abstract void setVm(@Nullable AlternativeCourseDetailsContract.ViewModel vm);

    @Nullable
    public AlternativeCourseDetailsContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActPreAlterbativeCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreAlterbativeCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the course-details layout; with attachToRoot true the result is added to root,
        // otherwise root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<ActPreAlterbativeCourseDetailsBinding>inflate(inflater, R.layout.act_pre_alterbative_course_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreAlterbativeCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreAlterbativeCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view is not attached and gets no layout parameters
        // from a container.
        return android.databinding.DataBindingUtil.<ActPreAlterbativeCourseDetailsBinding>inflate(inflater, R.layout.act_pre_alterbative_course_details, null, false, bindingComponent);
    }
    public static ActPreAlterbativeCourseDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPreAlterbativeCourseDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view tree that was inflated from the same layout; the cast relies on the binding
        // returned for that layout being of this type.
        return (ActPreAlterbativeCourseDetailsBinding)bind(bindingComponent, view, R.layout.act_pre_alterbative_course_details);
    }
}
