/*
 * Defines the typed binding for the adpt_pre_shopping_cart layout. It holds final references to
 * the swipe row, the add-cart and select-seat controls, two item text views, a delete-all text, a
 * progress bar and two containers, plus the bindable ShoppingCartContract.Adapter.ViewModel. The
 * static inflate and bind methods build an instance through DataBindingUtil, either from the
 * layout or from an existing view. AdptPreShoppingCartBindingImpl implements setVm and pushes the
 * view model's values into these views.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.main.pre.ShoppingCartContract;
import com.jiang.android.lib.widget.SwipeItemLayout;

/**
 * Subclasses must supply setVm. The view references are set once in the constructor and are never
 * reassigned.
 */
public abstract class AdptPreShoppingCartBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton addCartIB;
    @NonNull
    public final TextView deleteAllTV;
    @NonNull
    public final FrameLayout item;
    @NonNull
    public final LinearLayout item1;
    @NonNull
    public final TextView itemTextOne;
    @NonNull
    public final TextView itemTextTwo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView selectSeatTV;
    @NonNull
    public final SwipeItemLayout swipeItemLayout;
    /**
     * Written by the subclass's setVm and returned as is by getVm. It stays null until a view
     * model is set.
     */
    @Bindable
    protected ShoppingCartContract.Adapter.ViewModel mVm;
    /**
     * Receives views that have already been located in the inflated layout. The local field count
     * goes to the base class as the number of observed objects the subclass may register.
     */
    protected AdptPreShoppingCartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageButton addCartIB, TextView deleteAllTV, FrameLayout item, LinearLayout item1, TextView itemTextOne
        , TextView itemTextTwo, ProgressBar progressBar, TextView selectSeatTV, SwipeItemLayout swipeItemLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCartIB = addCartIB;
        this.deleteAllTV = deleteAllTV;
        this.item = item;
        this.item1 = item1;
        this.itemTextOne = itemTextOne;
        this.itemTextTwo = itemTextTwo;
        this.progressBar = progressBar;
        this.selectSeatTV = selectSeatTV;
        this.swipeItemLayout = swipeItemLayout;
    }
    /**
     * Implementations store the view model in mVm and schedule a rebind of the views.
     */
    public abstract void setVm(@Nullable ShoppingCartContract.Adapter.ViewModel vm);
    @Nullable
    public ShoppingCartContract.Adapter.ViewModel getVm() {
        return mVm;
    }
    /**
     * Uses the default DataBindingComponent. root and attachToRoot have the same meaning as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static AdptPreShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreShoppingCartBinding)DataBindingUtil.<AdptPreShoppingCartBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_shopping_cart, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static AdptPreShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreShoppingCartBinding)DataBindingUtil.<AdptPreShoppingCartBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_shopping_cart, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from adpt_pre_shopping_cart instead of inflating a new one,
     * using the default component.
     */
    public static AdptPreShoppingCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AdptPreShoppingCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreShoppingCartBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.adpt_pre_shopping_cart);
    }
}
