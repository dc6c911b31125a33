/*
 * Course data lives only in nested types: the outer PreStudentRet and its Info declare no fields,
 * and all values sit in Info.Course. Course mixes ints, booleans and Strings with a SeatRet.Seat,
 * and each field has both a getter and a setter, so instances can be built and edited in code as
 * well as filled from outside. Because Course is a static nested class, it can be created without
 * any PreStudentRet or Info instance.
 */
package com.belnevik.sijiedu.entity;

/**
 * Declares no fields; it only scopes Info and Course under one name.
 */
public class PreStudentRet extends Entity {

    /**
     * Also empty; it only namespaces Course, referenced as PreStudentRet.Info.Course.
     */
    public static class Info extends Entity {

        /**
         * A single course record and the only type in this file that holds values; setters assign
         * without any check, so nulls and negative numbers pass straight through.
         */
        public static class Course extends Entity {
            /**
             * id is an int here while Order.Rel.classId is a String, so convert one side before
             * comparing them.
             */
            private int id;
            private String name;
            private String address;
            private String classroom;
            /**
             * enrollTime and enrollEndTime are plain Strings that nothing here parses, so any
             * before or after check must parse both first.
             */
            private String enrollTime;
            private String enrollEndTime;
            private String courseType;
            /**
             * grade and gradeEnd are separate Strings, and no code here checks that one comes
             * before the other.
             */
            private String grade;
            private String gradeEnd;
            /**
             * lessons defaults to 0 and fee is text, so a per-lesson figure needs parsing and a
             * zero guard: fee "1200" over 12 lessons gives 100, while 0 lessons would divide by
             * zero.
             */
            private int lessons;
            private String fee;
            private String season;
            private String subSeason;
            private String teacher;
            private String stage;
            private String subject;
            private String year;
            private String startDate;
            private String startTime;
            /**
             * These five booleans default to false, so any that is never set reads as not vip, not
             * large, not at max, not multiple and not started.
             */
            private boolean vip;
            private boolean largeClass;
            private boolean maxEnroll;
            private boolean multipleEnroll;
            private boolean started;
            /**
             * maxNum and realNum both default to 0; for example maxNum 30 and realNum 28 leave 2
             * places, while two unset values give 0 with no error.
             */
            private int maxNum;
            private int realNum;
            /**
             * state is a raw int with no meanings defined in this class, and 0 is also what it
             * holds when never set.
             */
            private int state;
            /**
             * chooseSeat is text while seat below is an object, so the two are stored apart and
             * nothing here keeps them in step.
             */
            private String chooseSeat;
            private String newType;
            private String subnewtype;
            private String scale;
            private String subClassType;
            /**
             * Reuses SeatRet.Seat, so the seat's row, col, seq, status, pass and type travel with
             * the course; it is null until set.
             */
            private SeatRet.Seat seat;
            /**
             * time is stored apart from startDate and startTime, and nothing here derives one from
             * the others.
             */
            private String time;

            /**
             * Explicit no-argument constructor that does nothing, so every field starts at its
             * Java default: null, 0 or false.
             */
            public Course() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getClassroom() {
                return classroom;
            }

            public void setClassroom(String classroom) {
                this.classroom = classroom;
            }

            public String getEnrollTime() {
                return enrollTime;
            }

            public void setEnrollTime(String enrollTime) {
                this.enrollTime = enrollTime;
            }

            public String getEnrollEndTime() {
                return enrollEndTime;
            }

            public void setEnrollEndTime(String enrollEndTime) {
                this.enrollEndTime = enrollEndTime;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getGradeEnd() {
                return gradeEnd;
            }

            public void setGradeEnd(String gradeEnd) {
                this.gradeEnd = gradeEnd;
            }

            public int getLessons() {
                return lessons;
            }

            public void setLessons(int lessons) {
                this.lessons = lessons;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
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

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getStage() {
                return stage;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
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

            public int getMaxNum() {
                return maxNum;
            }

            public void setMaxNum(int maxNum) {
                this.maxNum = maxNum;
            }

            public int getRealNum() {
                return realNum;
            }

            public void setRealNum(int realNum) {
                this.realNum = realNum;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getChooseSeat() {
                return chooseSeat;
            }

            public void setChooseSeat(String chooseSeat) {
                this.chooseSeat = chooseSeat;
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

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public String getSubClassType() {
                return subClassType;
            }

            public void setSubClassType(String subClassType) {
                this.subClassType = subClassType;
            }

            public SeatRet.Seat getSeat() {
                return seat;
            }

            /**
             * Stores the given Seat reference itself, not a copy, so later changes to that Seat
             * show through this course.
             */
            public void setSeat(SeatRet.Seat seat) {
                this.seat = seat;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
