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
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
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

  @Nullable
  public NearSchoolListResult.CampusListDto getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityNearSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_near_school, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ItemActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityNearSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_near_school, null, false, bindingComponent);
  }

  public static ItemActivityNearSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_activity_near_school layout, because the result is cast to this
   * type.
   */
  public static ItemActivityNearSchoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityNearSchoolBinding)bind(bindingComponent, view, R.layout.item_activity_near_school);
  }
}
