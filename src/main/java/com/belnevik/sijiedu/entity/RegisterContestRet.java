/*
 * Maps a JSON reply onto nested plain beans through Gson's field annotations: the top level keeps
 * a result string, an error object and a list of Detail records read from the key "load". Each
 * Detail keeps its registration and fee values as strings, plus a ClassX object read from the key
 * "class" and unannotated Contest, Score, Order and schedule-list slots. @SerializedName ties a
 * Java field to its JSON key, and @Expose marks the fields Gson keeps when it is built to handle
 * exposed fields only. No method computes or checks anything: every getter returns the stored
 * reference and every setter replaces it, so callers share nested objects and lists rather than
 * copy them.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply. Only details is annotated: ret and error are matched by their own field names
 * under Gson's default naming. With a Gson built through excludeFieldsWithoutExposeAnnotation(),
 * those two are skipped, so a reply holding both "ret" and "load" fills getDetails() while
 * getRet() and getError() stay null.
 */
public class RegisterContestRet extends Entity {

    /**
     * Read as text whatever the JSON value is: Gson's string handling turns a JSON number 0 into
     * "0" and true into "true". A missing key or JSON null leaves the field null, so callers
     * should compare with a constant on the left or check null first.
     */
    private String ret;
    /**
     * Filled from the JSON key "error" by field name when Gson reads unannotated fields; it stays
     * null whenever the reply has no such key.
     */
    private Error error;
    /**
     * The JSON array under "load" becomes the list Gson builds for a List field, an ArrayList by
     * default, with one Detail per element in reply order. An empty array gives an empty list,
     * while a missing key or JSON null leaves null, so iteration needs a null check.
     */
    @Expose
    @SerializedName("load")
    private List<Detail> details;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Hands out the stored list itself, so adding or removing entries through the result changes
     * this reply object too.
     */
    public List<Detail> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list as given, without copying; later changes the caller makes to that
     * list show through getDetails().
     */
    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * One registration record from the "load" array. Being static, it can be created without an
     * enclosing reply instance, which is how Gson builds it from JSON. Every scalar field is
     * exposed and typed String; the four object and list fields at the end carry no annotation at
     * all.
     */
    public static class Detail extends Entity{

        /**
         * The key "ID" appears again inside ClassX, Contest and Score. There is no clash because
         * each class maps its own JSON object. Gson rejects a single class in which two fields map
         * to the same key, so a new field here must pick a key not yet used in this class.
         */
        @Expose
        @SerializedName("ID")
        private String id;
        @Expose
        @SerializedName("ContestID")
        private String contestId;
        /**
         * The JSON key is "class", which is a Java keyword and cannot be a field name, so the
         * annotation bridges it to classX. The field is exposed, but none of ClassX's own fields
         * are. Under expose-only handling a ClassX object is still created for a JSON object
         * value, yet all of its fields stay null.
         */
        @Expose
        @SerializedName("class")
        private ClassX classX;
        @Expose
        @SerializedName("StudentID")
        private String studentId;
        /**
         * Kept as the raw string from the reply; a JSON number 1 arrives as "1". Any test on it
         * must therefore compare strings, for example "1".equals(getRegState()), not an int.
         */
        @Expose
        @SerializedName("RegState")
        private String regState;
        /**
         * Money amounts in this class are text, not numbers. A JSON 120.5 arrives as "120.5", and
         * arithmetic needs a parse such as new BigDecimal(getFeeIn1()). That parse throws
         * NullPointerException when the key was missing and NumberFormatException on non-numeric
         * text.
         */
        @Expose
        @SerializedName("FeeIn1")
        private String feeIn1;
        @Expose
        @SerializedName("FeeIn1Type")
        private String feeIn1Type;
        @Expose
        @SerializedName("FeeIn1Remark")
        private String feeIn1Remark;
        /**
         * Read the same way as the first fee group. Nothing here adds or compares the two groups
         * or the outgoing fee, so any total has to be derived by the caller from parsed values.
         */
        @Expose
        @SerializedName("FeeIn2")
        private String feeIn2;
        @Expose
        @SerializedName("FeeIn2Type")
        private String feeIn2Type;
        @Expose
        @SerializedName("FeeIn2Remark")
        private String feeIn2Remark;
        /**
         * Stored verbatim. A JSON object or array under this or any other String-typed key makes
         * Gson fail with a JsonSyntaxException, because a String field accepts only strings,
         * numbers, booleans and null.
         */
        @Expose
        @SerializedName("Receipt")
        private String receipt;
        @Expose
        @SerializedName("FeeOut")
        private String feeOut;
        @Expose
        @SerializedName("FeeOutType")
        private String feeOutType;
        /**
         * The operator, quit and last-change groups are each a set of independent strings. No date
         * parsing happens here, and no ordering between the times is checked, so conversion and
         * its failure handling belong to the caller.
         */
        @Expose
        @SerializedName("Operator")
        private String operator;
        @Expose
        @SerializedName("OperatingCampus")
        private String operatingCampus;
        @Expose
        @SerializedName("OperationTime")
        private String operationTime;
        @Expose
        @SerializedName("QuitOperator")
        private String quitOperator;
        @Expose
        @SerializedName("QuitOperatingCampus")
        private String quitOperatingCampus;
        @Expose
        @SerializedName("QuitOperationTime")
        private String quitOperationTime;
        @Expose
        @SerializedName("LastOperator")
        private String lastOperator;
        @Expose
        @SerializedName("LastOperationTime")
        private String lastOperationTime;
        /**
         * Like regState, it is a plain string flag: it is compared as text, and it is null when
         * the reply omits the key.
         */
        @Expose
        @SerializedName("QuitState")
        private String quitState;
        /**
         * These four fields carry no annotation. A Gson that reads every field matches them by
         * field name (keys "contest", "score", "order", "schedules"). A Gson limited to exposed
         * fields never reads or writes them, so they hold values only when set through the
         * setters.
         */
        private Contest contest;
        private Score score;
        private Order order;
        /**
         * The element type is the Schedule class nested in RegisterCourseRet.Detail, shared with
         * that reply rather than declared here. Under default naming the list is filled from a
         * "schedules" array.
         */
        private List<RegisterCourseRet.Detail.Schedule> schedules;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContestId() {
            return contestId;
        }

        public void setContestId(String contestId) {
            this.contestId = contestId;
        }

        public ClassX getClassX() {
            return classX;
        }

        public void setClassX(ClassX classX) {
            this.classX = classX;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getRegState() {
            return regState;
        }

        public void setRegState(String regState) {
            this.regState = regState;
        }

        public String getFeeIn1() {
            return feeIn1;
        }

        public void setFeeIn1(String feeIn1) {
            this.feeIn1 = feeIn1;
        }

        public String getFeeIn1Type() {
            return feeIn1Type;
        }

        public void setFeeIn1Type(String feeIn1Type) {
            this.feeIn1Type = feeIn1Type;
        }

        public String getFeeIn1Remark() {
            return feeIn1Remark;
        }

        public void setFeeIn1Remark(String feeIn1Remark) {
            this.feeIn1Remark = feeIn1Remark;
        }

        public String getFeeIn2() {
            return feeIn2;
        }

        public void setFeeIn2(String feeIn2) {
            this.feeIn2 = feeIn2;
        }

        public String getFeeIn2Type() {
            return feeIn2Type;
        }

        public void setFeeIn2Type(String feeIn2Type) {
            this.feeIn2Type = feeIn2Type;
        }

        public String getFeeIn2Remark() {
            return feeIn2Remark;
        }

        public void setFeeIn2Remark(String feeIn2Remark) {
            this.feeIn2Remark = feeIn2Remark;
        }

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public String getFeeOut() {
            return feeOut;
        }

        public void setFeeOut(String feeOut) {
            this.feeOut = feeOut;
        }

        public String getFeeOutType() {
            return feeOutType;
        }

        public void setFeeOutType(String feeOutType) {
            this.feeOutType = feeOutType;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatingCampus() {
            return operatingCampus;
        }

        public void setOperatingCampus(String operatingCampus) {
            this.operatingCampus = operatingCampus;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(String operationTime) {
            this.operationTime = operationTime;
        }

        public String getQuitOperator() {
            return quitOperator;
        }

        public void setQuitOperator(String quitOperator) {
            this.quitOperator = quitOperator;
        }

        public String getQuitOperatingCampus() {
            return quitOperatingCampus;
        }

        public void setQuitOperatingCampus(String quitOperatingCampus) {
            this.quitOperatingCampus = quitOperatingCampus;
        }

        public String getQuitOperationTime() {
            return quitOperationTime;
        }

        public void setQuitOperationTime(String quitOperationTime) {
            this.quitOperationTime = quitOperationTime;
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

        public String getQuitState() {
            return quitState;
        }

        public void setQuitState(String quitState) {
            this.quitState = quitState;
        }

        public Contest getContest() {
            return contest;
        }

        public void setContest(Contest contest) {
            this.contest = contest;
        }

        public Score getScore() {
            return score;
        }

        public void setScore(Score score) {
            this.score = score;
        }

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this Detail.
         */
        public List<RegisterCourseRet.Detail.Schedule> getSchedules() {
            return schedules;
        }

        /**
         * Stores the given list reference without a copy; passing null clears the schedules.
         */
        public void setSchedules(List<RegisterCourseRet.Detail.Schedule> schedules) {
            this.schedules = schedules;
        }

        public static class ClassX extends Entity {

            @SerializedName("ID")
            private String id;
            @SerializedName("ClassID")
            private String classId;
            @SerializedName("Type")
            private String type;
            @SerializedName("Year")
            private String year;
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
            /**
             * Object-typed fields take the shape Gson's default object handling gives the JSON
             * value. A string stays a String, a number becomes a Double (12 becomes 12.0, whose
             * toString() is "12.0"), true becomes a Boolean, and objects and arrays become a map
             * and a list. Callers must test with instanceof before casting.
             */
            @SerializedName("TeacherID")
            private Object teacherID;
            @SerializedName("Teacher")
            private Object teacher;
            @SerializedName("Campus")
            private String campus;
            @SerializedName("ClassRoomID")
            private String classRoomId;
            /**
             * Per-lesson fee, lesson count and total fee are separate strings. Nothing here
             * derives the fee from per-lesson fee times lessons, so each value is exactly what the
             * reply holds.
             */
            @SerializedName("PerLessonFee")
            private String perLessonFee;
            @SerializedName("PerLessonMin")
            private String perLessonMin;
            @SerializedName("Lessons")
            private String lessons;
            @SerializedName("IsChoiceTeacher")
            private Object isChoiceTeacher;
            @SerializedName("Fee")
            private String fee;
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
             * Counts are strings, so a text comparison misorders them: "9".compareTo("10") is
             * positive because '9' sorts after '1'. Parse both with Integer.parseInt before
             * comparing, and handle null and non-numeric text.
             */
            @SerializedName("RealNum")
            private String realNum;
            @SerializedName("MaxNum")
            private String maxNum;
            @SerializedName("ClassStatus")
            private String classStatus;
            @SerializedName("LessonID")
            private String lessonID;
            private Object VIPClassType;
            /**
             * Typed Object here, while Detail keeps its contest id as a String. A numeric value
             * here therefore comes back as a Double, not the text form Detail would hold.
             */
            @SerializedName("ContestID")
            private Object contestID;
            @SerializedName("IsFixedCycle")
            private Object isFixedCycle;
            @SerializedName("QrcodeUrl")
            private Object qrcodeUrl;
            @SerializedName("QqGroupNum")
            private Object qqGroupNum;
            /**
             * Stored as text. Like the other String flags in this class, it is compared as a
             * string and is null when absent.
             */
            @SerializedName("IsChooseSeat")
            private String isChooseSeat;
            @SerializedName("LastOperator")
            private String lastOperator;
            @SerializedName("LastOperationTime")
            private String lastOperationTime;
            @SerializedName("ApprovalState")
            private String approvalState;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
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

            public Object getTeacherID() {
                return teacherID;
            }

            public void setTeacherID(Object teacherID) {
                this.teacherID = teacherID;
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

            public String getClassRoomId() {
                return classRoomId;
            }

            public void setClassRoomId(String classRoomId) {
                this.classRoomId = classRoomId;
            }

            public String getPerLessonFee() {
                return perLessonFee;
            }

            public void setPerLessonFee(String perLessonFee) {
                this.perLessonFee = perLessonFee;
            }

            public String getPerLessonMin() {
                return perLessonMin;
            }

            public void setPerLessonMin(String perLessonMin) {
                this.perLessonMin = perLessonMin;
            }

            public String getLessons() {
                return lessons;
            }

            public void setLessons(String lessons) {
                this.lessons = lessons;
            }

            public Object getIsChoiceTeacher() {
                return isChoiceTeacher;
            }

            public void setIsChoiceTeacher(Object isChoiceTeacher) {
                this.isChoiceTeacher = isChoiceTeacher;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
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

            public String getRealNum() {
                return realNum;
            }

            public void setRealNum(String realNum) {
                this.realNum = realNum;
            }

            public String getMaxNum() {
                return maxNum;
            }

            public void setMaxNum(String maxNum) {
                this.maxNum = maxNum;
            }

            public String getClassStatus() {
                return classStatus;
            }

            public void setClassStatus(String classStatus) {
                this.classStatus = classStatus;
            }

            public String getLessonID() {
                return lessonID;
            }

            public void setLessonID(String lessonID) {
                this.lessonID = lessonID;
            }

            public Object getVIPClassType() {
                return VIPClassType;
            }

            public void setVIPClassType(Object VIPClassType) {
                this.VIPClassType = VIPClassType;
            }

            public Object getContestID() {
                return contestID;
            }

            public void setContestID(Object contestID) {
                this.contestID = contestID;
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

            public String getApprovalState() {
                return approvalState;
            }

            public void setApprovalState(String approvalState) {
                this.approvalState = approvalState;
            }
        }

        public static class Contest extends Entity{

            @Expose
            @SerializedName("ID")
            private String id;
            @Expose
            @SerializedName("Year")
            private String year;
            @Expose
            @SerializedName("ContestName")
            private String contestName;
            @Expose
            @SerializedName("Stage")
            private String stage;
            @Expose
            @SerializedName("Grade")
            private String grade;
            @Expose
            @SerializedName("Subject")
            private String subject;
            /**
             * Registration window and contest time are raw strings. Nothing checks that the start
             * comes before the end or parses any of the three values.
             */
            @Expose
            @SerializedName("RegStartTime")
            private String regStartTime;
            @Expose
            @SerializedName("RegEndTime")
            private String regEndTime;
            @Expose
            @SerializedName("ContestTime")
            private String contestTime;
            /**
             * The Has*, Must*, Can*, Have* and Need* values are strings, not booleans. A JSON true
             * arrives as "true" and a JSON 1 as "1", so a test must match the exact form the reply
             * uses.
             */
            @Expose
            @SerializedName("HasReg")
            private String hasReg;
            @Expose
            @SerializedName("RegFee")
            private String regFee;
            @Expose
            @SerializedName("HasTraining")
            private String hasTraining;
            @Expose
            @SerializedName("MustTraining")
            private String mustTraining;
            @Expose
            @SerializedName("HasTextbook")
            private String hasTextbook;
            @Expose
            @SerializedName("MustTextbook")
            private String mustTextbook;
            /**
             * Index values are text as well. Sorting contests by them as strings puts "10" before
             * "9", so parse them to numbers for numeric order.
             */
            @Expose
            @SerializedName("NameIndex")
            private String nameIndex;
            @Expose
            @SerializedName("StageIndex")
            private String stageIndex;
            @Expose
            @SerializedName("CanOnlineReg")
            private String canOnlineReg;
            @Expose
            @SerializedName("CanDownloadTicket")
            private String canDownloadTicket;
            @Expose
            @SerializedName("HaveDownloadTicket")
            private String haveDownloadTicket;
            @Expose
            @SerializedName("CanCheckScore")
            private String canCheckScore;
            @Expose
            @SerializedName("HaveSendAddress")
            private String haveSendAddress;
            @Expose
            @SerializedName("NeedGetMaterial")
            private String needGetMaterial;
            /**
             * Two free-text remarks kept separately. Unlike ClassX's remark, which is typed
             * Object, these accept only scalar JSON values.
             */
            @Expose
            @SerializedName("Remark1")
            private String remark1;
            @Expose
            @SerializedName("Remark2")
            private String remark2;
            @Expose
            @SerializedName("LastOperator")
            private String lastOperator;
            @Expose
            @SerializedName("LastOperationTime")
            private String lastOperationTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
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

            public String getRegFee() {
                return regFee;
            }

            public void setRegFee(String regFee) {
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

            public String getNameIndex() {
                return nameIndex;
            }

            public void setNameIndex(String nameIndex) {
                this.nameIndex = nameIndex;
            }

            public String getStageIndex() {
                return stageIndex;
            }

            public void setStageIndex(String stageIndex) {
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

            public String getRemark1() {
                return remark1;
            }

            public void setRemark1(String remark1) {
                this.remark1 = remark1;
            }

            public String getRemark2() {
                return remark2;
            }

            public void setRemark2(String remark2) {
                this.remark2 = remark2;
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
        }

        public static class Score extends Entity {
            @Expose
            @SerializedName("ID")
            private String id;
            @Expose
            @SerializedName("ContestID")
            private String contestID;
            @Expose
            @SerializedName("StudentID")
            private String studentID;
            @Expose
            @SerializedName("Number")
            private String number;
            /**
             * A String field named score inside the Score class. Here getScore() returns text,
             * while Detail.getScore() returns the whole Score object.
             */
            @Expose
            @SerializedName("Score")
            private String score;
            @Expose
            @SerializedName("AnswerCardUrl")
            private String answerCardUrl;
            /**
             * Kept as one string. No splitting into individual question scores happens here, so
             * any format handling falls to the caller.
             */
            @Expose
            @SerializedName("EachQuestionScore")
            private String eachQuestionScore;
            /**
             * Gson matches keys case-sensitively and by exact spelling, so this annotation must
             * stay identical to the key the reply sends. Renaming the Java field is harmless as
             * long as the annotation is kept.
             */
            @Expose
            @SerializedName("Contest_Adress_ID")
            private String contestAdressId;
            @Expose
            @SerializedName("LastOperator")
            private String lastOperator;
            @Expose
            @SerializedName("LastOperationTime")
            private String lastOperationTime;
            @Expose
            @SerializedName("Campus")
            private String campus;
            @Expose
            @SerializedName("ClassRoom")
            private String classRoom;
            @Expose
            @SerializedName("ClassAddress")
            private String classAddress;
            @Expose
            @SerializedName("Traffic")
            private String traffic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContestID() {
                return contestID;
            }

            public void setContestID(String contestID) {
                this.contestID = contestID;
            }

            public String getStudentID() {
                return studentID;
            }

            public void setStudentID(String studentID) {
                this.studentID = studentID;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getAnswerCardUrl() {
                return answerCardUrl;
            }

            public void setAnswerCardUrl(String answerCardUrl) {
                this.answerCardUrl = answerCardUrl;
            }

            public String getEachQuestionScore() {
                return eachQuestionScore;
            }

            public void setEachQuestionScore(String eachQuestionScore) {
                this.eachQuestionScore = eachQuestionScore;
            }

            public String getContestAdressId() {
                return contestAdressId;
            }

            public void setContestAdressId(String contestAdressId) {
                this.contestAdressId = contestAdressId;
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

            public String getCampus() {
                return campus;
            }

            public void setCampus(String campus) {
                this.campus = campus;
            }

            public String getClassRoom() {
                return classRoom;
            }

            public void setClassRoom(String classRoom) {
                this.classRoom = classRoom;
            }

            public String getClassAddress() {
                return classAddress;
            }

            public void setClassAddress(String classAddress) {
                this.classAddress = classAddress;
            }

            public String getTraffic() {
                return traffic;
            }

            public void setTraffic(String traffic) {
                this.traffic = traffic;
            }
        }

        /**
         * Order and payment data. Its annotated keys are lower-case or underscore-separated,
         * unlike the capitalised keys elsewhere. The unannotated fields id, price, time, campus,
         * close and type bind by field name, and are skipped under expose-only handling.
         */
        public static class Order extends Entity{
            /**
             * Unannotated: filled from the key "id" only by a Gson that reads all fields, and left
             * null otherwise.
             */
            private String id;
            @Expose
            @SerializedName("orderid")
            private String orderId;
            @Expose
            @SerializedName("userid")
            private String userId;
            @Expose
            @SerializedName("stuid")
            private String stuId;
            @Expose
            @SerializedName("enrollid")
            private String enrollId;
            /**
             * Unannotated like id. Nothing relates price, total_fee or back_total_fee to one
             * another; each amount is an unparsed string.
             */
            private String price;
            @Expose
            @SerializedName("total_fee")
            private String totalFee;
            /**
             * Held as text like the other amounts. It is not subtracted from or checked against
             * totalFee here.
             */
            @Expose
            @SerializedName("back_total_fee")
            private String backTotalFee;
            @Expose
            @SerializedName("buyer_id")
            private String buyerId;
            @Expose
            @SerializedName("trade_no")
            private String tradeNo;
            /**
             * Trade status and order status are separate strings read from different keys,
             * "trade_status" and "order_status". Neither is derived from the other.
             */
            @Expose
            @SerializedName("trade_status")
            private String tradeStatus;
            private String time;
            private String campus;
            private String close;
            @Expose
            @SerializedName("payway")
            private String payWay;
            @Expose
            @SerializedName("createtime")
            private String createTime;
            /**
             * Unannotated; the key "type" binds here only when Gson reads unexposed fields. This
             * type is separate from ClassX's "Type" value.
             */
            private String type;
            @Expose
            @SerializedName("order_status")
            private String orderStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getStuId() {
                return stuId;
            }

            public void setStuId(String stuId) {
                this.stuId = stuId;
            }

            public String getEnrollId() {
                return enrollId;
            }

            public void setEnrollId(String enrollId) {
                this.enrollId = enrollId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public String getBackTotalFee() {
                return backTotalFee;
            }

            public void setBackTotalFee(String backTotalFee) {
                this.backTotalFee = backTotalFee;
            }

            public String getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(String buyerId) {
                this.buyerId = buyerId;
            }

            public String getTradeNo() {
                return tradeNo;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }

            public String getTradeStatus() {
                return tradeStatus;
            }

            public void setTradeStatus(String tradeStatus) {
                this.tradeStatus = tradeStatus;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCampus() {
                return campus;
            }

            public void setCampus(String campus) {
                this.campus = campus;
            }

            public String getClose() {
                return close;
            }

            public void setClose(String close) {
                this.close = close;
            }

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
