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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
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

  @NonNull
  public final LinearLayout mLCourseDetail;

  @NonNull
  public final TextView mProgressBarBottomView;

  @NonNull
  public final ProgressBar mProgressBarNum;

  @NonNull
  public final TextView mProgressBarNumView;

  @NonNull
  public final TextView mTvGradeIm;

  @Bindable
  protected RegisterCourseRet.Detail mListItem;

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

  @Nullable
  public RegisterCourseRet.Detail getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemFragmentCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentCourseNewBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragment_course_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFragmentCourseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ItemFragmentCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentCourseNewBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragment_course_new, null, false, bindingComponent);
  }

  public static ItemFragmentCourseNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_fragment_course_new layout, because the result is cast to this
   * type.
   */
  public static ItemFragmentCourseNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFragmentCourseNewBinding)bind(bindingComponent, view, R.layout.item_fragment_course_new);
  }
}
