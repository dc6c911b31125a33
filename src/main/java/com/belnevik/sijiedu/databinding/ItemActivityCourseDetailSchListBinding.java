/*
 * Declares the typed binding for the item_activity_course_detail_sch_list row. It holds the
 * bindable schedule entry and leaves setListItem to the concrete subclass. Its inflate and bind
 * helpers delegate to DataBindingUtil with that layout. No child views are exposed as fields.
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
import com.belnevik.sijiedu.entity.ScheduleRet;

public abstract class ItemActivityCourseDetailSchListBinding extends ViewDataBinding {
  /**
   * Null until setListItem runs; the subclass fills the row's text views from this value.
   */
  @Bindable
  protected ScheduleRet.Schedule mListItem;

  /**
   * Takes no view arguments because the subclass keeps this layout's views private.
   */
  protected ItemActivityCourseDetailSchListBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable ScheduleRet.Schedule listItem);

  @Nullable
  public ScheduleRet.Schedule getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemActivityCourseDetailSchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityCourseDetailSchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the layout resource being tied to this binding type; a null
    // bindingComponent is passed through as is.
    return (ItemActivityCourseDetailSchListBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_course_detail_sch_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemActivityCourseDetailSchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityCourseDetailSchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches
    // getRoot() itself.
    return (ItemActivityCourseDetailSchListBinding)DataBindingUtil.<ItemActivityCourseDetailSchListBinding>inflate(inflater, R.layout.item_activity_course_detail_sch_list, null, false, bindingComponent);
  }

  public static ItemActivityCourseDetailSchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of creating a new one.
   */
  public static ItemActivityCourseDetailSchListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityCourseDetailSchListBinding)bind(bindingComponent, view, R.layout.item_activity_course_detail_sch_list);
  }
}
