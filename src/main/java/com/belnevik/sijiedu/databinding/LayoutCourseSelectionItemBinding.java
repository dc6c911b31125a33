/*
 * Declares the binding for the layout_course_selection_item layout: the root LinearLayout, five
 * TextViews and a bindable CourseModel.DataBean.ClassTypesBean item. The static inflate and bind
 * overloads resolve that layout id through DataBindingUtil and cast the result. The subclass
 * LayoutCourseSelectionItemBindingImpl supplies setListItem and writes the item into these views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseModel;

public abstract class LayoutCourseSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout courseSelectionItemLayout;

  @NonNull
  public final TextView itemGrade;

  @NonNull
  public final TextView itemSubject;

  @NonNull
  public final TextView itemTextOne;

  @NonNull
  public final TextView itemTextSeason;

  @NonNull
  public final TextView itemTextTwo;

  @Bindable
  protected CourseModel.DataBean.ClassTypesBean mListItem;

  /**
   * The view arguments come in field order, not tag order. The subclass passes slots 4, 5, 2, 1
   * and 3 for grade, subject, text one, season and text two.
   */
  protected LayoutCourseSelectionItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout courseSelectionItemLayout, TextView itemGrade,
      TextView itemSubject, TextView itemTextOne, TextView itemTextSeason, TextView itemTextTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseSelectionItemLayout = courseSelectionItemLayout;
    this.itemGrade = itemGrade;
    this.itemSubject = itemSubject;
    this.itemTextOne = itemTextOne;
    this.itemTextSeason = itemTextSeason;
    this.itemTextTwo = itemTextTwo;
  }

  public abstract void setListItem(@Nullable CourseModel.DataBean.ClassTypesBean ListItem);

  @Nullable
  public CourseModel.DataBean.ClassTypesBean getListItem() {
    // Returns whatever setListItem last stored, or null before the first call.
    return mListItem;
  }

  @NonNull
  public static LayoutCourseSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCourseSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutCourseSelectionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_course_selection_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutCourseSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCourseSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return (LayoutCourseSelectionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_course_selection_item, null, false, bindingComponent);
  }

  public static LayoutCourseSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCourseSelectionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from layout_course_selection_item.
    return (LayoutCourseSelectionItemBinding)bind(bindingComponent, view, R.layout.layout_course_selection_item);
  }
}
