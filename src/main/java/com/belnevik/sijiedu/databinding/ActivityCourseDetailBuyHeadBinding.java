/*
 * Declares the binding type for the course-detail purchase header layout. It exposes two text
 * views and two linear layouts from that layout and holds two bindable values, a
 * RegisterCourseRet.Detail and one of its ClassX entries, whose setters a subclass supplies.
 * Static inflate and bind methods create or attach an instance for
 * activity_course_detail_buy_head.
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
import com.belnevik.sijiedu.entity.RegisterCourseRet;

public abstract class ActivityCourseDetailBuyHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemTextOne;
    @NonNull
    public final TextView itemTextTwo;
    @NonNull
    public final LinearLayout mLCourseList;
    @NonNull
    public final LinearLayout mLSchoolDetail;
    /**
     * Both bindable fields are written only through the abstract setters, so a subclass decides
     * which views they drive and when a rebind runs; the getters return them unchanged and may
     * return null.
     */
    @Bindable
    protected RegisterCourseRet.Detail mCourseDetail;
    @Bindable
    protected RegisterCourseRet.Detail.ClassX mData;

    /**
     * The view references come from the subclass, which takes them out of the mapped layout;
     * _localFieldCount is the number of observed fields it will register.
     */
    protected ActivityCourseDetailBuyHeadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView itemTextOne, TextView itemTextTwo, LinearLayout mLCourseList, LinearLayout mLSchoolDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTextOne = itemTextOne;
        this.itemTextTwo = itemTextTwo;
        this.mLCourseList = mLCourseList;
        this.mLSchoolDetail = mLSchoolDetail;
    }

    public abstract void setCourseDetail(@Nullable RegisterCourseRet.Detail courseDetail);


    @Nullable
    public RegisterCourseRet.Detail.ClassX getData() {
        return mData;
    }

    public abstract void setData(@Nullable RegisterCourseRet.Detail.ClassX data);


    @Nullable
    public RegisterCourseRet.Detail getCourseDetail() {
        return mCourseDetail;
    }

    @NonNull
    public static ActivityCourseDetailBuyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one; those without a parent
        // inflate detached, with root null and attachToRoot false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBuyHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailBuyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCourseDetailBuyHeadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_buy_head, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCourseDetailBuyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCourseDetailBuyHeadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_buy_head, root, attachToRoot, bindingComponent);
    }
    public static ActivityCourseDetailBuyHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCourseDetailBuyHeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view by this layout id and casts the result to this type.
        return (ActivityCourseDetailBuyHeadBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.activity_course_detail_buy_head);
    }
}
