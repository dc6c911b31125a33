/*
 * Models a course-list response read with Gson: ret and msg status strings, plus the "data" array
 * mapped to a list of Info, one entry per course. Info mirrors each course's JSON keys, renaming
 * many of them through @SerializedName. It extends BaseObservable so that setEnrollTime,
 * setEnrollEndTime and setState raise binding change events for the views that show them. A few
 * getters normalise their values on read: the teacher falls back to "-", the address loses blank
 * lines, the end grade falls back to the start grade, and an empty next start time or next lesson
 * number becomes "" or "-1".
 */
package com.belnevik.sijiedu.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreCourseRet extends Entity {

    /**
     * Filled from the top-level keys "ret" and "msg"; nothing here interprets them.
     */
    private String ret;
    private String msg;

    /**
     * The "data" array becomes this list. It is null if the key is absent and empty if the array
     * is empty.
     */
    @SerializedName("data")
    private List<Info> list;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public List<Info> getList() {
        return list;
    }

    public void setList(List<Info> list) {
        this.list = list;
    }

    public static class Info extends BaseObservable implements Serializable{

        private int id;
        /**
         * The key keeps its capitalised form "ClassID" and is held as a string, separate from the
         * int id above.
         */
        @SerializedName("ClassID")
        private String classID;

        private String name;

        private String subject;
        private String grade;

        @SerializedName("grade_end")
        private String gradeEnd;

        private String stage;

        /**
         * This boolean and the others below read false when their key is absent.
         */
        @SerializedName("is_large_class")
        private boolean largeClass;

        @Bindable
        @SerializedName("sub_class_type")
        private String subClassType;

        @Bindable
        @SerializedName("class_type_old")
        private String classTypeOld;

        @Bindable
        @SerializedName("sub_season")
        private String subSeason;

        /**
         * The field courseType is read from "class_type", and startTime below is read from
         * "class_time". The getters follow the field names, not the keys.
         */
        @SerializedName("class_type")
        private String courseType;

        @SerializedName("start_date")
        private String startDate;

        @SerializedName("class_time")
        private String startTime;

        @SerializedName("lessons_num")
        private int lessons;

        private String classroom;
        private String teacher;
        private String campus;

        private String address;

        private String scale;
        private String season;
        private String year;

        private String fee;

        @SerializedName("enroll_time")
        @Bindable
        private String enrollTime;

        /**
         * Parsed from "if_has_qualification"; its accessor is isHasQualification.
         */
        @SerializedName("if_has_qualification")
        private boolean hasQualification;

        @SerializedName("newtype")
        private String newType;

        @SerializedName("subnewtype")
        private String subnewtype;

        /**
         * "ischooseseat" arrives as a string, not a boolean, and getChooseSeat returns it
         * unchanged.
         */
        @SerializedName("ischooseseat")
        private String chooseSeat;

        @SerializedName("if_started")
        private boolean started;

        @SerializedName("enroll_end_time")
        @Bindable
        private String enrollEndTime;

        /**
         * The int from "enroll_opened" is exposed as state; setState notifies bound views in the
         * same way as the enrolment time setters.
         */
        @SerializedName("enroll_opened")
        @Bindable
        private int state;

        @SerializedName("is_vip")
        private boolean vip;

        @SerializedName("if_multiple_enroll")
        private boolean multipleEnroll;

        @SerializedName("if_max_enroll")
        private boolean maxEnroll;

        /**
         * The count comes from "enroll_num" and the limit from "max_num". Nothing here compares
         * the two; maxEnroll is a separate JSON flag.
         */
        @SerializedName("enroll_num")
        private int realNum;

        @SerializedName("max_num")
        private int maxNum;

        /**
         * A seat of the type nested in SeatRet. It is changed only through setSeat, which raises
         * no binding event.
         */
        @Bindable
        private SeatRet.Seat seat;

        private String time;

        @SerializedName("next_start_time")
        private String nextStartTime;

        /**
         * Kept as a string; getNextLessonNo substitutes "-1" when it is empty. nextLessonNo2 below
         * is a separate int with no mapping annotation.
         */
        @SerializedName("next_lesson_no")

        private String nextLessonNo;


        private String title2;

        private String suitable;

        private String gradeAll;

        private String time2;

        private int nextLessonNo2;

        // The student's enrolment in this course as the course rows read it: "2" open, "3" enrolled
        // (bindId names the enrolment), "4" in the cart.
        private String status;

        private String bindId;

        /**
         * No setter exists for status or bindId, so this class never assigns them, and their
         * values come only from deserialization.
         */
        public String getStatus() {
            return status;
        }

        public String getBindId() {
            return bindId;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getSuitable() {
            return suitable;
        }

        public void setSuitable(String suitable) {
            this.suitable = suitable;
        }

        public String getGradeAll() {
            return gradeAll;
        }

        public void setGradeAll(String gradeAll) {
            this.gradeAll = gradeAll;
        }

        public String getTime2() {
            return time2;
        }

        public void setTime2(String time2) {
            this.time2 = time2;
        }

        public String getCampus() {
            return campus;
        }

        public void setCampus(String campus) {
            this.campus = campus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubClassType() {
            return subClassType;
        }

        public void setSubClassType(String subClassType) {
            this.subClassType = subClassType;
        }

        public String getClassTypeOld() {
            return classTypeOld;
        }

        public void setClassTypeOld(String classTypeOld) {
            this.classTypeOld = classTypeOld;
        }

        public String getSubSeason() {
            return subSeason;
        }

        public void setSubSeason(String subSeason) {
            this.subSeason = subSeason;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getClassroom() {
            return classroom;
        }

        public void setClassroom(String classroom) {
            this.classroom = classroom;
        }

        public String getTeacher() {
            // Returns "-" for a null or empty teacher and for the fixed placeholder literal, so a
            // view never shows a blank or that placeholder. Any other value passes through
            // unchanged.
            if("待定".equals(teacher)||TextUtils.isEmpty(teacher)){
                return "-";
            }

            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public int getLessons() {
            return lessons;
        }

        public void setLessons(int lessons) {
            this.lessons = lessons;
        }

        public String getAddress() {
            // Expects address to be non-null. In multiline mode the pattern matches each
            // whitespace-only line together with its line break, and trim then strips the outer
            // whitespace. For example, "Road 1\n\n  \nRoom 2\n" loses the blank run between the
            // two lines and returns "Road 1\nRoom 2".
            return address.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "").trim();
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getChooseSeat() {
            return chooseSeat;
        }

        public void setChooseSeat(String chooseSeat) {
            this.chooseSeat = chooseSeat;
        }

        public boolean isHasQualification() {
            return hasQualification;
        }

        public void setHasQualification(boolean hasQualification) {
            this.hasQualification = hasQualification;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGradeEnd() {
            // When gradeEnd is null or empty, copies grade into the field before returning it, so
            // this getter writes state. With grade "7" and no end grade it returns "7" and keeps
            // it, even if grade changes later.
            if(TextUtils.isEmpty(gradeEnd)){
                gradeEnd=grade;
            }
            return gradeEnd;
        }

        public void setGradeEnd(String gradeEnd) {
            this.gradeEnd = gradeEnd;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getNewType() {
            return newType;
        }

        public void setNewType(String newType) {
            this.newType = newType;
        }

        public String getSubnewtype() {
            return subnewtype;
        }

        public void setSubnewtype(String subnewtype) {
            this.subnewtype = subnewtype;
        }

        public String getEnrollTime() {
            return enrollTime;
        }

        public void setEnrollTime(String enrollTime) {
            this.enrollTime = enrollTime;
            // Stores the value, then notifies with a fixed id so views bound to the enrolment time
            // refresh. setEnrollEndTime and setState follow the same order with their own ids.
            notifyPropertyChanged(85);
        }

        public String getEnrollEndTime() {
            return enrollEndTime;
        }

        public void setEnrollEndTime(String enrollEndTime) {
            this.enrollEndTime = enrollEndTime;
            notifyPropertyChanged(57);
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
            notifyPropertyChanged(18);
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public boolean isLargeClass() {
            return largeClass;
        }

        public void setLargeClass(boolean largeClass) {
            this.largeClass = largeClass;
        }

        public boolean isMaxEnroll() {
            return maxEnroll;
        }

        public void setMaxEnroll(boolean maxEnroll) {
            this.maxEnroll = maxEnroll;
        }

        public boolean isMultipleEnroll() {
            return multipleEnroll;
        }

        public void setMultipleEnroll(boolean multipleEnroll) {
            this.multipleEnroll = multipleEnroll;
        }

        public boolean isStarted() {
            return started;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public int getRealNum() {
            return realNum;
        }

        public void setRealNum(int realNum) {
            this.realNum = realNum;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public SeatRet.Seat getSeat() {
            return seat;
        }

        public void setSeat(SeatRet.Seat seat) {
            this.seat = seat;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNextStartTime() {
            // Null or empty becomes "", so callers can concatenate or compare the result without a
            // null check.
            if(TextUtils.isEmpty(nextStartTime)){
                return "";
            }
            return nextStartTime;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public String getNextLessonNo() {
            // Null or empty becomes "-1", so a missing lesson number still parses as an int; any
            // other value is returned unchanged.
            if(TextUtils.isEmpty(nextLessonNo)){
                return "-1";
            }
            return nextLessonNo.toString();
        }

        public void setNextLessonNo(String nextLessonNo) {
            this.nextLessonNo = nextLessonNo;
        }

        public int getNextLessonNo2() {
            return nextLessonNo2;
        }

        public void setNextLessonNo2(int nextLessonNo2) {
            this.nextLessonNo2 = nextLessonNo2;
        }
    }
}
