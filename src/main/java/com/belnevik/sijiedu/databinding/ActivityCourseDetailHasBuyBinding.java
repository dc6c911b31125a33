/*
 * Declares the views of the bought-course screen as public final fields, handed over once by a
 * subclass constructor that maps each one from the layout. The included head is held as its own
 * ActivityCourseDetailBuyHeadBinding, so its variables are set on that object rather than on this
 * one.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for activity_course_detail_has_buy: the bought-course head (an included
 * activity_course_detail_buy_head) above the per-lesson tabs. No variables of its own.
 */
public abstract class ActivityCourseDetailHasBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCourseAdjustment;

  /**
   * Child binding for the included head; callers set courseDetail and data on it directly, since
   * this class has no setter.
   */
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

  /**
   * _localFieldCount sizes the superclass slots for observed objects; the Impl passes 1.
   */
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
}
