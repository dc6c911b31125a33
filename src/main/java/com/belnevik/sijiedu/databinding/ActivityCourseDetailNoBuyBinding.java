/*
 * Typed view holder for the activity_course_detail_no_buy layout. It exposes five views and the
 * binding of the included header layout as final fields. Static inflate and bind factories pass
 * this layout id to DataBindingUtil or ViewDataBinding.bind and cast the result back to this type.
 * A concrete subclass supplies the views through the protected constructor. The header binding is
 * made a contained binding, so its updates run when this binding executes.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;

public abstract class ActivityCourseDetailNoBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCollectCourse;
  @NonNull
  public final ActivityCourseDetailNobuyHeadBinding mCourseDetailHead;
  @NonNull
  public final TextView mInsertCourse;
  @NonNull
  public final LinearLayout mLLCollectCourse;
  @NonNull
  public final TextView mSignUpCourse;
  @NonNull
  public final RelativeLayout rootCourseDetail;
  protected ActivityCourseDetailNoBuyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView mCollectCourse,
      ActivityCourseDetailNobuyHeadBinding mCourseDetailHead, TextView mInsertCourse,
      LinearLayout mLLCollectCourse, TextView mSignUpCourse, RelativeLayout rootCourseDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCollectCourse = mCollectCourse;
    this.mCourseDetailHead = mCourseDetailHead;
    // Registers the header binding as contained in this one, so rebinding the header is driven
    // from this outer binding rather than scheduled on its own.
    setContainedBinding(this.mCourseDetailHead);
    this.mInsertCourse = mInsertCourse;
    this.mLLCollectCourse = mLLCollectCourse;
    this.mSignUpCourse = mSignUpCourse;
    this.rootCourseDetail = rootCourseDetail;
  }
  @NonNull
  public static ActivityCourseDetailNoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null if none was set, and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCourseDetailNoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if this layout id maps to a subclass of this type; attachToRoot decides
    // whether the inflated root is added to root.
    return (ActivityCourseDetailNoBuyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_course_detail_no_buy, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityCourseDetailNoBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCourseDetailNoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root gets no layout params from a parent and is
    // not attached; the caller adds it.
    return (ActivityCourseDetailNoBuyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_course_detail_no_buy, null, false, component);
  }
  public static ActivityCourseDetailNoBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityCourseDetailNoBuyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ActivityCourseDetailNoBuyBinding)bind(component, view, R.layout.activity_course_detail_no_buy);
  }
}
