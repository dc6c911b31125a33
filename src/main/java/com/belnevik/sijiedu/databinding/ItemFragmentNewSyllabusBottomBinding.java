/*
 * Declares the handle for a syllabus-detail row. No view has an id, so it exposes none; the item
 * field is shared with the generated subclass that writes it.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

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

  /**
   * Returns the item last passed to setListItem, or null before that.
   */
  @Nullable
  public CourseSyllBusResult.DataBean.DetailsBean getListItem() {
    return mListItem;
  }
}
