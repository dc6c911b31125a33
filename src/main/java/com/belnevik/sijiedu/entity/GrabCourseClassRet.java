/*
 * Holds the parsed reply that lists classes: a result string plus an array of class records, each
 * filled from its JSON key through Gson's SerializedName mapping. Gson sets the fields directly by
 * reflection, so the getters and setters serve the rest of the program rather than the parsing
 * step. Any key absent from the reply leaves its field at the Java default: null for strings,
 * lists and objects, zero for ints. Values are stored as sent; nothing is checked, trimmed or
 * converted beyond Gson's own type mapping.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrabCourseClassRet extends Entity {

    /**
     * No SerializedName here, so Gson matches the JSON key "result" by the field name itself;
     * renaming the field would silently stop it from being filled.
     */
    private String result;
    /**
     * The JSON array under class_list becomes a list of ClassX; when the key is missing or null
     * the field stays null rather than an empty list, so callers must check before iterating.
     */
    @SerializedName("class_list")
    private List<ClassX> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it are seen by every holder
     * of this object.
     */
    public List<ClassX> getList() {
        return list;
    }

    public void setList(List<ClassX> list) {
        this.list = list;
    }

    /**
     * One class record from class_list. Its keys are capitalised on the wire, which is why every
     * field but desc carries an explicit SerializedName; desc is matched by its lowercase field
     * name.
     */
    public static class ClassX extends Entity{

        /**
         * Numeric fields like this one are declared int, so Gson accepts a JSON number or a
         * numeric string, but a fractional value such as 12.5 or one beyond the int range makes
         * parsing of the whole reply fail.
         */
        @SerializedName("ID")
        private int id;
        /**
         * ClassID is kept as a String, separate from the numeric ID above; the two come from
         * different keys and are never compared here.
         */
        @SerializedName("ClassID")
        private String classId;
        @SerializedName("Type")
        private String type;
        @SerializedName("Year")
        private int year;
        @SerializedName("Season")
        private String season;
        @SerializedName("StageStart")
        private String stageStart;
        @SerializedName("GradeStart")
        private String gradeStart;
        @SerializedName("Subject")
        private String subject;
        @SerializedName("ClassType")
        private String classType;
        @SerializedName("TeacherID")
        private String teacherId;
        @SerializedName("Teacher")
        private String teacher;
        @SerializedName("Campus")
        private String campus;
        @SerializedName("ClassRoomID")
        private int classRoomID;
        @SerializedName("ClassRoomName")
        private String classRoomName;
        /**
         * PerLessonFee, Fee and BookFee are plain ints with no link between them in this class;
         * nothing checks that Fee equals PerLessonFee times Lessons, so 3 lessons at 100 alongside
         * a Fee of 250 are stored unchanged.
         */
        @SerializedName("PerLessonFee")
        private int perLessonFee;
        @SerializedName("PerLessonMin")
        private int perLessonMin;
        @SerializedName("Lessons")
        private int lessons;
        /**
         * Flags such as IsChoiceTeacher, IsFixedCycle and IsChooseSeat are kept as raw strings,
         * not booleans, so whatever text the reply carries is returned unchanged by the getters.
         */
        @SerializedName("IsChoiceTeacher")
        private String isChoiceTeacher;
        @SerializedName("Fee")
        private int fee;
        @SerializedName("Remark")
        private String remark;
        @SerializedName("StartDate")
        private String startDate;
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("Weekly")
        private String weekly;
        @SerializedName("ClassNickName")
        private String classNickName;
        /**
         * RealNum and MaxNum are stored independently; a reply with RealNum 31 and MaxNum 30 is
         * kept as is, and a missing key reads as 0, indistinguishable from a real zero.
         */
        @SerializedName("RealNum")
        private int realNum;
        @SerializedName("MaxNum")
        private int maxNum;
        @SerializedName("ClassStatus")
        private String classStatus;
        @SerializedName("LessonID")
        private int lessonID;
        @SerializedName("VIPClassType")
        private String vipClassType;
        /**
         * Typed as Object so Gson picks the Java type from the JSON value: a number arrives as a
         * Double, a string as a String, an object as a map, an array as a list, and JSON null or a
         * missing key as null; callers must test the type before use.
         */
        @SerializedName("ContestID")
        private Object contestID;
        @SerializedName("IsFixedCycle")
        private String isFixedCycle;
        @SerializedName("QrcodeUrl")
        private String qrcodeUrl;
        @SerializedName("QqGroupNum")
        private String qqGroupNum;
        @SerializedName("IsChooseSeat")
        private String isChooseSeat;
        @SerializedName("LastOperator")
        private String lastOperator;
        @SerializedName("LastOperationTime")
        private String lastOperationTime;
        @SerializedName("ApprovalState")
        private String approvalState;
        /**
         * Gson fills desc only from a lowercase "desc" key, unlike its capitalised neighbours.
         */
        private String desc;
        @SerializedName("BookFee")
        private int bookFee;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getStageStart() {
            return stageStart;
        }

        public void setStageStart(String stageStart) {
            this.stageStart = stageStart;
        }

        public String getGradeStart() {
            return gradeStart;
        }

        public void setGradeStart(String gradeStart) {
            this.gradeStart = gradeStart;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getCampus() {
            return campus;
        }

        public void setCampus(String campus) {
            this.campus = campus;
        }

        public int getClassRoomID() {
            return classRoomID;
        }

        public void setClassRoomID(int classRoomID) {
            this.classRoomID = classRoomID;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public void setClassRoomName(String classRoomName) {
            this.classRoomName = classRoomName;
        }

        public int getPerLessonFee() {
            return perLessonFee;
        }

        public void setPerLessonFee(int perLessonFee) {
            this.perLessonFee = perLessonFee;
        }

        public int getPerLessonMin() {
            return perLessonMin;
        }

        public void setPerLessonMin(int perLessonMin) {
            this.perLessonMin = perLessonMin;
        }

        public int getLessons() {
            return lessons;
        }

        public void setLessons(int lessons) {
            this.lessons = lessons;
        }

        public String getIsChoiceTeacher() {
            return isChoiceTeacher;
        }

        public void setIsChoiceTeacher(String isChoiceTeacher) {
            this.isChoiceTeacher = isChoiceTeacher;
        }

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getWeekly() {
            return weekly;
        }

        public void setWeekly(String weekly) {
            this.weekly = weekly;
        }

        public String getClassNickName() {
            return classNickName;
        }

        public void setClassNickName(String classNickName) {
            this.classNickName = classNickName;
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

        public String getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        public int getLessonID() {
            return lessonID;
        }

        public void setLessonID(int lessonID) {
            this.lessonID = lessonID;
        }

        public String getVipClassType() {
            return vipClassType;
        }

        public void setVipClassType(String vipClassType) {
            this.vipClassType = vipClassType;
        }

        public Object getContestID() {
            return contestID;
        }

        public void setContestID(Object contestID) {
            this.contestID = contestID;
        }

        public String getIsFixedCycle() {
            return isFixedCycle;
        }

        public void setIsFixedCycle(String isFixedCycle) {
            this.isFixedCycle = isFixedCycle;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getQqGroupNum() {
            return qqGroupNum;
        }

        public void setQqGroupNum(String qqGroupNum) {
            this.qqGroupNum = qqGroupNum;
        }

        public String getIsChooseSeat() {
            return isChooseSeat;
        }

        public void setIsChooseSeat(String isChooseSeat) {
            this.isChooseSeat = isChooseSeat;
        }

        public String getLastOperator() {
            return lastOperator;
        }

        public void setLastOperator(String lastOperator) {
            this.lastOperator = lastOperator;
        }

        public String getLastOperationTime() {
            return lastOperationTime;
        }

        public void setLastOperationTime(String lastOperationTime) {
            this.lastOperationTime = lastOperationTime;
        }

        public String getApprovalState() {
            return approvalState;
        }

        public void setApprovalState(String approvalState) {
            this.approvalState = approvalState;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Reads 0 when BookFee is absent, so a zero here does not show whether the reply carried
         * the key.
         */
        public int getBookFee() {
            return bookFee;
        }

        public void setBookFee(int bookFee) {
            this.bookFee = bookFee;
        }
    }
}
