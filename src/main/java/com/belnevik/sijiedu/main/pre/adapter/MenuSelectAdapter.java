/*
 * Fills check-box list rows with course entries and keeps one multi-selection shared across all
 * rows. createViewFromResource reuses or inflates a row, and bindView fills it from the item at
 * that position. The selection lives in newMap, keyed by row position. Each check change rebuilds
 * the total fee and the distinct class ids from all selected items and posts them to the
 * constructor's Handler as a what=0 Message. bindView restores each row's checked state from
 * newMap, so selections survive view recycling; tapping the title area opens CourseDetailsActivity
 * for the item.
 */
package com.belnevik.sijiedu.main.pre.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.pre.CourseDetailsActivity;
import com.belnevik.sijiedu.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuSelectAdapter extends MyBaseAdapter<PreCourseRet.Info> {
    private StudentInfo.Student student;
    private Handler handler = null;
    /**
     * Distinct ids of the selected items. It is cleared and rebuilt on every check change and only
     * feeds the array in the message.
     */
    private List<Integer> classId = new ArrayList<Integer>();
    /**
     * Selected row positions; a position is present only while its box is checked, and the value
     * is always true. Keys index getData() directly, so they refer to whichever item sits at that
     * position when the totals are rebuilt.
     */
    private Map<Integer, Boolean> newMap = new HashMap<Integer, Boolean>();
    /**
     * Sum of the selected items' fees. It is reset to 0 and recomputed on each change rather than
     * adjusted by the one row that changed.
     */
    private int feeTotal = 0;

    public MenuSelectAdapter(Context context, StudentInfo.Student student, Handler handler) {
        super(context);
        this.student = student;
        this.handler = handler;
    }

    @Override
    protected View createViewFromResource(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adpt_menu_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(position, viewHolder);

        return convertView;
    }

    private void bindView(int position, ViewHolder viewHolder) {
        final PreCourseRet.Info detail = getItem(position);

        // The season picks the left icon (春, 夏, 秋, else ic_004) and the scale picks the right one
        // (小, 大, 青). A scale that matches none of them falls back to ic_course_large.
        if (detail.getSeason().contains("春")) {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_large);
            }
        } else if (detail.getSeason().contains("夏")) {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_large);
            }
        } else if (detail.getSeason().contains("秋")) {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_large);
            }
        } else {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_large);
            }
        }

        viewHolder.titleTV.setText(detail.getName());
        // The subtitle shows whenever it is non-empty, even when the name already contains the
        // same text.
        if (TextUtils.isEmpty(detail.getSubClassType())) {
            viewHolder.subTitle.setVisibility(View.GONE);
        } else {
            viewHolder.subTitle.setVisibility(View.VISIBLE);
            viewHolder.subTitle.setText(detail.getSubClassType());
        }
        if (detail.getGrade().equals(detail.getGradeEnd())) {
            viewHolder.gradeTV.setText(getString(R.string.tv_grade, detail.getGrade()));
        } else {
            viewHolder.gradeTV.setText(getString(R.string.tv_grade1, detail.getGrade(), detail.getGradeEnd()));
        }
        if (TextUtils.isEmpty(detail.getStartDate())) {
            viewHolder.dateTV.setText(getString(R.string.course_start_date, getString(R.string.undetermined)));
        } else {
            viewHolder.dateTV.setText(getString(R.string.course_start_date, detail.getStartDate()));
        }
        if (TextUtils.isEmpty(detail.getStartTime())) {
            viewHolder.timeTV.setText(getString(R.string.course_start_time, getString(R.string.undetermined)));
        } else {
            viewHolder.timeTV.setText(getString(R.string.course_start_time, detail.getStartTime()));
        }
        // An empty classroom leaves the bare 上课教室: label, rather than the undetermined text used
        // for the teacher and the address.
        if (TextUtils.isEmpty(detail.getClassroom())) {
            viewHolder.classroomTV.setText("上课教室:");
        } else {
            viewHolder.classroomTV.setText(getString(R.string.classroom_name, detail.getClassroom()));
        }
        if (TextUtils.isEmpty(detail.getTeacher())) {
            viewHolder.teacherTV.setText(getString(R.string.class_teacher, getString(R.string.undetermined)));
        } else {
            viewHolder.teacherTV.setText(getString(R.string.class_teacher, detail.getTeacher()));
        }
        if (TextUtils.isEmpty(detail.getAddress())) {
            viewHolder.addressTV.setText(getString(R.string.course_address, getString(R.string.undetermined)));
        } else {
            viewHolder.addressTV.setText(getString(R.string.course_address, detail.getAddress()));
        }
        // The check box shows only in state 1 with at least one seat left; state 0, a full class
        // and other states hide it, so those rows cannot be ticked. State 0 appends 开放报名 to the
        // enrollment time, or shows that text alone when no time is set.
        if (detail.getState() == 0) {
            String time = "";
            if (!TextUtils.isEmpty(detail.getEnrollTime())) {
                time = detail.getEnrollTime();
            }
            viewHolder.numTV.setText(time + "开放报名");
            viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            viewHolder.selectCB.setVisibility(View.GONE);
        } else if (detail.getState() == 1) {
            if (detail.getMaxNum() - detail.getRealNum() <= 0) {
                viewHolder.numTV.setText(R.string.course_status_2);
                viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                viewHolder.selectCB.setVisibility(View.GONE);
            } else {
                viewHolder.selectCB.setVisibility(View.VISIBLE);
                // Remaining seats are taken as an integer percentage of maxNum. For example,
                // maxNum 30 and realNum 10 give 20*100/30 = 66, which is at least 60, so
                // course_status_4 is shown. realNum 15 gives 1500/30 = 50, so
                // small_number_of_quotas is shown in red.
                if ((detail.getMaxNum() - detail.getRealNum()) * 100 / detail.getMaxNum() >= 60) {
                    viewHolder.numTV.setText(R.string.course_status_4);
                    viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                } else {
                    viewHolder.numTV.setText(R.string.small_number_of_quotas);
                    viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                }
            }
        } else {
            viewHolder.numTV.setText("线下报名");
            viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            viewHolder.selectCB.setVisibility(View.GONE);
        }
        String detailsTxt = getString(R.string.price_lesson_period, detail.getFee(), detail.getLessons());
        // The styled range runs from 0 to the text length minus the lesson count's digits minus 3.
        // For example, 8 lessons on a 15-character text ends the range at 15 - 1 - 3 = 11.
        viewHolder.priceTV.setText(SpannableUtils.build(getContext(), detailsTxt, 0, detailsTxt.length() - String.valueOf(detail.getLessons()).length() - 3, 1.2f, R.color.red));
        // The explanation text shows only when the item lacks the qualification flag.
        if (detail.isHasQualification()) {
            viewHolder.explainTV.setVisibility(View.GONE);
        } else {
            viewHolder.explainTV.setVisibility(View.VISIBLE);
        }
        // 标记：一期、二期、短期
        if (detail.getSubSeason() != null) {
            // A known sub-season shows the marker; 短期 uses ic_number_000.
            viewHolder.ivType.setVisibility(View.VISIBLE);
            if (detail.getSubSeason().equals("一期")) {
                viewHolder.ivType.setBackgroundResource(R.mipmap.ic_number_001);
            } else if (detail.getSubSeason().equals("二期")) {
                viewHolder.ivType.setBackgroundResource(R.mipmap.ic_number_002);
            } else if (detail.getSubSeason().equals("短期")) {
                viewHolder.ivType.setBackgroundResource(R.mipmap.ic_number_000);
            } else {
                viewHolder.ivType.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivType.setVisibility(View.GONE);
        }
        // The listener is attached before the setChecked call below. If the recycled box's state
        // differs, that call runs this row's listener instead of one left from the item the view
        // showed before. Because newMap already matches, the call only repeats the current totals
        // to the Handler.
        viewHolder.selectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newMap.put(position, true);
                } else {
                    newMap.remove(position);
                }
                // Totals are rebuilt from the whole map each time. Example: positions 0 and 2
                // selected, with fees 300 and 500 and the same id 7, give num 2, total 800 and
                // classId {"7"}. num counts rows, while classId drops repeated ids. The array
                // follows HashMap key order, so it has no set order.
                classId.clear();
                int sum = newMap.size();

                // 重新计算已选课程的总费用和班级 id
                feeTotal = 0;
                for (int mapKey : newMap.keySet()) {
                    feeTotal += Integer.valueOf(getData().get(mapKey).getFee());
                    if (!classId.contains(getData().get(mapKey).getId())) {
                        classId.add(getData().get(mapKey).getId());
                    }
                }
                String[] classIds = new String[classId.size()];
                for (int i = 0; i < classId.size(); i++) {
                    classIds[i] = String.valueOf(classId.get(i));
                }
                // The data bundle holds "num" (the selected row count), "total" (the fee sum) and
                // "classId" (the distinct ids as strings). arg1 is the row whose box changed.
                Message message = new Message();
                message.what = 0;
                message.arg1 = position;
                Bundle bundle = new Bundle();
                bundle.putInt("num", sum);
                bundle.putInt("total", feeTotal);
                bundle.putStringArray("classId", classIds);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });

        // Restores this row's checked state from the shared map; without this step a recycled box
        // would keep the previous row's state.
        if(newMap!=null && newMap.containsKey(position)){
            viewHolder.selectCB.setChecked(true);
        }else{
            viewHolder.selectCB.setChecked(false);
        }

        viewHolder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen with extras built by CourseDetailsActivity.getExtras
                // from the item, the student and the string "1".
                getActivity().startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtras(CourseDetailsActivity.getExtras(detail, student, "1")));
            }
        });

    }

    /**
     * Puts the first drawable on the left and the second on the right, and clears top and bottom.
     * Each is sized to its minimum width and height, because setCompoundDrawables only draws with
     * bounds that are already set.
     */
    private void setDrawable(TextView textView, int unSelectId, int selectId) {
        Drawable idUnSelect = getActivity().getResources().getDrawable(unSelectId);
        // 这一步必须要做,否则不会显示.
        idUnSelect.setBounds(0, 0, idUnSelect.getMinimumWidth(), idUnSelect.getMinimumHeight());
        Drawable idSelect = getActivity().getResources().getDrawable(selectId);
        idSelect.setBounds(0, 0, idSelect.getMinimumWidth(), idSelect.getMinimumHeight());
        textView.setCompoundDrawables(idUnSelect, null, idSelect, null);
    }

    /**
     * Child views of adpt_menu_course, looked up once per inflated row and kept in the row's tag.
     * Each id must exist with the type it is cast to.
     */
    public static class ViewHolder {
        LinearLayout ll_title;
        TextView titleTV;
        TextView subTitle;
        TextView gradeTV;
        TextView dateTV;
        TextView timeTV;
        TextView classroomTV;
        TextView teacherTV;
        TextView addressTV;
        TextView seatTV;
        TextView numTV;
        TextView priceTV;
        TextView explainTV;
        public CheckBox selectCB;
        ImageView ivType;

        public ViewHolder(View view) {
            ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            subTitle = (TextView) view.findViewById(R.id.tv_subTitle);
            gradeTV = (TextView) view.findViewById(R.id.tv_grade);
            dateTV = (TextView) view.findViewById(R.id.tv_date);
            timeTV = (TextView) view.findViewById(R.id.tv_time);
            classroomTV = (TextView) view.findViewById(R.id.tv_classroom);
            teacherTV = (TextView) view.findViewById(R.id.tv_teacher);
            addressTV = (TextView) view.findViewById(R.id.tv_address);
            seatTV = (TextView) view.findViewById(R.id.tv_seat);
            numTV = (TextView) view.findViewById(R.id.tv_num);
            priceTV = (TextView) view.findViewById(R.id.tv_adapter_price);
            explainTV = (TextView) view.findViewById(R.id.explainTV);
            selectCB = (CheckBox) view.findViewById(R.id.cb_select);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
        }
    }
}
