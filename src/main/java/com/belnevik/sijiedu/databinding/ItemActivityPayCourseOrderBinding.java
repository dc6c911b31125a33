/*
 * Declares the typed handle for an order-video row. It holds the item field shared with the
 * generated subclass and the name view, which is the only view exposed by id.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.entity.respon.AfterClassVideoListResult;

/**
 * Binding for item_activity_pay_course_order: one video of a paid-course order.
 */
public abstract class ItemActivityPayCourseOrderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. Callers may set its text directly, but any later bind pass
   * (after setListItem or invalidateAll) overwrites it with the item's title.
   */
  @NonNull
  public final TextView videoTvName;

  @Bindable
  protected AfterClassVideoListResult.ListBean mListItem;

  protected ItemActivityPayCourseOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView videoTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoTvName = videoTvName;
  }

  public abstract void setListItem(@Nullable AfterClassVideoListResult.ListBean listItem);

  /**
   * Returns the last value given to setListItem; null until one is set.
   */
  @Nullable
  public AfterClassVideoListResult.ListBean getListItem() {
    return mListItem;
  }
}
