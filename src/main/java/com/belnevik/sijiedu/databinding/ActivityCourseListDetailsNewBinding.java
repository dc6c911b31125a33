package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
}
