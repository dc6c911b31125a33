/*
 * Typed holder for the activity_course_list_detail_head layout. It has the same view fields as the
 * nobuy header, but is bound to a CourseListRet.Course held in mData. The static inflate and bind
 * factories pass this layout id to DataBindingUtil or ViewDataBinding.bind and cast the result. A
 * concrete subclass supplies the views through the constructor and implements setData; getData
 * returns the last stored course, or null before any call.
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
import com.belnevik.sijiedu.entity.CourseListRet;

public abstract class ActivityCourseListDetailHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextOne;
  @NonNull
  public final TextView itemTextTwo;
  @NonNull
  public final LinearLayout mLCourseList;
  @NonNull
  public final LinearLayout mLSchoolDetail;
  @Bindable
  protected CourseListRet.Course mData;
  protected ActivityCourseListDetailHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemTextOne, TextView itemTextTwo,
      LinearLayout mLCourseList, LinearLayout mLSchoolDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextOne = itemTextOne;
    this.itemTextTwo = itemTextTwo;
    this.mLCourseList = mLCourseList;
    this.mLSchoolDetail = mLSchoolDetail;
  }
  /**
   * Storing the course and scheduling the view update is left to the concrete subclass.
   */
  public abstract void setData(@Nullable CourseListRet.Course Data);
  @Nullable
  public CourseListRet.Course getData() {
    return mData;
  }
  @NonNull
  public static ActivityCourseListDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCourseListDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if this layout id maps to a subclass of this type.
    return (ActivityCourseListDetailHeadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_course_list_detail_head, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityCourseListDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCourseListDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and attachToRoot is false, so the caller adds the returned root itself.
    return (ActivityCourseListDetailHeadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_course_list_detail_head, null, false, component);
  }
  public static ActivityCourseListDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityCourseListDetailHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view from this layout rather than inflating a new one.
    return (ActivityCourseListDetailHeadBinding)bind(component, view, R.layout.activity_course_list_detail_head);
  }
}
