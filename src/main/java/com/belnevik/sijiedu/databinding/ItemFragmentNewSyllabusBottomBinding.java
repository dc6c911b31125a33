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
 * Binding for item_fragment_new_syllabus_bottom: one syllabus detail row, showing its number, title and content.
 */
public abstract class ItemFragmentNewSyllabusBottomBinding extends ViewDataBinding {
  @Bindable
  protected CourseSyllBusResult.DataBean.DetailsBean mListItem;

  protected ItemFragmentNewSyllabusBottomBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable CourseSyllBusResult.DataBean.DetailsBean listItem);

  @Nullable
  public CourseSyllBusResult.DataBean.DetailsBean getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemFragmentNewSyllabusBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentNewSyllabusBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentNewSyllabusBottomBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragment_new_syllabus_bottom, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFragmentNewSyllabusBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ItemFragmentNewSyllabusBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentNewSyllabusBottomBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragment_new_syllabus_bottom, null, false, bindingComponent);
  }

  public static ItemFragmentNewSyllabusBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_fragment_new_syllabus_bottom layout, because the result is cast to this
   * type.
   */
  public static ItemFragmentNewSyllabusBottomBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentNewSyllabusBottomBinding)bind(bindingComponent, view, R.layout.item_fragment_new_syllabus_bottom);
  }
}
