package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;

/**
 * Binding for activity_course_list_details_new: the course head (an included
 * activity_course_list_detail_head), the lesson schedule list and its summary line.
 */
public abstract class ActivityCourseListDetailsNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final ActivityCourseListDetailHeadBinding mCourseDetailHead;

  @NonNull
  public final LinearLayout mLCourseSyllabusDetail;

  @NonNull
  public final TextView mLeasonMsg;

  @NonNull
  public final RecyclerView mRecyclerView;

  protected ActivityCourseListDetailsNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView confirmTV,
      ActivityCourseListDetailHeadBinding mCourseDetailHead, LinearLayout mLCourseSyllabusDetail,
      TextView mLeasonMsg, RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTV = confirmTV;
    this.mCourseDetailHead = mCourseDetailHead;
    // Rebind requests of the included head go through this binding, so both bind in one pass.
    setContainedBinding(this.mCourseDetailHead);
    this.mLCourseSyllabusDetail = mLCourseSyllabusDetail;
    this.mLeasonMsg = mLeasonMsg;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static ActivityCourseListDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseListDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseListDetailsNewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_list_details_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCourseListDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityCourseListDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseListDetailsNewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_list_details_new, null, false, bindingComponent);
  }

  public static ActivityCourseListDetailsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_course_list_details_new layout, because the result is cast to this
   * type.
   */
  public static ActivityCourseListDetailsNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseListDetailsNewBinding)bind(bindingComponent, view, R.layout.activity_course_list_details_new);
  }
}
