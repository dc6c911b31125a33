/*
 * Builds one row per group of courses, lays out a sub-view for each course in the group, and
 * drives seat choice, a per-course countdown and package checkout from that row. seatArray maps a
 * course id to the seat the user has chosen, and listenerArray maps it to one reused TimeListener;
 * both are public and outlive individual binds. Each bind registers the course's listener with
 * CountDownTimerUtils, and every tick, cancel or finish calls notifyDataSetChanged, which rebinds
 * the rows and rebuilds their sub-views from the current seats and remaining times. Submitting
 * goes ahead only when every course either needs no seat or has one in seatArray.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.MyBaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.BaseActivity;
import com.belnevik.sijiedu.entity.DisplayCourse;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.respon.CourseForNewJPResult;
import com.belnevik.sijiedu.event.RelSelectSeatEvent;
import com.belnevik.sijiedu.main.CourseListDetailsNewActivity;
import com.belnevik.sijiedu.main.pre.PackagePayActivity;
import com.belnevik.sijiedu.main.pre.SelectSeatActivity;
import com.belnevik.sijiedu.utils.CountDownTimerUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xutils.x;

public class CourseForNewJpAdapter extends MyBaseRecyclerAdapter<CourseForNewJPResult.Info> {

    /**
     * The student passed on to the detail, seat and payment screens.
     */
    private StudentInfo.Student student;

    /**
     * Host activity that starts those screens, so their results return to it with request codes
     * 1001 and 1002.
     */
    private BaseActivity activity;

    /**
     * Points at the container of the row currently being bound and is replaced on each bind.
     */
    private LinearLayout linearLayout;

    /**
     * A seat stays here until its course's countdown is cancelled or finishes, when TimeListener
     * removes it.
     */
    public SparseArray<SeatRet.Seat> seatArray = new SparseArray<>();

    /**
     * One listener per course id lets a rebind update the stored listener instead of creating
     * another on every bind.
     */
    public SparseArray<TimeListener> listenerArray = new SparseArray<>();

    /**
     * Bounds are set to each drawable's minimum size because setCompoundDrawables draws with the
     * bounds it is given; if either resource is missing the exception is printed and the text view
     * keeps its current drawables.
     */
    private void setDrawable(TextView textView, int leftDrawable, int rightDrawable){
        try {
            Drawable left = mContext.getResources().getDrawable(leftDrawable);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());

            Drawable right = mContext.getResources().getDrawable(rightDrawable);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            textView.setCompoundDrawables(left, null, right, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(@Nullable final BaseViewHolder viewHolder, @NotNull final CourseForNewJPResult.Info info) {
        super.convert(viewHolder,info);

        linearLayout = (LinearLayout) viewHolder.getView(R.id.mLlItemCcourseForNewJp);
        // Every bind appends one sub-view per course to a recycled row, so the container is
        // emptied first to stop the previous group's views from stacking up.
        linearLayout.removeAllViews();
        // This first pass fills the derived text fields on every course before any sub-view reads
        // them.
        for (int i = 0; i < info.getClassdata().size(); i++) {
            CourseForNewJPResult.Info.Course course1 = info.getClassdata().get(i);
            // Example: start date D, 10 lessons and start time T give "D起 | 10讲 | T".
            course1.setTime2(course1.getStartDate()+"起"+" | "+course1.getLessons()+"讲"+" | "+course1.getStartTime());
            // Equal start and end grades show a single grade; otherwise they are joined as a
            // range, such as G1 and G2 giving "G1--G2".
            if (course1.getGrade().equals(course1.getGradeEnd())){
                //起始结束年级相同
                course1.setGradeAll(course1.getGrade());
            }else{
                //起始结束年级不相同
                course1.setGradeAll(course1.getGrade()+"--"+course1.getGradeEnd());
            }

        }
        //添加布局数组
        for (int i = 0; i < info.getClassdata().size(); i++) {
            // Each sub-view is appended at the end of its iteration, so during the checks below
            // the container's child count equals the index of the course being laid out.
            final CourseForNewJPResult.Info.Course course = info.getClassdata().get(i);
            View addView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_course_for_new_jp_item, null);
            //年级
            TextView mTvGradeName = (TextView) addView.findViewById(R.id.mTvGradeName);
            //季节
            TextView mTvGradeCode = (TextView) addView.findViewById(R.id.mTvGradeCode);
            //课程名称
            TextView mTvGradeTitle = (TextView) addView.findViewById(R.id.mTvGradeTitle);
            //规模
            TextView mTvGradeScale = (TextView) addView.findViewById(R.id.mTvGradeScale);
            //地址
            TextView mTvGradeAddress = (TextView) addView.findViewById(R.id.mTvGradeAddress);
            //适用年级
            TextView mTvGradeAllGrade = (TextView) addView.findViewById(R.id.mTvGradeAllGrade);
            //老师姓名
            TextView mTvGradeTeacher = (TextView) addView.findViewById(R.id.mTvGradeTeacher);
            //时间
            TextView mTvGradeAllTime = (TextView) addView.findViewById(R.id.mTvGradeAllTime);
            //选座
            TextView mTvGradeSelectSeat = (TextView) addView.findViewById(R.id.mTvGradeSelectSeat);
            //座位
            TextView tv_seat = (TextView) addView.findViewById(R.id.tv_seat);
            //剩余时间
            TextView mTvGradeLatTime = (TextView) addView.findViewById(R.id.mTvGradeLatTime);
            //收费
            TextView priceTV = (TextView) addView.findViewById(R.id.priceTV);
            //抢课时间
            TextView tv_start_time = (TextView) addView.findViewById(R.id.tv_start_time);
            //确定
             TextView btn_submit = (TextView) addView.findViewById(R.id.btn_submit);
             //课程详情
            RelativeLayout mRelCourseDetail = (RelativeLayout) addView.findViewById(R.id.mRelCourseDetail);

            //设置季节背景颜色
            if (course.getSeason().contains("春")) {
                // Seasons are tested in the order spring, summer, autumn, winter and the first
                // match wins; a season matching none keeps the layout's default look.
                mTvGradeCode.setBackgroundResource(R.drawable.bg_course_list_c_circle);
                mTvGradeCode.setTextColor(Color.parseColor("#CAEC83"));
            } else if (course.getSeason().contains("夏")) {
                mTvGradeCode.setBackgroundResource(R.drawable.bg_course_list_x_circle);
                mTvGradeCode.setTextColor(Color.parseColor("#93C4FC"));
            } else if (course.getSeason().contains("秋")) {
                mTvGradeCode.setBackgroundResource(R.drawable.bg_course_list_q_circle);
                mTvGradeCode.setTextColor(Color.parseColor("#FCDA93"));
            } else if (course.getSeason().contains("冬")) {
                mTvGradeCode.setBackgroundResource(R.drawable.bg_course_list_d_circle);
                mTvGradeCode.setTextColor(Color.parseColor("#93C4FC"));
            }

            mTvGradeCode.setText(course.getSeason());

            //设置数据
            mTvGradeScale.setText(course.getScale());
            mTvGradeTeacher.setText(course.getTeacher());
            mTvGradeAllGrade.setText(course.getGradeAll());
            mTvGradeAllTime.setText(course.getTime2());

            //只在第一个布局显示年级名称
            if(linearLayout.getChildCount()==0){
                // Only the first course of the group (child count 0) shows the group name built
                // from grade, subject and course type.
                mTvGradeName.setVisibility(View.VISIBLE);
            }else{
                mTvGradeName.setVisibility(View.GONE);
            }
            //只在最后一个布局显示确定按钮和抢课时间
            if (linearLayout.getChildCount() == info.getClassdata().size() - 1) {
                // The last course (child count equal to size minus 1) carries the submit button
                // and grab time for the whole group; in a one-course group the name and the button
                // share one sub-view.
                btn_submit.setVisibility(View.VISIBLE);
                tv_start_time.setVisibility(View.VISIBLE);
                // State 2 shows the closed-status text, state 1 hides the time line and state 0
                // keeps it visible.
                if (course.getState() == 2) {
                    tv_start_time.setVisibility(View.VISIBLE);
                    tv_start_time.setText(mContext.getString(R.string.course_status_1));
                }

                if (course.getState()== 1){
                    tv_start_time.setVisibility(View.GONE);
                }
                if (course.getState() == 0) {
                    tv_start_time.setVisibility(View.VISIBLE);
                }
            } else {
                btn_submit.setVisibility(View.GONE);
                tv_start_time.setVisibility(View.GONE);
            }

            if (course.getEnrollTime() != null) {
                // This runs after the state checks, so a non-null enroll time replaces the state-2
                // status text; on sub-views other than the last the text is set but stays hidden.
                tv_start_time.setText((course).getEnrollTime());
            }

            //设置选座
            if (course.getChooseSeat().equals("是")) {
                // Only the exact value "是" shows the seat picker, while getDisPlayCourses treats
                // "否" as needing no seat.
                mTvGradeSelectSeat.setVisibility(View.VISIBLE);
            } else {
                mTvGradeSelectSeat.setVisibility(View.GONE);
            }

            mTvGradeName.setText(course.getGrade()+course.getSubject()+course.getCourseType());
            mTvGradeTitle.setText(course.getName());

            if (TextUtils.isEmpty(course.getAddress())) {
                // An empty address falls back to the undetermined text inside the same campus
                // format.
                mTvGradeAddress.setText(mContext.getString(R.string.course_start_campus, mContext.getString(R.string.undetermined)));
            } else {
                mTvGradeAddress.setText(mContext.getString(R.string.course_start_campus, course.getAddress()));
            }


            //设置收费
            priceTV.setText("¥ "+course.getFee());

            // A seat chosen earlier is copied onto the course object and shown as row and column,
            // and the picker's label changes to re-select.
            if (seatArray.get(course.getId()) != null){
                course.setSeat(seatArray.get(course.getId()));
                mTvGradeSelectSeat.setText(mContext.getString(R.string.reelect));
                tv_seat.setVisibility(View.VISIBLE);
                tv_seat.setText(mContext.getString(R.string.class_seat_unit, String.valueOf(course.getSeat().getRow()), String.valueOf(course.getSeat().getCol())));
            }

            // The remaining time shows only while a seat is held, because TimeListener writes the
            // time into the course and drops the seat once time runs out.
            if (course.getTime() != null && seatArray.get(course.getId()) != null) {
                mTvGradeLatTime.setVisibility(View.VISIBLE);
                mTvGradeLatTime.setText(course.getTime());
            }

            TimeListener listener;
            // The first bind creates and stores the listener; later binds point the stored one at
            // the course object just bound, so its ticks write the time onto the object this bind
            // reads.
            if (listenerArray.get(course.getId()) == null) {
                listener = new TimeListener(course, seatArray);
                listenerArray.append(course.getId(), listener);
            } else {
                listener = listenerArray.get(course.getId());
                listener.course = course;
            }
            // Registration is keyed by course id, the same key both sparse arrays use.
            CountDownTimerUtils.getInstance().register(course.getId(), listener);

            mRelCourseDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course is converted with Tools.toNewCourseList and passed to the detail
                    // screen together with the student.
                    activity.startActivity(new Intent(activity, CourseListDetailsNewActivity.class)
                    .putExtra("course", Tools.toNewCourseList(course))
                    .putExtra("student", student));
                }
            });

            btn_submit.setOnClickListener(v -> {
                if (course != null) {
                    // State 0 means grabbing has not started and state 2 shows the closed status;
                    // only other states go on to checkout.
                    if (course.getState() == 0) {
                        ToastUtils.showLongToast(MMApplicationContext.getContext(), mContext.getString(R.string.grab_not_start));
                    } else if (course.getState() == 2) {
                        ToastUtils.showLongToast(MMApplicationContext.getContext(), mContext.getString(R.string.course_status_1));
                    } else {
                        // Example: of three courses, one needs no seat, one holds a seat and one
                        // needs a seat it lacks, so two display courses come back, fewer than
                        // three, and the user is asked to pick seats.
                        List<DisplayCourse> disPlayCourses = getDisPlayCourses(info.getClassdata());
                        if (disPlayCourses.size() == 0 || disPlayCourses.size() < info.getClassdata().size()) {
                            ToastUtils.showShortToast(MMApplicationContext.getContext(), "请选择座位!");
                        } else {
                            if (disPlayCourses.size() > 0) {
                                activity.startActivityForResult(new Intent(activity, PackagePayActivity.class)
                                        .putExtras(PackagePayActivity.getExtras(disPlayCourses, student, 1)), 1002);
                            } else {
                                ToastUtils.showShortToast(MMApplicationContext.getContext(), R.string.error_net);
                            }
                        }
                    }
                }
            });


            mTvGradeSelectSeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (course.getState() == 0) {
                        ToastUtils.showLongToast(MMApplicationContext.getContext(), mContext.getString(R.string.grab_not_start));
                    } else if (course.getState() == 2) {
                        ToastUtils.showLongToast(MMApplicationContext.getContext(), mContext.getString(R.string.course_status_1));
                    } else {
                        // With a seat already held, a RelSelectSeatEvent carrying the course goes
                        // to the default EventBus instead of opening the picker; without one,
                        // SelectSeatActivity starts with request code 1001.
                        if (seatArray.get(course.getId()) != null) {
                            EventBus.getDefault().post(new RelSelectSeatEvent(course));
                        } else {
                            activity.startActivityForResult(
                                    new Intent(mContext, SelectSeatActivity.class)
                                            .putExtras(SelectSeatActivity.getExtras(course,
                                                    student)), 1001);
                        }
                    }
                }
            });

            linearLayout.addView(addView);

        }

    }

    /**
     * Receives countdown callbacks for one course; each callback triggers a full rebind of the
     * adapter, which is how the time text and the seat state reach the screen.
     */
    public class TimeListener implements CountDownTimerUtils.CountDownListener{

        CourseForNewJPResult.Info.Course course = null;

        SparseArray<SeatRet.Seat> seatArray = null;

        TimeListener(CourseForNewJPResult.Info.Course course, SparseArray<SeatRet.Seat> seats) {
            this.course = course;
            this.seatArray = seats;
        }

        @Override
        public void onTick(long time) {
            // The remaining time is formatted by Tools.getTime into the remaining_time string and
            // stored on the course, where the next bind reads it.
            course.setTime(x.app().getString(R.string.remaining_time, Tools.getTime(time)));
            notifyDataSetChanged();
        }

        @Override
        public void onCancel() {
            // Dropping the seat makes the next bind show the course with no seat, so submit once
            // again asks for one.
            seatArray.remove(course.getId());
            notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
            seatArray.remove(course.getId());
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps, in their given order, the courses that need no seat or already hold one, and wraps
     * each as a DisplayCourse; an empty input gives an empty list.
     */
    private List<DisplayCourse> getDisPlayCourses(List<CourseForNewJPResult.Info.Course> disPlayCourses) {
        List<DisplayCourse> courses = new ArrayList<>();
        for (CourseForNewJPResult.Info.Course course : disPlayCourses) {
            if (course.getChooseSeat().equals("否") || seatArray.get(course.getId()) != null){
                courses.add(new DisplayCourse(Tools.toNewCourseList(course)));
            }
        }
        return courses;
    }

    /**
     * The activity and student are stored for the click handlers, and the list goes straight to
     * the base adapter.
     */
    public CourseForNewJpAdapter(int layoutResId, @Nullable List<Integer> dataItemList, BaseActivity activity, StudentInfo.Student student) {
        super(layoutResId, dataItemList);
        this.activity = activity;
        this.student = student;
    }
}
