/*
 * Declares the abstract binding for the adpt_pre_course layout and leaves setVm to a subclass. It
 * holds final references to the item container, the type icon and three text views, plus the
 * bindable course view model. The static inflate and bind helpers create or attach a binding
 * through DataBindingUtil. Where no component is given, they fall back to DataBindingUtil's
 * default component.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.CourseContract;

public abstract class AdptPreCourseBinding extends ViewDataBinding {
    // Variables
    @Bindable
    protected CourseContract.Adapter.ViewModel mVm;
    // Views
    @NonNull
    public final LinearLayout item;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final TextView tvAdapterCoursesPrice;
    @NonNull
    public final TextView tvLessonTime;
    @NonNull
    public final TextView tvState;
    // Binding Constructor
    protected AdptPreCourseBinding(android.databinding.DataBindingComponent bindingComponent, 
                android.view.View root,
                int localFieldCount,
                LinearLayout item,
                ImageView ivType,
                TextView tvAdapterCoursesPrice,
                TextView tvLessonTime,
                TextView tvState
        ) {
        // localFieldCount is the number of observable fields the subclass tracks; the view
        // references are final so they stay fixed for the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.item = item;
        this.ivType = ivType;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
        this.tvLessonTime = tvLessonTime;
        this.tvState = tvState;
    }
    // methods
    public abstract void setVm(@Nullable CourseContract.Adapter.ViewModel Vm);
    @Nullable
    public com.belnevik.sijiedu.main.pre.CourseContract.Adapter.ViewModel getVm() {
        return mVm;
    }
    // inflate
    @NonNull
    public static AdptPreCourseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root view gets no parent layout
        // params and the caller must add it to a hierarchy itself.
        return (AdptPreCourseBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_pre_course, null, false, bindingComponent);
    }
    @NonNull
    public static AdptPreCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes R.layout.adpt_pre_course maps to this binding type; otherwise it throws
        // ClassCastException.
        return (AdptPreCourseBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_pre_course, root, attachToRoot, bindingComponent);
    }
    public static AdptPreCourseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AdptPreCourseBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from adpt_pre_course instead of inflating a new one, using
        // the given component, which may be null.
        return (AdptPreCourseBinding)bind(bindingComponent, view, R.layout.adpt_pre_course);
    }

}
