/*
 * Declares the typed handle for a campus row. The generated subclass supplies setListItem and the
 * views; this class holds the shared item field and the one view that has an id.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.entity.respon.NearSchoolListResult;

/**
 * Binding for item_activity_near_school: one campus row. The root, mLSchoolDetail, is the child
 * view whose clicks open the campus detail.
 */
public abstract class ItemActivityNearSchoolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLSchoolDetail;

  @Bindable
  protected NearSchoolListResult.CampusListDto mListItem;

  protected ItemActivityNearSchoolBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLSchoolDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLSchoolDetail = mLSchoolDetail;
  }

  public abstract void setListItem(@Nullable NearSchoolListResult.CampusListDto listItem);

  /**
   * Returns the last item passed to setListItem, or null before any was set.
   */
  @Nullable
  public NearSchoolListResult.CampusListDto getListItem() {
    return mListItem;
  }
}
