/*
 * Holds a parsed JSON reply made of a result string, a message and a list read from the class_list
 * key, where each list element is a Course that may carry one nested ContestInfo. Gson fills every
 * level by reflection, matching JSON keys through @SerializedName or, for the fields without that
 * annotation, through the field name itself. Gson reads and writes the fields directly and never
 * calls the getters and setters, which only expose the fields to the rest of the app. Nothing is
 * validated or converted beyond Gson's own type mapping, so absent keys leave references null and
 * primitive numbers zero.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * When an instance is turned back into JSON with Gson's toJson, the same annotated keys are
 * written, and under Gson's default settings fields that are null are left out of the output.
 */
public class TrainingCourseRet extends Entity {

    /**
     * result and msg are kept as raw strings with no conversion, so callers decide what a reply
     * means by comparing the text the server sends; when the reply omits either key the field
     * stays null rather than empty.
     */
    private String result;
    private String msg;
    /**
     * Because the declared type keeps its generic argument, List<Course>, Gson builds a Course
     * object for each array element instead of generic maps; a missing class_list key leaves list
     * null while an empty JSON array gives an empty list, so callers must handle both cases.
     */
    @SerializedName("class_list")
    private List<Course> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the stored reference, not a copy, so adding to or removing from the returned list
     * changes this object's list as well.
     */
    public List<Course> getList() {
        return list;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared static, so each element needs no enclosing TrainingCourseRet and Gson can create
     * one per class_list entry on its own.
     */
    public static class Course extends Entity {

        @SerializedName("ID")
        private int id;
        @SerializedName("ClassID")
        private String classId;
        @SerializedName("Type")
        private String type;
        @SerializedName("Year")
        private int year;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON value: a string stays a
         * String, a number arrives as a Double, an object becomes a map, an array a list, and JSON
         * null stays null; code reading this or the other Object fields has to check the type
         * before casting.
         */
        @SerializedName("Season")
        private Object season;
        @SerializedName("StageStart")
        private String stageStart;
        @SerializedName("GradeStart")
        private String gradeStart;
        @SerializedName("Subject")
        private String subject;
        @SerializedName("ClassType")
        private Object classType;
        @SerializedName("TeacherID")
        private Object teacherId;
        @SerializedName("Teacher")
        private Object teacher;
        @SerializedName("Campus")
        private String campus;
        @SerializedName("ClassRoomID")
        private Object classRoomId;
        /**
         * Primitive int fields such as this one read 0 when the key is missing or null, so 0
         * cannot be told apart from an absent value; a quoted numeric string like "120" is still
         * accepted, while text that is not a whole number within int range makes parsing fail.
         */
        @SerializedName("PerLessonFee")
        private int perLessonFee;
        @SerializedName("PerLessonMin")
        private int perLessonMin;
        /**
         * Nothing here computes or checks a relation among perLessonFee, lessons and fee; with
         * perLessonFee 100 and lessons 12, fee still holds whatever the server sent, not a derived
         * 1200.
         */
        @SerializedName("Lessons")
        private int lessons;
        @SerializedName("ClassRoomName")
        private String classRoomName;
        @SerializedName("IsChoiceTeacher")
        private Object isChoiceTeacher;
        @SerializedName("Fee")
        private int fee;
        @SerializedName("Remark")
        private Object remark;
        @SerializedName("StartDate")
        private String startDate;
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("Weekly")
        private String weekly;
        @SerializedName("ClassNickName")
        private String classNickName;
        /**
         * realNum and maxNum are stored independently; no code here keeps realNum at or below
         * maxNum, so the setters accept any pair.
         */
        @SerializedName("RealNum")
        private int realNum;
        @SerializedName("MaxNum")
        private int maxNum;
        @SerializedName("ClassStatus")
        private String classStatus;
        @SerializedName("LessonID")
        private Object lessonId;
        @SerializedName("VIPClassType")
        private Object vipClassType;
        /**
         * contestId and the nested ContestInfo come from separate keys, so nothing ensures that
         * contestId equals the id inside ContestInfo, or that ContestInfo is present when
         * contestId is nonzero.
         */
        @SerializedName("ContestID")
        private int contestId;
        @SerializedName("IsFixedCycle")
        private Object isFixedCycle;
        @SerializedName("QrcodeUrl")
        private Object qrcodeUrl;
        @SerializedName("QqGroupNum")
        private Object qqGroupNum;
        /**
         * Flag-like values here and throughout ContestInfo are plain strings, not booleans, so any
         * test on them must compare against the exact text the server returns.
         */
        @SerializedName("IsChooseSeat")
        private String isChooseSeat;
        @SerializedName("LastOperator")
        private String lastOperator;
        @SerializedName("LastOperationTime")
        private String lastOperationTime;
        /**
         * These six fields, ApprovalState through ContestInfo, have no annotation, so under Gson's
         * default naming they match JSON keys spelled exactly like the field names; renaming one,
         * even just to lower camel case, changes the key it reads and writes.
         */
        private String ApprovalState;
        private String NewType;
        private Object NewClassType;
        private String StageEnd;
        private String GradeEnd;
        /**
         * The field shares its name with the nested type ContestInfo; Java tells them apart by
         * position, so in a declaration the name means the type and in an expression it means this
         * field. It stays null when the key is absent or null.
         */
        private ContestInfo ContestInfo;

        /**
         * Reads the onlineSignup key, which unlike the other course keys is lower camel case; a
         * reply without it leaves the value false until setOnlineSignup is called.
         */
        public boolean isOnlineSignup() {
            return onlineSignup;
        }

        public void setOnlineSignup(boolean onlineSignup) {
            this.onlineSignup = onlineSignup;
        }

        /**
         * Declaring the field below its accessors has no effect on parsing, since Gson finds
         * fields by reflection wherever they sit in the class.
         */
        @SerializedName("onlineSignup")
        private boolean onlineSignup;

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

        /**
         * The runtime class of the returned value can differ from one reply to the next, following
         * the JSON value as described on the field.
         */
        public Object getSeason() {
            return season;
        }

        public void setSeason(Object season) {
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

        public Object getClassType() {
            return classType;
        }

        public void setClassType(Object classType) {
            this.classType = classType;
        }

        public Object getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(Object teacherId) {
            this.teacherId = teacherId;
        }

        public Object getTeacher() {
            return teacher;
        }

        public void setTeacher(Object teacher) {
            this.teacher = teacher;
        }

        public String getCampus() {
            return campus;
        }

        public void setCampus(String campus) {
            this.campus = campus;
        }

        public Object getClassRoomId() {
            return classRoomId;
        }

        public void setClassRoomId(Object classRoomId) {
            this.classRoomId = classRoomId;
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

        public String getClassRoomName() {
            return classRoomName;
        }

        public void setClassRoomName(String classRoomName) {
            this.classRoomName = classRoomName;
        }

        public Object getIsChoiceTeacher() {
            return isChoiceTeacher;
        }

        public void setIsChoiceTeacher(Object isChoiceTeacher) {
            this.isChoiceTeacher = isChoiceTeacher;
        }

        /**
         * Returns 0 both when the fee is zero and when the reply had no Fee key, since the
         * primitive field cannot hold null.
         */
        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Dates and times are kept as the raw strings from the reply with no parsing, so their
         * format is whatever the server sends and any date arithmetic has to parse them first.
         */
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

        public Object getLessonId() {
            return lessonId;
        }

        public void setLessonId(Object lessonId) {
            this.lessonId = lessonId;
        }

        public Object getVipClassType() {
            return vipClassType;
        }

        public void setVipClassType(Object vipClassType) {
            this.vipClassType = vipClassType;
        }

        public int getContestId() {
            return contestId;
        }

        public void setContestId(int contestId) {
            this.contestId = contestId;
        }

        public Object getIsFixedCycle() {
            return isFixedCycle;
        }

        public void setIsFixedCycle(Object isFixedCycle) {
            this.isFixedCycle = isFixedCycle;
        }

        public Object getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(Object qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public Object getQqGroupNum() {
            return qqGroupNum;
        }

        public void setQqGroupNum(Object qqGroupNum) {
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

        /**
         * The accessor uses the bean name getApprovalState while the field keeps its capital
         * letter; because Gson ignores these methods, renaming the accessors does not change the
         * JSON key, but renaming the field does.
         */
        public String getApprovalState() {
            return ApprovalState;
        }

        public void setApprovalState(String ApprovalState) {
            this.ApprovalState = ApprovalState;
        }

        public String getNewType() {
            return NewType;
        }

        public void setNewType(String NewType) {
            this.NewType = NewType;
        }

        public Object getNewClassType() {
            return NewClassType;
        }

        public void setNewClassType(Object NewClassType) {
            this.NewClassType = NewClassType;
        }

        public String getStageEnd() {
            return StageEnd;
        }

        public void setStageEnd(String StageEnd) {
            this.StageEnd = StageEnd;
        }

        public String getGradeEnd() {
            return GradeEnd;
        }

        public void setGradeEnd(String GradeEnd) {
            this.GradeEnd = GradeEnd;
        }

        /**
         * Returns null for a course whose reply had no ContestInfo object, so callers need to
         * check before reading contest details.
         */
        public ContestInfo getContestInfo() {
            return ContestInfo;
        }

        public void setContestInfo(ContestInfo ContestInfo) {
            this.ContestInfo = ContestInfo;
        }

        /**
         * Static nested type for the object found under a course's ContestInfo key; like Course,
         * Gson fills it field by field, and its accessors only read and write fields without
         * checks.
         */
        public static class ContestInfo extends Entity{

            /**
             * ID, Year, Subject, LastOperator and LastOperationTime repeat key names used on
             * Course; each class maps them to its own fields, so the course values and the contest
             * values are independent of each other.
             */
            @SerializedName("ID")
            private int id;
            @SerializedName("Year")
            private int year;
            @SerializedName("Remark1")
            private Object remark1;
            @SerializedName("Remark2")
            private Object remark2;
            @SerializedName("ContestName")
            private String contestName;
            @SerializedName("Stage")
            private String stage;
            @SerializedName("Grade")
            private String grade;
            @SerializedName("Subject")
            private String subject;
            /**
             * RegStartTime, RegEndTime and ContestTime are kept as raw strings; any ordering check
             * between them needs parsing first, as nothing here converts or compares them.
             */
            @SerializedName("RegStartTime")
            private String regStartTime;
            @SerializedName("RegEndTime")
            private String regEndTime;
            @SerializedName("ContestTime")
            private String contestTime;
            @SerializedName("HasReg")
            private String hasReg;
            /**
             * Primitive int, so a missing or null RegFee reads as 0, the same as an explicit zero.
             */
            @SerializedName("RegFee")
            private int regFee;
            @SerializedName("HasTraining")
            private String hasTraining;
            @SerializedName("MustTraining")
            private String mustTraining;
            @SerializedName("HasTextbook")
            private String hasTextbook;
            @SerializedName("MustTextbook")
            private String mustTextbook;
            /**
             * nameIndex, stageIndex and needPhoto, like remark1 and remark2, are Object fields
             * whose runtime class follows the JSON value, in the same way as the Object fields on
             * Course.
             */
            @SerializedName("NameIndex")
            private Object nameIndex;
            @SerializedName("StageIndex")
            private Object stageIndex;
            @SerializedName("CanOnlineReg")
            private String canOnlineReg;
            @SerializedName("CanDownloadTicket")
            private String canDownloadTicket;
            @SerializedName("HaveDownloadTicket")
            private String haveDownloadTicket;
            @SerializedName("CanCheckScore")
            private String canCheckScore;
            @SerializedName("HaveSendAddress")
            private String haveSendAddress;
            @SerializedName("NeedGetMaterial")
            private String needGetMaterial;
            @SerializedName("NeedPhoto")
            private Object needPhoto;
            @SerializedName("LastOperator")
            private String lastOperator;
            @SerializedName("LastOperationTime")
            private String lastOperationTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public Object getRemark1() {
                return remark1;
            }

            public void setRemark1(Object remark1) {
                this.remark1 = remark1;
            }

            public Object getRemark2() {
                return remark2;
            }

            public void setRemark2(Object remark2) {
                this.remark2 = remark2;
            }

            public String getContestName() {
                return contestName;
            }

            public void setContestName(String contestName) {
                this.contestName = contestName;
            }

            public String getStage() {
                return stage;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getRegStartTime() {
                return regStartTime;
            }

            public void setRegStartTime(String regStartTime) {
                this.regStartTime = regStartTime;
            }

            public String getRegEndTime() {
                return regEndTime;
            }

            public void setRegEndTime(String regEndTime) {
                this.regEndTime = regEndTime;
            }

            public String getContestTime() {
                return contestTime;
            }

            public void setContestTime(String contestTime) {
                this.contestTime = contestTime;
            }

            public String getHasReg() {
                return hasReg;
            }

            public void setHasReg(String hasReg) {
                this.hasReg = hasReg;
            }

            public int getRegFee() {
                return regFee;
            }

            public void setRegFee(int regFee) {
                this.regFee = regFee;
            }

            public String getHasTraining() {
                return hasTraining;
            }

            public void setHasTraining(String hasTraining) {
                this.hasTraining = hasTraining;
            }

            public String getMustTraining() {
                return mustTraining;
            }

            public void setMustTraining(String mustTraining) {
                this.mustTraining = mustTraining;
            }

            public String getHasTextbook() {
                return hasTextbook;
            }

            public void setHasTextbook(String hasTextbook) {
                this.hasTextbook = hasTextbook;
            }

            public String getMustTextbook() {
                return mustTextbook;
            }

            public void setMustTextbook(String mustTextbook) {
                this.mustTextbook = mustTextbook;
            }

            public Object getNameIndex() {
                return nameIndex;
            }

            public void setNameIndex(Object nameIndex) {
                this.nameIndex = nameIndex;
            }

            public Object getStageIndex() {
                return stageIndex;
            }

            public void setStageIndex(Object stageIndex) {
                this.stageIndex = stageIndex;
            }

            public String getCanOnlineReg() {
                return canOnlineReg;
            }

            public void setCanOnlineReg(String canOnlineReg) {
                this.canOnlineReg = canOnlineReg;
            }

            public String getCanDownloadTicket() {
                return canDownloadTicket;
            }

            public void setCanDownloadTicket(String canDownloadTicket) {
                this.canDownloadTicket = canDownloadTicket;
            }

            public String getHaveDownloadTicket() {
                return haveDownloadTicket;
            }

            public void setHaveDownloadTicket(String haveDownloadTicket) {
                this.haveDownloadTicket = haveDownloadTicket;
            }

            public String getCanCheckScore() {
                return canCheckScore;
            }

            public void setCanCheckScore(String canCheckScore) {
                this.canCheckScore = canCheckScore;
            }

            public String getHaveSendAddress() {
                return haveSendAddress;
            }

            public void setHaveSendAddress(String haveSendAddress) {
                this.haveSendAddress = haveSendAddress;
            }

            public String getNeedGetMaterial() {
                return needGetMaterial;
            }

            public void setNeedGetMaterial(String needGetMaterial) {
                this.needGetMaterial = needGetMaterial;
            }

            /**
             * Returns null when NeedPhoto was absent or null; otherwise it returns the object Gson
             * chose for the JSON value, such as a String or a Double.
             */
            public Object getNeedPhoto() {
                return needPhoto;
            }

            public void setNeedPhoto(Object needPhoto) {
                this.needPhoto = needPhoto;
            }

            public String getLastOperator() {
                return lastOperator;
            }

            public void setLastOperator(String lastOperator) {
                this.lastOperator = lastOperator;
            }

            /**
             * Returns the raw time string stored on this contest record, which is separate from
             * the course's own lastOperationTime.
             */
            public String getLastOperationTime() {
                return lastOperationTime;
            }

            public void setLastOperationTime(String lastOperationTime) {
                this.lastOperationTime = lastOperationTime;
            }
        }
    }
}
