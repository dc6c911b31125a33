/*
 * Maps a contest timeline response onto nested types that Gson fills by reflection. The top level
 * holds a status result, a message and a list of time groups; each group holds its contests; each
 * contest can carry one score record, a list of name/value details and one class record. Every
 * field is matched to a JSON key through @SerializedName where present, and by the field's own
 * name where not, so the Java names can differ from the keys. No type here validates, converts or
 * links values: each getter and setter reads or stores one field, and callers interpret the flags,
 * times and amounts.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parsed response; a freshly built instance has every field null until Gson or the
 * setters assign them, and a key missing from the JSON leaves the matching field null.
 */
public class MyContestRet extends Entity {
    /**
     * Status text from the response, kept raw; nothing here compares it to a success value, so
     * that check belongs to whoever reads it.
     */
    private String result;
    /**
     * Message text that comes with result, stored as sent and null when its key is absent.
     */
    private String msg;
    /**
     * JSON key "timeline" fills this field; renaming the Java field is harmless, but changing the
     * annotation value makes Gson skip the array and leave the list null.
     */
    @SerializedName("timeline")
    private List<TimeLine> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by callers change this object; it is
     * null when the response had no timeline key or sent a JSON null there.
     */
    public List<TimeLine> getList() {
        return list;
    }

    /**
     * Keeps the passed reference as is, with no copy and no null check.
     */
    public void setList(List<TimeLine> list) {
        this.list = list;
    }

    /**
     * One time group of the response: a label string and the contests filed under it.
     */
    public static class TimeLine extends Entity {
        /**
         * Label of the group as sent; it is not parsed into a date here, so its format is whatever
         * the JSON carries.
         */
        private String time;
        /**
         * Array under key "contests"; with default settings Gson builds it as an ArrayList of
         * Contest, or leaves it null when the key is absent.
         */
        @SerializedName("contests")
        private List<Contest> list;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns the live list, null when the group carried no contests key; an empty JSON array
         * gives an empty list instead.
         */
        public List<Contest> getList() {
            return list;
        }

        /**
         * Replaces the whole contest list by reference; later edits to the passed list show
         * through getList.
         */
        public void setList(List<Contest> list) {
            this.list = list;
        }

        /**
         * Single contest entry, mixing identity (id, year, names), the registration window, text
         * status markers, and nested score, detail and class records.
         */
        public static class Contest extends Entity {
            /**
             * No annotation, so Gson matches the key "finished" by field name; the field stays
             * false when that key is missing.
             */
            private boolean finished;
            /**
             * Annotated as "ID"; as an int it stays 0 when absent, and Gson reads a quoted number
             * such as "12" as 12 but fails the whole parse on non-numeric text.
             */
            @SerializedName("ID")
            private int id;
            @SerializedName("Year")
            private int year;
            /**
             * Key "shortname" is all lower case while the field is camel case; the annotation, not
             * the field name, decides the match.
             */
            @SerializedName("shortname")
            private String shortName;
            @SerializedName("ContestName")
            private String contestName;
            @SerializedName("Stage")
            private String stage;
            @SerializedName("Grade")
            private String grade;
            @SerializedName("Subject")
            private String subject;
            /**
             * Key "ismultisubject" is stored as a String, not a boolean, so whatever marker the
             * server sends is kept verbatim and callers compare text.
             */
            @SerializedName("ismultisubject")
            private String multiSubject;
            /**
             * Registration start, registration end and contest time stay plain strings; comparing
             * them with each other or with the clock needs parsing outside this class.
             */
            @SerializedName("RegStartTime")
            private String regStartTime;
            @SerializedName("RegEndTime")
            private String regEndTime;
            @SerializedName("ContestTime")
            private String contestTime;
            /**
             * Kept as text like the other Has/Can/Have/Need/Must fields; the class gives its
             * values no meaning.
             */
            @SerializedName("HasReg")
            private String hasReg;//是否已经报名
            /**
             * Whole-number fee: a "RegFee" of 30 reads as 30, an absent key gives 0, and a
             * fractional value such as 12.5 fails the parse instead of being rounded.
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
             * Index values from "NameIndex" and "StageIndex"; no range is checked here, and an
             * absent key reads as 0, which looks the same as a real 0.
             */
            @SerializedName("NameIndex")
            private int nameIndex;
            @SerializedName("StageIndex")
            private int stageIndex;
            /**
             * Text flags from here through needGetMaterial are stored without conversion or
             * defaults; a missing key leaves null, so a null check has to come before any
             * comparison.
             */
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
            /**
             * Typed Object because its JSON type is not fixed here; with Gson's default settings a
             * string arrives as String, a number as Double, an object as a map and an array as a
             * list.
             */
            @SerializedName("NeedPhoto")
            private Object needPhoto;
            @SerializedName("Remark1")
            private String remark1;
            @SerializedName("Remark2")
            private String remark2;
            /**
             * Operator and operation time are stored as sent; no setter here refreshes them when
             * other fields change.
             */
            @SerializedName("LastOperator")
            private String lastOperator;
            @SerializedName("LastOperationTime")
            private String lastOperationTime;
            /**
             * Key "orderid" is lower case; the value is kept as text, and Gson reads a numeric
             * JSON value here as its digit string.
             */
            @SerializedName("orderid")
            private String orderId;
            @SerializedName("testpoint")
            private String testPoint;
            /**
             * No annotation, so the JSON key is "kwgg" exactly as the field is spelled; the same
             * holds for ljdz below.
             */
            private String kwgg;
            private String ljdz;
            /**
             * Key "score_url"; the underscore lives only in the annotation, so the Java name can
             * stay camel case.
             */
            @SerializedName("score_url")
            private String scoreUrl;
            /**
             * Nested object from "scoreinfo"; null when absent or sent as JSON null, so check it
             * before calling its getters.
             */
            @SerializedName("scoreinfo")
            private ScoreInfo scoreInfo;
            /**
             * No annotation, so key "detail"; each array element becomes a Detail name/value pair.
             */
            private List<Detail> detail;
            /**
             * Nested class record from "classinfo", null when the key is absent.
             */
            @SerializedName("classinfo")
            private ClassInfo classInfo;

            public String getScoreUrl() {
                return scoreUrl;
            }

            public void setScoreUrl(String scoreUrl) {
                this.scoreUrl = scoreUrl;
            }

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

            public String getContestName() {
                return contestName;
            }

            public void setContestName(String contestName) {
                this.contestName = contestName;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getMultiSubject() {
                return multiSubject;
            }

            public void setMultiSubject(String multiSubject) {
                this.multiSubject = multiSubject;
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

            /**
             * Returns the registration start exactly as received; no time zone or format is
             * applied.
             */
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

            /**
             * Returns the raw marker text, or null when the key was absent.
             */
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

            public int getNameIndex() {
                return nameIndex;
            }

            public void setNameIndex(int nameIndex) {
                this.nameIndex = nameIndex;
            }

            public int getStageIndex() {
                return stageIndex;
            }

            public void setStageIndex(int stageIndex) {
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
             * Returns whatever runtime type Gson chose for the raw value; callers need an
             * instanceof check before casting.
             */
            public Object getNeedPhoto() {
                return needPhoto;
            }

            public void setNeedPhoto(Object needPhoto) {
                this.needPhoto = needPhoto;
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

            /**
             * This boolean getter uses the is prefix, while the String flags go through get
             * methods.
             */
            public boolean isFinished() {
                return finished;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTestPoint() {
                return testPoint;
            }

            public void setTestPoint(String testPoint) {
                this.testPoint = testPoint;
            }

            public String getKwgg() {
                return kwgg;
            }

            public void setKwgg(String kwgg) {
                this.kwgg = kwgg;
            }

            public String getLjdz() {
                return ljdz;
            }

            public void setLjdz(String ljdz) {
                this.ljdz = ljdz;
            }

            /**
             * Returns the nested record itself, not a copy, so changes made through its setters
             * are seen from this contest.
             */
            public ScoreInfo getScoreInfo() {
                return scoreInfo;
            }

            public void setScoreInfo(ScoreInfo scoreInfo) {
                this.scoreInfo = scoreInfo;
            }

            /**
             * Live list of pairs, or null when the detail key was absent.
             */
            public List<Detail> getDetail() {
                return detail;
            }

            public void setDetail(List<Detail> detail) {
                this.detail = detail;
            }

            public ClassInfo getClassInfo() {
                return classInfo;
            }

            public void setClassInfo(ClassInfo classInfo) {
                this.classInfo = classInfo;
            }

            /**
             * Score record for one contest, keyed by its own "ID" and tied to a contest through
             * contestId; nothing here checks that contestId equals the enclosing Contest id.
             */
            public static class ScoreInfo extends Entity {
                @SerializedName("ID")
                private int id;
                @SerializedName("ContestID")
                private int contestId;
                /**
                 * The student id is text while the record id is an int, so the two are not
                 * interchangeable; Gson turns a numeric student id in the JSON into its digit
                 * string.
                 */
                @SerializedName("StudentID")
                private String studentId;
                @SerializedName("Number")
                private String number;
                /**
                 * Score and prize are strings; a numeric score such as "87.5" needs parsing by the
                 * caller before arithmetic.
                 */
                @SerializedName("Score")
                private String score;
                @SerializedName("Prize")
                private String prize;
                /**
                 * Object-typed because the JSON shape is open; under Gson's defaults a null stays
                 * null and a URL string comes back as String.
                 */
                @SerializedName("AnswerCardUrl")
                private Object answerCardUrl;
                /**
                 * Per-question scores in an open shape; under Gson's defaults a JSON array arrives
                 * as a list and an object as a map, so inspect the type first.
                 */
                @SerializedName("EachQuestionScore")
                private Object eachQuestionScore;
                /**
                 * Key "Contest_Adress_ID" must keep that exact spelling in the annotation for the
                 * value to land in this field.
                 */
                @SerializedName("Contest_Adress_ID")
                private int contestAdressId;
                @SerializedName("IsEnrollNext")
                private String isEnrollNext;
                /**
                 * Object-typed: with Gson's default number handling a JSON 12 arrives as Double
                 * 12.0, so an equality test against the int contestId 12 fails unless the caller
                 * converts first.
                 */
                @SerializedName("NextContestID")
                private Object nextContestId;
                /**
                 * Operator is stored as an Object here, unlike the String operator on Contest; the
                 * two are separate fields of separate types.
                 */
                @SerializedName("LastOperator")
                private Object lastOperator;
                /**
                 * No annotation and a capitalised name, so Gson matches the key
                 * "LastOperationTime" by the field name itself.
                 */
                private Object LastOperationTime;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Returns the linked contest id as an int, 0 when the key was absent.
                 */
                public int getContestId() {
                    return contestId;
                }

                public void setContestId(int contestId) {
                    this.contestId = contestId;
                }

                public String getStudentId() {
                    return studentId;
                }

                public void setStudentId(String studentId) {
                    this.studentId = studentId;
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

                public String getPrize() {
                    return prize;
                }

                public void setPrize(String prize) {
                    this.prize = prize;
                }

                public Object getAnswerCardUrl() {
                    return answerCardUrl;
                }

                public void setAnswerCardUrl(Object answerCardUrl) {
                    this.answerCardUrl = answerCardUrl;
                }

                public Object getEachQuestionScore() {
                    return eachQuestionScore;
                }

                public void setEachQuestionScore(Object eachQuestionScore) {
                    this.eachQuestionScore = eachQuestionScore;
                }

                public int getContestAdressId() {
                    return contestAdressId;
                }

                public void setContestAdressId(int contestAdressId) {
                    this.contestAdressId = contestAdressId;
                }

                public String getIsEnrollNext() {
                    return isEnrollNext;
                }

                public void setIsEnrollNext(String isEnrollNext) {
                    this.isEnrollNext = isEnrollNext;
                }

                public Object getNextContestId() {
                    return nextContestId;
                }

                public void setNextContestId(Object nextContestId) {
                    this.nextContestId = nextContestId;
                }

                public Object getLastOperator() {
                    return lastOperator;
                }

                public void setLastOperator(Object lastOperator) {
                    this.lastOperator = lastOperator;
                }

                public Object getLastOperationTime() {
                    return LastOperationTime;
                }

                /**
                 * Parameter and field differ only in the case of the first letter, which is why
                 * the assignment needs no this prefix.
                 */
                public void setLastOperationTime(Object lastOperationTime) {
                    LastOperationTime = lastOperationTime;
                }
            }

            /**
             * Generic name/value pair, one per element of the detail array; both parts stay text.
             */
            public static class Detail extends Entity {
                @SerializedName("name")
                private String name;
                @SerializedName("value")
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Class record linked to a contest, holding schedule, fee, teacher and capacity data
             * as sent.
             */
            public static class ClassInfo extends Entity {
                /**
                 * The numeric "ID" is separate from the string "ClassID" further down; the class
                 * keeps both and relates neither to the other.
                 */
                @SerializedName("ID")
                private int id;
                @SerializedName("Type")
                private String type;
                @SerializedName("Year")
                private int year;
                /**
                 * Like the other Object fields here, season keeps whatever JSON type arrives, so
                 * String, Double, map or list are all possible under Gson's defaults.
                 */
                @SerializedName("Season")
                private Object season;
                @SerializedName("StageStart")
                private String stageStart;
                @SerializedName("GradeStart")
                private String gradeStart;
                @SerializedName("Subject")
                private String subject;
                @SerializedName("TeacherID")
                private String teacherId;//老师编号
                @SerializedName("Teacher")
                private String teacher;//老师名字
                @SerializedName("Campus")
                private String campus;//校区
                /**
                 * The Object type means a numeric room id arrives as Double under Gson's defaults,
                 * so 101 becomes 101.0.
                 */
                @SerializedName("ClassRoomID")
                private Object classRoomId;//教室编号
                @SerializedName("ClassType")
                private Object classType;
                /**
                 * Per-lesson fee, minutes per lesson, lesson count and total fee are independent
                 * ints; nothing checks that fee equals perLessonFee times lessons, so 100 and 10
                 * next to a fee of 900 parse without complaint.
                 */
                @SerializedName("PerLessonFee")
                private int perLessonFee;
                @SerializedName("PerLessonMin")
                private int perLessonMin;
                @SerializedName("Lessons")
                private int lessons;
                @SerializedName("IsChoiceTeacher")
                private Object isChoiceTeacher;
                @SerializedName("Fee")
                private int fee;
                @SerializedName("Remark")
                private Object remark;
                /**
                 * Start date, start and end time and weekly pattern are raw strings; building a
                 * timetable from them means parsing in the caller.
                 */
                @SerializedName("StartDate")
                private String startDate;
                @SerializedName("StartTime")
                private String startTime;
                @SerializedName("EndTime")
                private String endTime;
                @SerializedName("Weekly")
                private String weekly;
                @SerializedName("ClassNickName")
                private String classNickName;
                @SerializedName("ClassID")
                private String classId;
                /**
                 * Enrolled count and capacity; no check keeps realNum at or below maxNum, and both
                 * read 0 when absent.
                 */
                @SerializedName("RealNum")
                private int realNum;
                @SerializedName("MaxNum")
                private int maxNum;
                @SerializedName("ClassStatus")
                private String classStatus;
                @SerializedName("LessonID")
                private Object lessonId;
                /**
                 * The field name keeps the upper-case VIP prefix, and its getter and setter use
                 * the same spelling.
                 */
                @SerializedName("VIPClassType")
                private Object VIPClassType;
                /**
                 * Contest reference for this class; unlike ScoreInfo.nextContestId it is an int,
                 * so it compares directly with Contest ids.
                 */
                @SerializedName("ContestID")
                private int contestId;
                @SerializedName("IsFixedCycle")
                private Object isFixedCycle;
                @SerializedName("QrcodeUrl")
                private Object qrcodeUrl;
                /**
                 * JSON key "QqGroupNum" differs in case from the field QQGroupNum; the annotation
                 * bridges them, and without it Gson's case-sensitive matching would leave the
                 * field null.
                 */
                @SerializedName("QqGroupNum")
                private Object QQGroupNum;
                /**
                 * Seat choice, operator, approval state and new type are stored as text; no set of
                 * allowed values is enforced.
                 */
                @SerializedName("IsChooseSeat")
                private String isChooseSeat;
                @SerializedName("LastOperator")
                private String lastOperator;
                @SerializedName("LastOperationTime")
                private String lastOperationTime;
                @SerializedName("ApprovalState")
                private String approvalState;
                @SerializedName("NewType")
                private String newType;
                /**
                 * These Object-typed type and end fields pair with String start fields, so code
                 * that reads stageStart and stageEnd together must handle different runtime types.
                 */
                @SerializedName("NewClassType")
                private Object newClassType;
                @SerializedName("StageEnd")
                private Object stageEnd;
                @SerializedName("GradeEnd")
                private Object gradeEnd;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * String class code, distinct from the int returned by getId.
                 */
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

                public Object getIsChoiceTeacher() {
                    return isChoiceTeacher;
                }

                public void setIsChoiceTeacher(Object isChoiceTeacher) {
                    this.isChoiceTeacher = isChoiceTeacher;
                }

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

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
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

                /**
                 * Returns the enrolled count as parsed, 0 when absent; it is not derived from any
                 * list.
                 */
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

                public Object getVIPClassType() {
                    return VIPClassType;
                }

                public void setVIPClassType(Object VIPClassType) {
                    this.VIPClassType = VIPClassType;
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

                /**
                 * The getter keeps the field's upper-case QQ spelling, not the JSON key's Qq.
                 */
                public Object getQQGroupNum() {
                    return QQGroupNum;
                }

                public void setQQGroupNum(Object QQGroupNum) {
                    this.QQGroupNum = QQGroupNum;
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

                public String getNewType() {
                    return newType;
                }

                public void setNewType(String newType) {
                    this.newType = newType;
                }

                public Object getNewClassType() {
                    return newClassType;
                }

                public void setNewClassType(Object newClassType) {
                    this.newClassType = newClassType;
                }

                public Object getStageEnd() {
                    return stageEnd;
                }

                public void setStageEnd(Object stageEnd) {
                    this.stageEnd = stageEnd;
                }

                public Object getGradeEnd() {
                    return gradeEnd;
                }

                /**
                 * Stores any object type; no check ties it to the type Gson would produce.
                 */
                public void setGradeEnd(Object gradeEnd) {
                    this.gradeEnd = gradeEnd;
                }
            }
        }
    }
}
