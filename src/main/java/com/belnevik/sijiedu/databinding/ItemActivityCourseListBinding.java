/*
 * Declares the typed binding for the item_activity_course_list layout. It exposes two TextViews,
 * one ImageView and two LinearLayouts as final fields and holds the bindable PreCourseRet.Info
 * item. The concrete subclass implements setListItem. The static inflate and bind helpers obtain
 * that subclass through DataBindingUtil for this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;

public abstract class ItemActivityCourseListBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextOne;

  @NonNull
  public final TextView itemTextTitleNew;

  /**
   * Typed as an ImageView, although its name reads like the text fields.
   */
  @NonNull
  public final ImageView itemTextTwo;

  @NonNull
  public final LinearLayout mLCourseList;

  @NonNull
  public final LinearLayout mLSchoolDetail;

  /**
   * Null until setListItem is called; getListItem returns this same reference.
   */
  @Bindable
  protected PreCourseRet.Info mListItem;

  /**
   * Stores the views supplied by the subclass once, so each field stays fixed for the binding's
   * lifetime.
   */
  protected ItemActivityCourseListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemTextOne, TextView itemTextTitleNew, ImageView itemTextTwo,
      LinearLayout mLCourseList, LinearLayout mLSchoolDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextOne = itemTextOne;
    this.itemTextTitleNew = itemTextTitleNew;
    this.itemTextTwo = itemTextTwo;
    this.mLCourseList = mLCourseList;
    this.mLSchoolDetail = mLSchoolDetail;
  }

  public abstract void setListItem(@Nullable PreCourseRet.Info listItem);

  @Nullable
  public PreCourseRet.Info getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the layout resource being linked to this binding class; a null
    // bindingComponent goes straight to DataBindingUtil.
    return (ItemActivityCourseListBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_course_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemActivityCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent and no attaching, so the caller adds getRoot() to a
    // container.
    return (ItemActivityCourseListBinding)DataBindingUtil.<ItemActivityCourseListBinding>inflate(inflater, R.layout.item_activity_course_list, null, false, bindingComponent);
  }

  public static ItemActivityCourseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view already inflated from item_activity_course_list instead of
   * creating a new one.
   */
  public static ItemActivityCourseListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityCourseListBinding)bind(bindingComponent, view, R.layout.item_activity_course_list);
  }
}
