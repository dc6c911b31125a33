/*
 * Supplies a family of string tag adapters that turn each string into one chip view for a flow
 * layout. Every nested class overrides getView the same way: it inflates a TextView layout into
 * the parent without attaching it, shows the string, and stores the same string as the view's tag.
 * The classes differ only in the layout they inflate. Seven use adpt_filter, four use
 * adpt_filter_new, and SchoolFlowNewAdapter alone uses adpt_filter_school. None of them keeps any
 * state beyond what TagAdapter holds.
 */
package com.belnevik.sijiedu.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.belnevik.sijiedu.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * Has no members of its own and only groups the adapters. Because Kotlin nested classes are not
 * inner, each adapter is created as TagFlowLayoutAdapterUtils.Name(context) with no outer
 * instance.
 */
class TagFlowLayoutAdapterUtils {
    //------------------------------------------------------------------------------------------------------------------------
    class GradeFlowAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Builds the view for one string. The position argument is never read, so the view depends
         * on the string alone, and two equal strings produce identical views.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            // With attachToRoot false, the parent's layout params are applied while adding the
            // view is left to the flow layout. The cast throws ClassCastException if the root of
            // adpt_filter is not a TextView.
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            // The tag repeats the displayed text, so code holding only the view can recover the
            // label through getTag without the adapter's list.
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class GradeFlowNewAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Behaves like GradeFlowAdapter.getView in every respect except the layout it inflates.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            // The root of adpt_filter_new must also be a TextView, or the cast fails at runtime.
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter_new, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class ClassTypesAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Same steps and same layout as GradeFlowAdapter, so the two produce identical views for
         * the same string.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class SubjectFlowAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Identical to GradeFlowAdapter.getView: adpt_filter, the text set, and the tag set to the
         * same string.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class SubjectFlowNewAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Same as GradeFlowNewAdapter, using the adpt_filter_new layout.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter_new, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class TeacherTypeFlowAdapter(mContext: Context) : TagAdapter<String>(mContext) {
        /**
         * Same build as GradeFlowAdapter with adpt_filter.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class TeacherTypeFlowNewAdapter(mContext: Context) : TagAdapter<String>(mContext) {
        /**
         * Same build as GradeFlowNewAdapter with adpt_filter_new.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter_new, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class SemesterFlowAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Same build as GradeFlowAdapter; position is again ignored.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class SemesterFlowNewAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Same build as GradeFlowNewAdapter; position is again ignored.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter_new, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class DistrictFlowAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Same build as GradeFlowAdapter with adpt_filter.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class SchoolFlowAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * Uses adpt_filter, unlike SchoolFlowNewAdapter, which has a layout of its own.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
    class SchoolFlowNewAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            // adpt_filter_school is inflated only here. As with the others, its root must be a
            // TextView.
            val tv = LayoutInflater.from(context).inflate(R.layout.adpt_filter_school, parent, false) as TextView
            tv.text = str
            tv.tag = str
            return tv
        }
    }
    //------------------------------------------------------------------------------------------------------------------------
}
