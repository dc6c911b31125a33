/*
 * Declares the view handles and the bindable view-model for the frgm_home2 layout, and gives the
 * ways to obtain a binding for it. The four inflate overloads and the two bind overloads all route
 * to DataBindingUtil or ViewDataBinding.bind with R.layout.frgm_home2. Where no
 * DataBindingComponent is given, they fill in the default one. A concrete subclass supplies setVm
 * and passes every view to the protected constructor, which stores each one in its public final
 * field. getVm reads back whatever the subclass stored in mVm.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.fragment.HomeContract;
import com.rd.PageIndicatorView;

public abstract class FrgmHome2Binding extends ViewDataBinding {
    @NonNull
    public final PageIndicatorView bannerIndicatorView;

    @NonNull
    public final LinearLayout flHomeItem1;

    @NonNull
    public final LinearLayout flHomeItem2;

    @NonNull
    public final LinearLayout flHomeItem3;

    @NonNull
    public final LinearLayout flHomeItem4;

    @NonNull
    public final LinearLayout flHomeItem5;

    @NonNull
    public final LinearLayout flHomeItem6;

    @NonNull
    public final LinearLayout flHomeItem7;

    @NonNull
    public final LinearLayout flNearSchool;

    @NonNull
    public final TextView tvJmDispname;

    @NonNull
    public final TextView tvResubmitDispname;

    @NonNull
    public final TextView type1;

    @NonNull
    public final TextView type2;

    @NonNull
    public final TextView type3;

    @NonNull
    public final TextView type4;

    @NonNull
    public final TextView type5;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected HomeContract.ViewModel mVm;

    /**
     * Parameters of one type (eight LinearLayouts, seven TextViews) are matched only by position,
     * so a caller that swaps two of them still compiles but wires the wrong view to the field.
     */
    protected FrgmHome2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, PageIndicatorView bannerIndicatorView, LinearLayout flHomeItem1, LinearLayout flHomeItem2, LinearLayout flHomeItem3, LinearLayout flHomeItem4, LinearLayout flHomeItem5, LinearLayout flHomeItem6, LinearLayout flHomeItem7, LinearLayout flNearSchool, TextView tvJmDispname, TextView tvResubmitDispname, TextView type1, TextView type2, TextView type3, TextView type4, TextView type5, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIndicatorView = bannerIndicatorView;
        this.flHomeItem1 = flHomeItem1;
        this.flHomeItem2 = flHomeItem2;
        this.flHomeItem3 = flHomeItem3;
        this.flHomeItem4 = flHomeItem4;
        this.flHomeItem5 = flHomeItem5;
        this.flHomeItem6 = flHomeItem6;
        this.flHomeItem7 = flHomeItem7;
        this.flNearSchool = flNearSchool;
        this.tvJmDispname = tvJmDispname;
        this.tvResubmitDispname = tvResubmitDispname;
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.type5 = type5;
        this.viewPager = viewPager;
    }

    /**
     * Each implementation decides how the new model reaches the views, for example by marking the
     * binding dirty and scheduling a rebind.
     */
    public abstract void setVm(@Nullable HomeContract.ViewModel vm);

    @Nullable
    public HomeContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FrgmHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so any binding adapters registered there apply to
        // this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgmHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgmHome2Binding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.frgm_home2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgmHome2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgmHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the root view comes back detached and the caller
        // must add it to a container.
        return (FrgmHome2Binding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.frgm_home2, null, false, bindingComponent);
    }

    public static FrgmHome2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrgmHome2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from frgm_home2, and the layout id is passed so
        // the library can build the matching binding.
        return (FrgmHome2Binding) bind(bindingComponent, view, R.layout.frgm_home2);
    }
}
