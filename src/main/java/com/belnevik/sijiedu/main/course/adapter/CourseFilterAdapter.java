/*
 * Turns each string in the tag data into one inflated TextView that shows the string, for display
 * in a flow layout.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class CourseFilterAdapter extends TagAdapter {

    public CourseFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.adapter_course_filter, null);
        tv.setText(s);
        // The string is also stored as the view tag, so code that holds only the view can read
        // back which tag it shows.
        tv.setTag(s);
        return tv;
    }

}
