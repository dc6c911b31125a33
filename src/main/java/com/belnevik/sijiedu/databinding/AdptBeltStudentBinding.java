/*
 * Base type for a student row of the old-student picker. It holds two bindable values, the student
 * as listItem and the row view model as vm, and offers inflate helpers. The static inflate methods
 * hand adpt_belt_student to DataBindingUtil, which builds the layout's subclass, and cast the
 * result to this type. The setters are abstract and implemented in the subclass; the getters
 * return the last value set, or null.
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
import com.belnevik.sijiedu.entity.OldStudentRet;

/**
 * Binding for adpt_belt_student: one student row of the old-student picker (its name; a tap goes to vm).
 */
public abstract class AdptBeltStudentBinding extends ViewDataBinding {
  @Bindable
  protected OldStudentRet.Info.Student mListItem;

  protected AdptBeltStudentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected com.belnevik.sijiedu.main.belt.SelectStudentContract.Adapter.ViewModel mVm;

  public abstract void setListItem(@Nullable OldStudentRet.Info.Student listItem);

  public abstract void setVm(@Nullable com.belnevik.sijiedu.main.belt.SelectStudentContract.Adapter.ViewModel vm);

  @Nullable
  public com.belnevik.sijiedu.main.belt.SelectStudentContract.Adapter.ViewModel getVm() {
    return mVm;
  }

  @Nullable
  public OldStudentRet.Info.Student getListItem() {
    return mListItem;
  }

  @NonNull
  public static AdptBeltStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component registered with DataBindingUtil.setDefaultComponent, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptBeltStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because adpt_belt_student is bound by a subclass of this type; when
    // attachToRoot is true, the view is added to root.
    return (AdptBeltStudentBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_belt_student, root, attachToRoot, bindingComponent);
  }
}
