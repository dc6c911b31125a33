/*
 * Multiple enrolment reply: ret, msg and a list of Info slots. Info mixes read-only fields
 * (season, image, text, icon), a course that can be swapped silently, and two @Bindable fields,
 * seat and time.
 */
package com.belnevik.sijiedu.entity;

import android.databinding.Bindable;
import com.belnevik.sijiedu.BR;
import java.util.List;

public class MultipleEnrollRet extends Entity {
    private String ret;
    private String msg;
    private List<Info> list;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<Info> getList() {
        return list;
    }

    /**
     * One slot of a multiple enrolment. Seat and time notify bound views when set.
     */
    public static class Info extends ObservableEntity {
        private String season;
        private String image;
        private String text;
        private String icon;
        private CourseListRet.Course course;
        @Bindable
        private SeatRet.Seat seat;
        @Bindable
        private String time;

        public SeatRet.Seat getSeat() {
            return seat;
        }

        public void setSeat(SeatRet.Seat seat) {
            this.seat = seat;
            // Runs after the assignment, so listeners reacting to BR.seat read the new value
            // through getSeat.
            notifyPropertyChanged(BR.seat);
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            // Same order as setSeat: assign first, then notify with BR.time.
            this.time = time;
            notifyPropertyChanged(BR.time);
        }

        public String getSeason() {
            return season;
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public CourseListRet.Course getCourse() {
            return course;
        }

        /**
         * Raises no change notification, unlike setSeat and setTime, so a view bound to course is
         * not told of the change.
         */
        public void setCourse(CourseListRet.Course course) {
            this.course = course;
        }
    }
}
