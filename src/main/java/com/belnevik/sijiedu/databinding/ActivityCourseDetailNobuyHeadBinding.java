/*
 * Typed holder for the activity_course_detail_nobuy_head layout. Its final fields are two text
 * views, the root LinearLayout and a second LinearLayout, and the bound PreCourseRet.Info is held
 * in mData. Callers inflate or bind it through the static factories, then call setData, which the
 * subclass implements to store the value and schedule a rebind. getData returns whatever was last
 * stored, or null before the first call.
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
import com.belnevik.sijiedu.entity.PreCourseRet;

public abstract class ActivityCourseDetailNobuyHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextOne;
  @NonNull
  public final TextView itemTextTwo;
  @NonNull
  public final LinearLayout mLCourseList;
  @NonNull
  public final LinearLayout mLSchoolDetail;
  @Bindable
  protected PreCourseRet.Info mData;
  protected ActivityCourseDetailNobuyHeadBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView itemTextOne, TextView itemTextTwo,
      LinearLayout mLCourseList, LinearLayout mLSchoolDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextOne = itemTextOne;
    this.itemTextTwo = itemTextTwo;
    this.mLCourseList = mLCourseList;
    this.mLSchoolDetail = mLSchoolDetail;
  }
  /**
   * Implementations store the value in mData; null is accepted and leaves the views with empty
   * values.
   */
  public abstract void setData(@Nullable PreCourseRet.Info Data);
  @Nullable
  public PreCourseRet.Info getData() {
    return mData;
  }
  @NonNull
  public static ActivityCourseDetailNobuyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCourseDetailNobuyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Casts the binding that DataBindingUtil returns for the nobuy head layout; attachToRoot
    // decides whether the root is added to root.
    return (ActivityCourseDetailNobuyHeadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_course_detail_nobuy_head, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityCourseDetailNobuyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCourseDetailNobuyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return (ActivityCourseDetailNobuyHeadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_course_detail_nobuy_head, null, false, component);
  }
  public static ActivityCourseDetailNobuyHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityCourseDetailNobuyHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ActivityCourseDetailNobuyHeadBinding)bind(component, view, R.layout.activity_course_detail_nobuy_head);
  }
}
