/*
 * Declares the plain course head's four views as final fields and holds the PreCourseRet.Info it
 * shows; the subclass implements setData to store the value and schedule a rebind.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

  /**
   * Left abstract so the subclass can also record the change in its dirty flags and observe the
   * new object.
   */
  public abstract void setData(@Nullable PreCourseRet.Info data);

  @Nullable
  public PreCourseRet.Info getData() {
    return mData;
  }
}
