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
import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult;

/**
 * Binding for item_fragment_new_syllabus_head: one syllabus head row (title and content).
 */
public abstract class ItemFragmentNewSyllabusHeadBinding extends ViewDataBinding {
  @Bindable
  protected CourseSyllBusResult.DataBean.BaseinfoBean mListItem;

  protected ItemFragmentNewSyllabusHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable CourseSyllBusResult.DataBean.BaseinfoBean listItem);

  @Nullable
  public CourseSyllBusResult.DataBean.BaseinfoBean getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemFragmentNewSyllabusHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentNewSyllabusHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentNewSyllabusHeadBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragment_new_syllabus_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFragmentNewSyllabusHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ItemFragmentNewSyllabusHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentNewSyllabusHeadBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragment_new_syllabus_head, null, false, bindingComponent);
  }

  public static ItemFragmentNewSyllabusHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_fragment_new_syllabus_head layout, because the result is cast to this
   * type.
   */
  public static ItemFragmentNewSyllabusHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentNewSyllabusHeadBinding)bind(bindingComponent, view, R.layout.item_fragment_new_syllabus_head);
  }
}
