package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;

/**
 * Binding for activity_course_detail_has_buy: the bought-course head (an included
 * activity_course_detail_buy_head) above the per-lesson tabs. No variables of its own.
 */
public abstract class ActivityCourseDetailHasBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCourseAdjustment;

  @NonNull
  public final ActivityCourseDetailBuyHeadBinding mCourseDetailHead;

  @NonNull
  public final LinearLayout mLCourseList;

  @NonNull
  public final LinearLayout mLCourseSyllabusDetail;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final LinearLayout rootCourseDetail;

  protected ActivityCourseDetailHasBuyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView mCourseAdjustment,
      ActivityCourseDetailBuyHeadBinding mCourseDetailHead, LinearLayout mLCourseList,
      LinearLayout mLCourseSyllabusDetail, TabLayout mTabLayout, ViewPager mViewPager,
      LinearLayout rootCourseDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCourseAdjustment = mCourseAdjustment;
    this.mCourseDetailHead = mCourseDetailHead;
    // Rebind requests of the included head go through this binding, so both bind in one pass.
    setContainedBinding(this.mCourseDetailHead);
    this.mLCourseList = mLCourseList;
    this.mLCourseSyllabusDetail = mLCourseSyllabusDetail;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.rootCourseDetail = rootCourseDetail;
  }

  @NonNull
  public static ActivityCourseDetailHasBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailHasBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailHasBuyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_has_buy, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCourseDetailHasBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityCourseDetailHasBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailHasBuyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_has_buy, null, false, bindingComponent);
  }

  public static ActivityCourseDetailHasBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_course_detail_has_buy layout, because the result is cast to this
   * type.
   */
  public static ActivityCourseDetailHasBuyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailHasBuyBinding)bind(bindingComponent, view, R.layout.activity_course_detail_has_buy);
  }
}
