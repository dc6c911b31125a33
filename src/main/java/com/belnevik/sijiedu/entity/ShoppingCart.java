/*
 * Wraps a course for data binding and keeps an enrolment message derived from that course's seat
 * choice and state. setCourse and refreshEnrollMsg both rebuild the message through the private
 * builder, which resolves string resources via the application context held by xUtils.
 */
package com.belnevik.sijiedu.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;

import java.io.Serializable;

import org.xutils.x;

public class ShoppingCart extends BaseObservable implements Serializable {

    @Bindable
    private CourseListRet.Course subCourse;
    private CourseListRet.Course course;
    public String season;
    private String enrollMsg1;

    public ShoppingCart(CourseListRet.Course course) {
        setCourse(course);
    }

    public ShoppingCart() {
    }

    /**
     * Call after the stored course's state, seat or numbers change, because the message is not
     * recomputed on read.
     */
    public void refreshEnrollMsg() {
        enrollMsg1 = refreshEnrollMsg(this.course);
    }

    /**
     * A null course gives "". When getChooseSeat() equals "否", states 0 and 1 use the *_not_need
     * strings with the enrol time. Otherwise state 1 shows the seat row and column if a seat is
     * set, or the class-full text when getMaxNum() minus getRealNum() is 0 or less (for example 30
     * max and 30 real). State 2 gives classroom_seat_2 in both branches, and any other state gives
     * "".
     */
    private String refreshEnrollMsg(CourseListRet.Course course) {

        if (null == course) {
            return "";
        }

        String enrollMsg1 = "";
        if (TextUtils.equals(course.getChooseSeat(), "否")) {

            switch (course.getState()) {
                case 0:
                    enrollMsg1 = x.app().getString(R.string.classroom_seat_0_not_need, course.getEnrollTime());
                    break;
                case 1:
                    enrollMsg1 = x.app().getString(R.string.classroom_seat_1_not_need, course.getEnrollTime());
                    break;
                case 2:
                    enrollMsg1 = x.app().getString(R.string.classroom_seat_2);
                    break;
                default:
                    break;
            }

        } else {
            switch (course.getState()) {
                case 0:
                    enrollMsg1 = x.app().getString(R.string.classroom_seat_0, course.getEnrollTime());
                    break;
                case 1:
                    if (null != course.getSeat()) {
                        enrollMsg1 = x.app().getString(R.string.class_seat_unit, String.valueOf(course.getSeat().getRow()),
                                String.valueOf(course.getSeat().getCol()));
                    } else {
                        if (course.getMaxNum() - course.getRealNum() <= 0) {
                            enrollMsg1 = x.app().getString(R.string.classroom_seat, "当前班级已满");
                        } else {
                            enrollMsg1 = x.app().getString(R.string.classroom_seat, "");
                        }
                    }
                    break;
                case 2:
                    enrollMsg1 = x.app().getString(R.string.classroom_seat_2);
                    break;
                default:
                    break;
            }
        }
        return enrollMsg1;
    }

    public CourseListRet.Course getCourse() {
        return course;
    }

    /**
     * Stores the course and updates the message in one step, so getEnrollMsg1 matches the new
     * course right away.
     */
    public void setCourse(CourseListRet.Course course) {
        this.course = course;
        setEnrollMsg1(refreshEnrollMsg(course));
    }

    public CourseListRet.Course getSubCourse() {
        return subCourse;
    }

    public String getEnrollMsg1() {
        return enrollMsg1;
    }

    public void setEnrollMsg1(String enrollMsg1) {
        this.enrollMsg1 = enrollMsg1;
    }
}
