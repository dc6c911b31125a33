/*
 * Declares the binding type for the act_recent_event layout: it keeps the EventContract view model
 * that a subclass binds to the views, and offers static ways to inflate the layout or bind a view
 * that already exists.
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

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.recent.EventContract;

public abstract class ActRecentEventBinding extends ViewDataBinding {
    @Bindable
    protected EventContract.ViewModel mVm;

    protected ActRecentEventBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable EventContract.ViewModel vm);


    @Nullable
    public EventContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActRecentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecentEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent given, the inflated root is not attached to anything.
        return (ActRecentEventBinding) DataBindingUtil.inflate(inflater, R.layout.act_recent_event, null, false, bindingComponent);
    }
    @NonNull
    public static ActRecentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActRecentEventBinding) DataBindingUtil.inflate(inflater, R.layout.act_recent_event, root, attachToRoot, bindingComponent);
    }
    public static ActRecentEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActRecentEventBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells the binding lookup which layout the view came from; the result is
        // cast to this type.
        return (ActRecentEventBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.act_recent_event);
    }
}
