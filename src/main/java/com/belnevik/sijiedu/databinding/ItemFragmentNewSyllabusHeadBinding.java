/*
 * Abstract data-binding class for one syllabus head row. It keeps the bound BaseinfoBean in
 * mListItem, leaves setListItem for a subclass to implement, and has getListItem return that
 * field, which is null until something assigns it.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult;

/**
 * Binding for item_fragment_new_syllabus_head: one syllabus head row (title and content).
 */
public abstract class ItemFragmentNewSyllabusHeadBinding extends ViewDataBinding {
  @Bindable
  protected CourseSyllBusResult.DataBean.BaseinfoBean mListItem;

  /**
   * Passes the binding component, root view and count of observed local fields straight to
   * ViewDataBinding.
   */
  protected ItemFragmentNewSyllabusHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable CourseSyllBusResult.DataBean.BaseinfoBean listItem);

  @Nullable
  public CourseSyllBusResult.DataBean.BaseinfoBean getListItem() {
    return mListItem;
  }
}
