/*
 * Defines the binding for the adpt_pre_syllabus layout. It exposes no view fields, only a bindable
 * SyllabusContract.Adapter.ViewModel. Callers get an instance from inflate or bind and then supply
 * the view model through setVm, which a concrete subclass must implement. The inflate overloads
 * without a component use DataBindingUtil's default one.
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

import com.belnevik.sijiedu.main.pre.SyllabusContract;

public abstract class AdptPreSyllabusBinding extends ViewDataBinding {
    /**
     * Null until setVm stores a view model. getVm returns it unchanged.
     */
    @Bindable
    protected SyllabusContract.Adapter.ViewModel mVm;
    /**
     * Takes no view references, so everything goes straight to the base class.
     */
    protected AdptPreSyllabusBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations are expected to store the view model in mVm and refresh the layout from it.
     */
    public abstract void setVm(@Nullable SyllabusContract.Adapter.ViewModel vm);
    @Nullable
    public SyllabusContract.Adapter.ViewModel getVm() {
        return mVm;
    }
    /**
     * Delegates to the four-argument form with the default DataBindingComponent.
     */
    @NonNull
    public static AdptPreSyllabusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreSyllabusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreSyllabusBinding)DataBindingUtil.<AdptPreSyllabusBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_syllabus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdptPreSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a detached root with no parent. The caller must attach the returned view itself.
     */
    @NonNull
    public static AdptPreSyllabusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreSyllabusBinding)DataBindingUtil.<AdptPreSyllabusBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_syllabus, null, false, bindingComponent);
    }
    public static AdptPreSyllabusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from adpt_pre_syllabus instead of inflating a new one.
     */
    public static AdptPreSyllabusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AdptPreSyllabusBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.adpt_pre_syllabus);
    }
}
