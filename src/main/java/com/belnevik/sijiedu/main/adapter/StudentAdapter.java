/*
 * Lists students with their name and phone number, and reports a tapped row to a listener set
 * through setOnStudentSelectListener. createViewFromResource inflates or reuses a row with its
 * ViewHolder, and bindView fills the text and attaches the click handler.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.StudentInfo;

public class StudentAdapter extends MyBaseAdapter<StudentInfo.Student> {

    public interface OnStudentSelectListener {
        void onStudentSelect(StudentInfo.Student student);
    }

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnStudentSelectListener listener;

    public void setOnStudentSelectListener(OnStudentSelectListener listener) {
        this.listener = listener;
    }

    public StudentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_student, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(position, viewHolder);

        return convertView;
    }

    private void bindView(int position, ViewHolder viewHolder) {
        StudentInfo.Student student = getItem(position);

        viewHolder.nameTV.setText(student.getName());
        viewHolder.telTV.setText(student.getTel());

        // The click handler is replaced on every bind and captures this position's student, so a
        // recycled row reports the student it currently shows. The listener field is read at click
        // time, so a listener set after binding still takes effect.
        viewHolder.rootView.setOnClickListener(view -> {
            if (listener != null) listener.onStudentSelect(student);
        });
    }

    static class ViewHolder {
        View rootView;
        TextView nameTV;
        TextView telTV;

        public ViewHolder(View convertView) {
            rootView = convertView.findViewById(R.id.v_adapter_student);
            nameTV = (TextView) convertView.findViewById(R.id.tv_adapter_student_name);
            telTV = (TextView) convertView.findViewById(R.id.tv_adapter_student_tel);
        }
    }
}
