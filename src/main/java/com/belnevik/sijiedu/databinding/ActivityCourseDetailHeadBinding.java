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

/**
 * Binding for activity_course_detail_head, the plain course head: the same four views as the
 * other course heads, filled from a PreCourseRet.Info.
 */
public abstract class ActivityCourseDetailHeadBinding extends ViewDataBinding {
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

  protected ActivityCourseDetailHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemTextOne, TextView itemTextTwo, LinearLayout mLCourseList,
      LinearLayout mLSchoolDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextOne = itemTextOne;
    this.itemTextTwo = itemTextTwo;
    this.mLCourseList = mLCourseList;
    this.mLSchoolDetail = mLSchoolDetail;
  }

  public abstract void setData(@Nullable PreCourseRet.Info data);

  @Nullable
  public PreCourseRet.Info getData() {
    return mData;
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailHeadBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailHeadBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_head, null, false, bindingComponent);
  }

  public static ActivityCourseDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_course_detail_head layout, because the result is cast to this
   * type.
   */
  public static ActivityCourseDetailHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailHeadBinding)bind(bindingComponent, view, R.layout.activity_course_detail_head);
  }
}
