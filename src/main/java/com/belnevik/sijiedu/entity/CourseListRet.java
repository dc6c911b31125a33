/*
 * Models a course-list reply as Gson reads it: a ret status string, a msg text, the course list
 * under the JSON key "data" and one Recommend record under "data2". Each Course is a data-binding
 * observable. Setters of the bound display fields pass a fixed integer id to notifyPropertyChanged
 * so that views tied to that property refresh, while most other setters only store the value. A
 * few getters replace empty values with defaults, and getGradeEnd also writes its default back
 * into the field. Course can be copied field by field, and DisplayCourse builds its priced view of
 * a course from such a copy.
 */
package com.belnevik.sijiedu.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseListRet extends Entity {
    /**
     * ret and msg carry no annotation, so under Gson's default naming they come from the keys
     * "ret" and "msg". All four fields start null.
     */
    private String ret;
    private String msg;
    /**
     * Key "data" fills this list. When the reply lacks that key Gson leaves it null, so getList
     * can return null.
     */
    @SerializedName(value = "data")
    private List<Course> list;
    /**
     * Key "data2" holds one Recommend object, not a list.
     */
    @SerializedName(value = "data2")
    private Recommend recommendData;

    public Recommend getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(Recommend recommendData) {
        this.recommendData = recommendData;
    }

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

    public List<Course> getList() {
        return list;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }


    /**
     * One course record, and also the base of DisplayCourse. Annotated fields take the named JSON
     * key, while unannotated ones such as address, teacher or position use the field name under
     * Gson's default naming.
     */
    public static class Course extends BaseObservable implements Serializable {
        @SerializedName(value = "ClassID")
        private String classID;
        @SerializedName(value = "collect_id")
        private int collectId;
        private String id;
        @SerializedName(value = "cart_id")
        private int cartId;
        @Bindable
        @SerializedName(value = "start_date")
        private String startDate;
        @Bindable
        @SerializedName(value = "class_time")
        private String startTime;
        @Bindable
        @SerializedName(value = "name")
        private String name;
        @Bindable
        private String address;
        private String campus;

        /**
         * Has no JSON key annotation and starts false. It changes through setChecked, which
         * notifies views, and neither the copy constructor nor DisplayCourse.refresh carries it.
         */
        @Bindable
        private boolean checked;
        private int position;
        @Bindable
        @SerializedName(value = "classroom")
        private String classroom;
        @Bindable
        private String teacher;
        @SerializedName(value = "fee")
        private String fee;
        @SerializedName(value = "lessons_num")
        private int lessons;
        @SerializedName(value = "max_backup_num")
        private int maxBackupNum;
        @SerializedName(value = "enroll_time")
        private String enrollTime;
        @SerializedName(value = "enroll_end_time")
        private String enrollEndTime;
        @SerializedName(value = "sub_class_type")
        private String subClassType;
        /**
         * Read from "enroll_opened" as an int, while the neighbouring is_ and if_ keys map to
         * booleans.
         */
        @SerializedName(value = "enroll_opened")
        private int state;
        @SerializedName(value = "is_vip")
        private boolean vip;
        @SerializedName(value = "is_large_class")
        private boolean largeClass;
        @SerializedName(value = "if_max_enroll")
        private boolean maxEnroll;
        @SerializedName(value = "ischooseseat")
        private String chooseSeat;
        @SerializedName(value = "if_multiple_enroll")
        private boolean multipleEnroll;
        @SerializedName(value = "if_started")
        private boolean started;
        @SerializedName(value = "next_start_time")
        private String nextStartTime;
        /**
         * Kept as a string. getNextLessonNo turns null or empty into "-1".
         */
        @SerializedName(value = "next_lesson_no")
        private String nextLessonNo;
        /**
         * Unannotated int kept beside the string nextLessonNo. Both copy paths carry it separately
         * from that string.
         */
        private int nextLessonNo2;
        @SerializedName(value = "max_num")
        private int maxNum;
        /**
         * Filled from "enroll_num", so the field name does not match its key.
         */
        @SerializedName(value = "enroll_num")
        private int realNum;
        @SerializedName(value = "backup_num")
        private int backupNum;
        /**
         * Backup classes as nested Course objects of this same type, read from "backup_classes".
         * Neither the copy constructor nor refresh carries this list.
         */
        @SerializedName(value = "backup_classes")
        @Bindable
        private List<Course> list;
        /**
         * Held by reference. The copy constructor shares this Seat object between the copy and its
         * source rather than duplicating it.
         */
        @Bindable
        private SeatRet.Seat seat;
        private String year;
        private String season;
        @SerializedName(value = "sub_season")
        private String subSeason;
        private String category;
        private String subject;
        private String stage;
        private String grade;
        @SerializedName(value = "grade_end")
        private String gradeEnd;
        @SerializedName(value = "class_type")
        private String courseType;
        private String scale;
        @SerializedName(value = "newtype")
        private String newType;
        @SerializedName(value = "subnewtype")
        private String subnewtype;
        @Bindable
        private String time;
        /**
         * time2, gradeAll and campus are plain unannotated strings with no notification on set,
         * and neither copy path carries them.
         */
        private String time2;

        private String gradeAll;

        public String getCampus() {
            return campus;
        }

        public void setCampus(String campus) {
            this.campus = campus;
        }

        public String getTime2() {
            return time2;
        }

        public void setTime2(String time2) {
            this.time2 = time2;
        }

        public String getGradeAll() {
            return gradeAll;
        }

        public void setGradeAll(String gradeAll) {
            this.gradeAll = gradeAll;
        }

        /**
         * No-argument constructor that Gson can use to create a Course before filling its fields.
         */
        public Course() {
        }

        /**
         * Assigns fields directly, bypassing getters and notifications, so raw values come across:
         * an untrimmed address, an empty gradeEnd and an empty nextLessonNo stay as they are. The
         * copy is shallow, so seat is shared. Fields not assigned here (cartId, campus, checked,
         * maxBackupNum, enrollEndTime, maxEnroll, multipleEnroll, backupNum, list, subject, stage,
         * courseType, newType, time, time2 and gradeAll) keep their defaults in the copy. A new
         * field reaches copies only if it is assigned here.
         */
        public Course(Course course) {
            this.id = course.id;
            this.collectId = course.collectId;
            this.classID = course.classID;
            this.name = course.name;
            this.startDate = course.startDate;
            this.startTime = course.startTime;
            this.address = course.address;
            this.seat = course.seat;
            this.position = course.position;
            this.classroom = course.classroom;
            this.teacher = course.teacher;
            this.fee = course.fee;
            this.lessons = course.lessons;
            this.started = course.started;
            this.nextStartTime = course.nextStartTime;
            this.nextLessonNo = course.nextLessonNo;
            this.nextLessonNo2 = course.nextLessonNo2;
            this.maxNum = course.maxNum;
            this.realNum = course.realNum;
            this.largeClass = course.largeClass;
            this.enrollTime = course.enrollTime;
            this.subClassType = course.subClassType;
            this.state = course.state;
            this.vip = course.vip;
            this.year = course.year;
            this.season = course.season;
            this.subSeason = course.subSeason;
            this.category = course.category;
            this.chooseSeat = course.chooseSeat;
            this.scale = course.scale;
            this.grade = course.grade;
            this.gradeEnd = course.gradeEnd;
            this.subnewtype = course.subnewtype;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public int getCollectId() {
            return collectId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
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

        public String getSubSeason() {
            return subSeason;
        }

        public void setSubSeason(String subSeason) {
            this.subSeason = subSeason;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        /**
         * When gradeEnd is null or empty, grade is stored into gradeEnd and then returned. For
         * example, gradeEnd null and grade "3" returns "3" and leaves gradeEnd set to "3". Because
         * the field is now non-empty, a later setGrade no longer changes what this method returns.
         */
        public String getGradeEnd() {
            if (TextUtils.isEmpty(gradeEnd)) {
                gradeEnd = grade;
            }
            return gradeEnd;
        }

        public void setGradeEnd(String gradeEnd) {
            this.gradeEnd = gradeEnd;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            // Tells data-binding observers that the value changed, using this fixed property id.
            // Without this call, views bound to the name keep showing the old value.
            notifyPropertyChanged(50);
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(55);
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
            notifyPropertyChanged(73);
        }

        public String getClassroom() {
            return classroom;
        }

        public void setClassroom(String classroom) {
            this.classroom = classroom;
            notifyPropertyChanged(35);
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
            notifyPropertyChanged(64);
        }

        public String getAddress() {
            // A null address reads as an empty string. The value is trimmed on every read, while
            // the stored value keeps its whitespace.
            if (address == null) {
                return "";
            }
            return address.trim();
        }

        public void setAddress(String address) {
            this.address = address;
            // Stores the raw value, and trimming happens only in getAddress. DisplayCourse.refresh
            // reads through that getter, so it copies the trimmed form.
            notifyPropertyChanged(79);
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

        public int getMaxBackupNum() {
            return maxBackupNum;
        }

        public void setMaxBackupNum(int maxBackupNum) {
            this.maxBackupNum = maxBackupNum;
        }

        public String getEnrollTime() {
            return enrollTime;
        }

        public void setEnrollTime(String enrollTime) {
            this.enrollTime = enrollTime;
        }

        public String getSubClassType() {
            return subClassType;
        }

        public void setSubClassType(String subClassType) {
            this.subClassType = subClassType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getEnrollEndTime() {
            return enrollEndTime;
        }

        public void setEnrollEndTime(String enrollEndTime) {
            this.enrollEndTime = enrollEndTime;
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

        public String getChooseSeat() {
            return chooseSeat;
        }

        public void setChooseSeat(String chooseSeat) {
            this.chooseSeat = chooseSeat;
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

        /**
         * Null or empty reads as "", so callers always get a non-null string. Unlike getGradeEnd,
         * this getter leaves the field unchanged.
         */
        public String getNextStartTime() {
            if (TextUtils.isEmpty(nextStartTime)) {
                return "";
            }
            return nextStartTime;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        /**
         * Null or empty reads as the string "-1". The field itself is left as it was, so the copy
         * constructor still copies the raw value.
         */
        public String getNextLessonNo() {
            if (TextUtils.isEmpty(nextLessonNo)) {
                return "-1";
            }
            return nextLessonNo;
        }

        public void setNextLessonNo(String nextLessonNo) {
            this.nextLessonNo = nextLessonNo;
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

        public int getBackupNum() {
            return backupNum;
        }

        public void setBackupNum(int backupNum) {
            this.backupNum = backupNum;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            // Notifies observers so that views bound to the selection state redraw when the flag
            // flips.
            notifyPropertyChanged(16);
        }

        public List<Course> getList() {
            return list;
        }

        public void setList(List<Course> list) {
            this.list = list;
            // Notifies observers when the whole backup list is replaced. Changes made inside the
            // existing list are not reported by this call.
            notifyPropertyChanged(38);
        }

        public SeatRet.Seat getSeat() {
            return seat;
        }

        public void setSeat(SeatRet.Seat seat) {
            this.seat = seat;
            notifyPropertyChanged(40);
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
            // time has no JSON key annotation and notifies observers on set. time2 is stored
            // without any notification.
            notifyPropertyChanged(93);
        }

        public int getNextLessonNo2() {
            return nextLessonNo2;
        }

        public void setNextLessonNo2(int nextLessonNo2) {
            this.nextLessonNo2 = nextLessonNo2;
        }
    }

    /**
     * The "data2" payload, made of a picture path and a description. It extends BaseObservable,
     * but its setters send no notifications, so changes made after binding are not pushed to
     * views.
     */
    public static class Recommend extends BaseObservable implements Serializable {
        private String picpath;
        private String desc;

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
