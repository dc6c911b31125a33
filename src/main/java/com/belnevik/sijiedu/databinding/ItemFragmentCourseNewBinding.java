/*
 * Declares the handle for a bought-course row. Ten views with ids are exposed as public final
 * fields assigned once by the constructor, and listItem is the field the generated subclass
 * writes. Code that fills the row writes through these fields, and a bind pass leaves them
 * untouched.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.entity.RegisterCourseRet;

/**
 * Binding for item_fragment_course_new: one bought-course row. Its adapters fill the views by id,
 * so the listItem variable drives no expression.
 */
public abstract class ItemFragmentCourseNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCourseAddress;

  @NonNull
  public final TextView mCourseData;

  @NonNull
  public final TextView mCourseName;

  @NonNull
  public final TextView mCourseNum;

  @NonNull
  public final TextView mCourseTime;

  /**
   * The root layout of the row; the generated subclass clears its binding tag after the lookup.
   */
  @NonNull
  public final LinearLayout mLCourseDetail;

  @NonNull
  public final TextView mProgressBarBottomView;

  /**
   * The one child that is not a TextView; it takes a progress value rather than text.
   */
  @NonNull
  public final ProgressBar mProgressBarNum;

  @NonNull
  public final TextView mProgressBarNumView;

  @NonNull
  public final TextView mTvGradeIm;

  /**
   * Stored only: getListItem hands it back, but no view reads it during a bind.
   */
  @Bindable
  protected RegisterCourseRet.Detail mListItem;

  /**
   * Parameters arrive in alphabetical order of the field names, not in layout order; the subclass
   * maps each one from its binding slot.
   */
  protected ItemFragmentCourseNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView mCourseAddress, TextView mCourseData, TextView mCourseName,
      TextView mCourseNum, TextView mCourseTime, LinearLayout mLCourseDetail,
      TextView mProgressBarBottomView, ProgressBar mProgressBarNum, TextView mProgressBarNumView,
      TextView mTvGradeIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCourseAddress = mCourseAddress;
    this.mCourseData = mCourseData;
    this.mCourseName = mCourseName;
    this.mCourseNum = mCourseNum;
    this.mCourseTime = mCourseTime;
    this.mLCourseDetail = mLCourseDetail;
    this.mProgressBarBottomView = mProgressBarBottomView;
    this.mProgressBarNum = mProgressBarNum;
    this.mProgressBarNumView = mProgressBarNumView;
    this.mTvGradeIm = mTvGradeIm;
  }

  public abstract void setListItem(@Nullable RegisterCourseRet.Detail listItem);

  /**
   * Returns the last item set, or null before any.
   */
  @Nullable
  public RegisterCourseRet.Detail getListItem() {
    return mListItem;
  }
}
