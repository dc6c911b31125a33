/*
 * Declares the typed view handles and the view-model slot for the adpt_pre_shopping_cart2 layout,
 * and leaves setVm to a concrete subclass. The static inflate and bind overloads all reach
 * DataBindingUtil with that layout id; those without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this type, which assumes the view
 * belongs to that layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.ShoppingCartContract;
import com.jiang.android.lib.widget.SwipeItemLayout;

public abstract class AdptPreShoppingCart2Binding extends ViewDataBinding  {

    @Bindable
    protected ShoppingCartContract.Adapter.ViewModel mVm;
    @NonNull
    public final ImageButton addCartIB;
    @NonNull
    public final TextView deleteAllTV;
    @NonNull
    public final FrameLayout item;
    @NonNull
    public final LinearLayout item1;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView selectSeatTV;
    @NonNull
    public final SwipeItemLayout swipeItemLayout;
    @NonNull
    public final TextView tvAdapterCoursesPrice;
    /**
     * localFieldCount sizes the observable registration slots in ViewDataBinding. The view
     * arguments come from the subclass after it has mapped the inflated layout.
     */
    protected AdptPreShoppingCart2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton addCartIB
        , TextView deleteAllTV
        , FrameLayout item
        , LinearLayout item1
        , ImageView ivType
        , ProgressBar progressBar
        , TextView selectSeatTV
        , SwipeItemLayout swipeItemLayout
        , TextView tvAdapterCoursesPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addCartIB = addCartIB;
        this.deleteAllTV = deleteAllTV;
        this.item = item;
        this.item1 = item1;
        this.ivType = ivType;
        this.progressBar = progressBar;
        this.selectSeatTV = selectSeatTV;
        this.swipeItemLayout = swipeItemLayout;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
    }
    public abstract void setVm(@Nullable ShoppingCartContract.Adapter.ViewModel vm);
    @Nullable
    public ShoppingCartContract.Adapter.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static AdptPreShoppingCart2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout params and the inflated view is not
     * added to it.
     */
    @NonNull
    public static AdptPreShoppingCart2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreShoppingCart2Binding)DataBindingUtil.inflate(inflater, R.layout.adpt_pre_shopping_cart2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdptPreShoppingCart2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout params are not resolved until it is added to a
     * container.
     */
    @NonNull
    public static AdptPreShoppingCart2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreShoppingCart2Binding)DataBindingUtil.inflate(inflater, R.layout.adpt_pre_shopping_cart2, null, false, bindingComponent);
    }
    public static AdptPreShoppingCart2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view; the layout id selects which binding class is built for it.
     */
    public static AdptPreShoppingCart2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreShoppingCart2Binding)bind(bindingComponent, view, R.layout.adpt_pre_shopping_cart2);
    }
}
