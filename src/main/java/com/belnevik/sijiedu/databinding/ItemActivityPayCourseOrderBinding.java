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
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.respon.AfterClassVideoListResult;

/**
 * Binding for item_activity_pay_course_order: one video of a paid-course order.
 */
public abstract class ItemActivityPayCourseOrderBinding extends ViewDataBinding {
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

  @Nullable
  public AfterClassVideoListResult.ListBean getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemActivityPayCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityPayCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityPayCourseOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_pay_course_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemActivityPayCourseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ItemActivityPayCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityPayCourseOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_pay_course_order, null, false, bindingComponent);
  }

  public static ItemActivityPayCourseOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_activity_pay_course_order layout, because the result is cast to this
   * type.
   */
  public static ItemActivityPayCourseOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityPayCourseOrderBinding)bind(bindingComponent, view, R.layout.item_activity_pay_course_order);
  }
}
