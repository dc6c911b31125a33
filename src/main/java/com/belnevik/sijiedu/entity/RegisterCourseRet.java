/*
 * Maps a JSON reply about a student's registered courses onto a tree of Gson-annotated data
 * holders. The top level has a 'ret' string and a 'load' array of Detail records. Each Detail
 * carries flat registration fields plus a nested ClassX, Outline, Score, a list of Solution lesson
 * materials and a list of Schedule sessions. Nearly every method is a plain accessor; the
 * exceptions are getCurrentLesson, Detail.getSeatNO and ClassX.getClassRoomName, which pass values
 * through StringUtils, and Score.Info.getDoScore, which parses a score string. Fields without
 * @SerializedName take their JSON key from the field name under Gson's default naming, so their
 * exact spelling and capitalization are part of the wire format.
 */
package com.belnevik.sijiedu.entity;

import com.belnevik.sijiedu.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 学生正在学的课程
 */

public class RegisterCourseRet  extends Entity{
    /**
     * No annotation, so under Gson's default naming this is read from the key "ret". It is kept as
     * a string and not interpreted anywhere in this class.
     */
    private String ret;
    /**
     * Filled from the JSON key "load", not "details". There is no initializer, so the list stays
     * null when the key is absent, and callers must check before iterating.
     */
    @SerializedName("load")
    @Expose
    private List<Detail> details;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes elements changes
     * this object's contents.
     */
    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public static class Detail extends  Entity {
        @Expose
        @SerializedName("StudentID")
        private String studentId; // 学生id
        @Expose
        @SerializedName("Season")
        private String season;
        @Expose
        @SerializedName("SubSeason")
        private String subSeason;
        /**
         * Starts as "-1", so when the "SeatNO" key is absent after no-arg construction this value
         * reaches getSeatNO unchanged; an explicit JSON null replaces it with null.
         */
        @Expose
        @SerializedName("SeatNO")
        private String seatNO = "-1";
        @Expose
        @SerializedName("ClassID")
        private String classId;
        @Expose
        @SerializedName("ContestID")
        private String contestId;
        @Expose
        @SerializedName("Status")
        private String status;
        /**
         * Defaults to "0" when "LessonStart" is missing; lessonEnd has no default and stays null
         * in the same case. Both stay strings and are never parsed in this class.
         */
        @Expose
        @SerializedName("LessonStart")
        private String lessonStart = "0";
        @Expose
        @SerializedName("LessonEnd")
        private String lessonEnd;
        private String classStartDate; // 单科班开课日期
        private String currentLesson = "1"; // 小班课当前课时
        /**
         * The JSON key "class" is a Java reserved word and cannot be a field name, so the field is
         * called classX and the annotation maps it back to "class".
         */
        @SerializedName("class")
        private ClassX classX;
        /**
         * outline and score have no annotations and are read from the keys "outline" and "score";
         * both stay null when those keys are missing.
         */
        private Outline outline;
        private Score score;
        @Expose
        @SerializedName("solution")
        private List<Solution> solutions;
        @Expose
        @SerializedName("schedule")
        private List<Schedule> schedules;

        /**
         * Passes the stored value and the literal "1" to StringUtils.getDefStrEmpty. The field
         * itself also starts as "1", so an absent key and the helper's second argument agree.
         */
        public String getCurrentLesson() {
            return StringUtils.getDefStrEmpty(currentLesson,"1");
        }

        public void setCurrentLesson(String currentLesson) {
            this.currentLesson = currentLesson;
        }

        public String getClassStartDate() {
            return classStartDate;
        }

        public void setClassStartDate(String classStartDate) {
            this.classStartDate = classStartDate;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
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

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getContestId() {
            return contestId;
        }

        public void setContestId(String contestId) {
            this.contestId = contestId;
        }

        /**
         * Unlike the other getters, this one does not return the raw field: it passes it through
         * StringUtils.getErrStrEmpty. When the key was absent, that helper receives the initial
         * "-1".
         */
        public String getSeatNO() {
            return StringUtils.getErrStrEmpty(seatNO);
        }

        public void setSeatNO(String seatNO) {
            this.seatNO = seatNO;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the raw string, which is "0" unless the JSON or setLessonStart supplied another
         * value.
         */
        public String getLessonStart() {
            return lessonStart;
        }

        public void setLessonStart(String lessonStart) {
            this.lessonStart = lessonStart;
        }

        public String getLessonEnd() {
            return lessonEnd;
        }

        public void setLessonEnd(String lessonEnd) {
            this.lessonEnd = lessonEnd;
        }

        public ClassX getClassX() {
            return classX;
        }

        public void setClassX(ClassX classX) {
            this.classX = classX;
        }

        public Outline getOutline() {
            return outline;
        }

        public void setOutline(Outline outline) {
            this.outline = outline;
        }

        public Score getScore() {
            return score;
        }

        public void setScore(Score score) {
            this.score = score;
        }

        public List<Solution> getSolutions() {
            return solutions;
        }

        public void setSolutions(List<Solution> solutions) {
            this.solutions = solutions;
        }

        public List<Schedule> getSchedules() {
            return schedules;
        }

        public void setSchedules(List<Schedule> schedules) {
            this.schedules = schedules;
        }
        /**
         * One scheduled session. Capitalized fields such as Campus, StartTime and EndTime map to
         * the keys "Campus", "StartTime" and "EndTime" as spelled, so renaming a field to lower
         * camel case would silently stop it from being filled.
         */
        public static class Schedule extends Entity {

            private String Campus;
            private String StartTime;
            private String EndTime;
            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            /**
             * Read from the key "Date", with a capital D, into the lower-case field date. It is a
             * plain string, unlike the Date-typed field time.
             */
            @Expose
            @SerializedName("Date")
            private String date;

            public void setDate(String date) {
                this.date = date;
            }

            public String getCampus() {
                return Campus;
            }

            public void setCampus(String campus) {
                Campus = campus;
            }

            /**
             * title has no annotation and is read from the key "title".
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Expose
            @SerializedName("Teacher")
            private String teacher;

            /**
             * A java.util.Date, not a string. getTime returns the same mutable instance, so
             * changing it through the getter alters this schedule entry.
             */
            private Date time;

            public Date getTime() {
                return time;
            }

            public void setTime(Date time) {
                this.time = time;
            }

            /**
             * These three strings come from "ClassID", "LessonNo" and "LessonNo2". They are held
             * separately from Detail.classId and are not checked against it here.
             */
            @Expose
            @SerializedName("ClassID")
            private String classID;
            @Expose
            @SerializedName("LessonNo")
            private String lessonNo;
            @Expose
            @SerializedName("LessonNo2")
            private String lessonNo2;


            public String getClassID() {
                return classID;
            }

            public void setClassID(String classID) {
                this.classID = classID;
            }

            public String getLessonNo() {
                return lessonNo;
            }

            public void setLessonNo(String lessonNo) {
                this.lessonNo = lessonNo;
            }

            /**
             * lessonNo2 has a getter but no setter and is private, so outside this class only
             * reflection, such as Gson deserialization, can fill it.
             */
            public String getLessonNo2() {
                return lessonNo2;
            }

            public String getDate() {
                return date;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }
        }

        /**
         * Materials and status for one lesson: counts kept as strings, folder and file lists,
         * video links with passwords, audio-upload flags, a teacher reply and two handout strings.
         * Each is filled independently from its own JSON key.
         */
        public static class Solution  extends Entity{
            @Expose
            @SerializedName("lessonid")
            private String lessonId;
            @Expose
            @SerializedName("Year")
            private String year; // 年份
            @Expose
            @SerializedName("Season")
            private String season; // 季节
            @Expose
            @SerializedName("Subject")
            private String subject; // 科目
            @Expose
            @SerializedName("StageStart")
            private String stageStart; // 学段
            @Expose
            @SerializedName("GradeStart")
            private String gradeStart; // 年级
            @Expose
            @SerializedName("ClassType")
            private String classType; // 班型
            @Expose
            @SerializedName("Type")
            private String type; // "单科"

            /**
             * A primitive boolean read from "stage_exercise". It is false when the key is absent
             * and has a getter but no setter.
             */
            @SerializedName("stage_exercise")
            private boolean stageExercise; // 学段练

            public boolean isStageExercise() {
                return stageExercise;
            }

            /**
             * id is read from the key "id" and is distinct from lessonId, which comes from the
             * lower-case key "lessonid".
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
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

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            /**
             * The count is kept as a string and never parsed here. Nothing in this class checks it
             * against the size of hjzyDirs.
             */
            @Expose
            @SerializedName("hjzy")
            private String hjzy; // 环节的总数

            public String getHjzy() {
                return hjzy;
            }

            public void setHjzy(String hjzy) {
                this.hjzy = hjzy;
            }

            @Expose
            @SerializedName("hjzy_dir")
            private List<String> hjzyDirs; // 环节文件夹

            /**
             * Like hjzy, this count is a string and is not compared with ktlxDirs.
             */
            @Expose
            @SerializedName("ktlx")
            private String ktlx; // 课堂练习的总数

            @Expose
            @SerializedName("ktlx_dir")
            private List<String> ktlxDirs; // 课堂练习文件夹

            @SerializedName("ktlxfiles")
            private String ktlxFiles;
            @SerializedName("hjzyfiles")
            private String hjzyFiles;

            public String getHjzyFiles() {
                return hjzyFiles;
            }

            public void setHjzyFiles(String hjzyFiles) {
                this.hjzyFiles = hjzyFiles;
            }

            public String getKtlx() {
                return ktlx;
            }

            public void setKtlx(String ktlx) {
                this.ktlx = ktlx;
            }
            /**
             * video and videoPwd form a pair from the keys "video" and "videopwd"; each has its
             * own getter and setter and they are never combined here.
             */
            @Expose
            @SerializedName("video")
            private String video;

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
            @Expose
            @SerializedName("videopwd")
            private String videoPwd; // 视频密码

            public String getVideoPwd() {
                return videoPwd;
            }

            public void setVideoPwd(String videoPwd) {
                this.videoPwd = videoPwd;
            }
            /**
             * No annotation, so the key is "huanhuan", spelled as the field.
             */
            private String huanhuan; // 换换听视频文件/课件
            /**
             * These four FileInfo lists are read from "pdf", "video2", "cqtprepdf" and
             * "cqtprevideo", and each is null when its key is missing. The field names do not
             * match the keys, so look keys up through the annotations.
             */
            @SerializedName("pdf")
            private List<FileInfo> fileList; // 讲义例题
            @SerializedName("video2")
            private List<FileInfo> videoList; // 补充例题
            @SerializedName("cqtprepdf")
            private List<FileInfo> cqtfileList; // 课前提课件
            @SerializedName("cqtprevideo")
            private List<FileInfo> cqtpreList; // 课前提视频

            /**
             * Both flags are primitive booleans, so they read as false when their keys are absent
             * rather than null.
             */
            @SerializedName("needUploadAudio")
            private boolean needUploadAudio; // 是否允许上传录音
            @SerializedName("haveUploadAudio")
            private boolean haveUploadAudio; // 是否已上传录音
            @SerializedName("audioPath")
            private String audioPath; // 录音音频路径
            @SerializedName("teacherReply")
            private String teacherReply; // 老师回复
            private boolean haveReply; // 是否有老师回复

            public String getHuanhuan() {
                return huanhuan;
            }

            public void setHuanhuan(String huanhuan) {
                this.huanhuan = huanhuan;
            }

            /**
             * Read from "THandout". The accessor names gettHanDoc and settHanDoc follow the
             * field's spelling, so renaming the field would not rename them.
             */
            @SerializedName("THandout")
            @Expose
            private String tHanDoc; // 讲义

            public String gettHanDoc() {
                return tHanDoc;
            }

            public void settHanDoc(String tHanDoc) {
                this.tHanDoc = tHanDoc;
            }

            /**
             * Read from "SHandout" even though the field is named dHanDoc. The annotation, not the
             * field name, decides the key.
             */
            @SerializedName("SHandout")
            @Expose
            private String dHanDoc; // 习题

            public String getdHanDoc() {
                return dHanDoc;
            }

            public void setdHanDoc(String dHanDoc) {
                this.dHanDoc = dHanDoc;
            }

            /**
             * remark has no annotation and is read from the key "remark".
             */
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<String> getHjzyDirs() {
                return hjzyDirs;
            }

            public void setHjzyDirs(List<String> hjzyDirs) {
                this.hjzyDirs = hjzyDirs;
            }

            public List<String> getKtlxDirs() {
                return ktlxDirs;
            }

            public void setKtlxDirs(List<String> ktlxDirs) {
                this.ktlxDirs = ktlxDirs;
            }

            public String getKtlxFiles() {
                return ktlxFiles;
            }

            public void setKtlxFiles(String ktlxFiles) {
                this.ktlxFiles = ktlxFiles;
            }

            public List<FileInfo> getCqtfileList() {
                return cqtfileList;
            }

            public void setCqtfileList(List<FileInfo> cqtfileList) {
                this.cqtfileList = cqtfileList;
            }

            public List<FileInfo> getFileList() {
                return fileList;
            }

            public void setFileList(List<FileInfo> fileList) {
                this.fileList = fileList;
            }

            public List<FileInfo> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<FileInfo> videoList) {
                this.videoList = videoList;
            }

            public List<FileInfo> getCqtpreList() {
                return cqtpreList;
            }

            public void setCqtpreList(List<FileInfo> cqtpreList) {
                this.cqtpreList = cqtpreList;
            }

            public boolean isNeedUploadAudio() {
                return needUploadAudio;
            }

            public void setNeedUploadAudio(boolean needUploadAudio) {
                this.needUploadAudio = needUploadAudio;
            }

            public boolean isHaveUploadAudio() {
                return haveUploadAudio;
            }

            public void setHaveUploadAudio(boolean haveUploadAudio) {
                this.haveUploadAudio = haveUploadAudio;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getTeacherReply() {
                return teacherReply;
            }

            public void setTeacherReply(String teacherReply) {
                this.teacherReply = teacherReply;
            }

            public boolean isHaveReply() {
                return haveReply;
            }

            public void setHaveReply(boolean haveReply) {
                this.haveReply = haveReply;
            }

            /**
             * Read from the key "videos". Each VideoList element carries its own video and
             * videopwd, separate from this Solution's top-level video and videoPwd fields.
             */
            private List<VideoList> videos; //  环环相扣"video" : "http://203.0.113.1:8080/xxxx",
                                        // "videopwd":"xxxx"

            public List<VideoList> getVideos() {
                return videos;
            }

            public void setVideos(List<VideoList> videos) {
                this.videos = videos;
            }

            /**
             * Has only getters, and both fields are private, so name and path can be set only
             * through reflection such as Gson's deserialization. Both map by their lower-case
             * field names.
             */
            public static class FileInfo extends Entity {
                private String name; // 文件名称
                private String path; // 文件路径

                public String getName() {
                    return name;
                }

                public String getPath() {
                    return path;
                }
            }
            /**
             * Each element maps the keys "name", "path", "video", "videopwd" and "type" by field
             * name.
             */
            public static class VideoList extends Entity {
                private String name; // 文件名称
                private String path; // 文件路径
                private String video;
                private String videopwd;
                private String type;
                public String getName() {
                    return name;
                }

                public String getVideo() {
                    return video;
                }

                public String getVideopwd() {
                    return videopwd;
                }

                public String getType() {
                    return type;
                }

                public String getPath() {
                    return path;
                }

                /**
                 * The only setter in VideoList, so path is the only field other code can replace
                 * after deserialization.
                 */
                public void setPath(String path) {
                    this.path = path;
                }
            }
        }

        /**
         * Wraps the array under "scoreObj"; list stays null if that key is missing.
         */
        public static class Score extends Entity{
            @Expose
            @SerializedName("scoreObj")
            private List<Info> list;

            public List<Info> getList() {
                return list;
            }

            public void setList(List<Info> list) {
                this.list = list;
            }

            public static class Info extends Entity{
                @SerializedName("Score")
                private String score;

                public String getScore() {
                    return score;
                }

                /**
                 * Converts the score string to a Double. For example, "85.5" gives 85.5, "0" gives
                 * 0.0, null gives 0.0 and "-1" gives -2.0. A non-numeric string makes
                 * Double.parseDouble throw NumberFormatException, which reaches the caller.
                 */
                public Double getDoScore() {
                    // A missing score and a score of "0" both come out as 0.0, so callers cannot
                    // tell them apart from this method alone.
                    if (score == null) {
                        return 0.0;
                    } else if (Double.parseDouble(score) >= 0) {
                        return Double.parseDouble(score);
                    } else {
                        // Any negative score, such as "-1" or "-7.5", collapses to the same -2.0.
                        return -2.0;
                    }
                }

                public void setScore(String score) {
                    this.score = score;
                }

                /**
                 * scoreTemplate, scoreOperator, scoreTimeStamp and scoreRemark come from the keys
                 * "ScoreTemplate", "ScoreOperator", "ScoreTimeStamp" and "ScoreRemark".
                 */
                @SerializedName("ScoreTemplate")
                private String scoreTemplate;

                public String getScoreTemplate() {
                    return scoreTemplate;
                }

                public void setScoreTemplate(String scoreTemplate) {
                    this.scoreTemplate = scoreTemplate;
                }

                @SerializedName("ScoreOperator")
                private String scoreOperator; // 操作人员

                public String getScoreOperator() {
                    return scoreOperator;
                }

                public void setScoreOperator(String scoreOperator) {
                    this.scoreOperator = scoreOperator;
                }

                /**
                 * The timestamp stays a string and is not parsed or validated here.
                 */
                @SerializedName("ScoreTimeStamp")
                private String scoreTimeStamp; // 时间戳

                public String getScoreTimeStamp() {
                    return scoreTimeStamp;
                }

                public void setScoreTimeStamp(String scoreTimeStamp) {
                    this.scoreTimeStamp = scoreTimeStamp;
                }

                @SerializedName("ScoreRemark")
                private String scoreRemark; // 备注

                public String getScoreRemark() {
                    return scoreRemark;
                }

                public void setScoreRemark(String scoreRemark) {
                    this.scoreRemark = scoreRemark;
                }
            }
        }

        /**
         * Without annotations, each field is filled from a key spelled like the field, with
         * capital letters for Type, Year, Season, Subject, GradeStart and ClassType.
         */
        public static class Outline extends Entity{
            private String id;
            private String Type;
            private String Year; // 年份
            private String Season; // 季节
            private String Subject; // 科目
            private String GradeStart;
            private String ClassType;
            /**
             * path and remark are lower case, so their keys are "path" and "remark"; mixing cases
             * across one object is part of the expected JSON.
             */
            private String path; // 线下文件
            private String remark; // 备注

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }


            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getYear() {
                return Year;
            }

            public void setYear(String year) {
                Year = year;
            }

            public String getSeason() {
                return Season;
            }

            public void setSeason(String season) {
                Season = season;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String subject) {
                Subject = subject;
            }

            public String getGradeStart() {
                return GradeStart;
            }

            public void setGradeStart(String gradeStart) {
                GradeStart = gradeStart;
            }

            public String getClassType() {
                return ClassType;
            }

            public void setClassType(String classType) {
                ClassType = classType;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * A flat record of class attributes. Every field is a String, numbers and times included,
         * and none is parsed here. With no annotations, each key matches the field spelling
         * exactly.
         */
        public static class ClassX extends Entity{
            /**
             * ID maps to "ID", grade to the lower-case "grade" and Category to "Category". Keep
             * these spellings when editing, or the values will silently come back null.
             */
            private String ID;
            private String grade;
            private String Category;
            private String Season;
            private String SubSeason;
            private String Year; // 年份
            private String Lessons; // 总节数
            private String Teacher;
            private String Subject;
            /**
             * Weekly, StartTime and StartDate stay raw strings; any date or time handling happens
             * outside this class.
             */
            private String Weekly;
            private String Campus;
            private String StartTime;
            private String QrcodeUrl;
            private String QqGroupNum;
            private String StartDate;
            private String PerLessonMin;
            /**
             * time2 is read from the key "time2" and is held apart from StartTime and ClassTime.
             */
            private String time2; // 小班课上课时间
            private String ClassStatus; // 状态
            private String StageEnd;
            private String GradeEnd;
            /**
             * Scale, RealNum and MaxNum are numeric-looking strings that are never compared or
             * parsed here.
             */
            private String Scale; // 班容量
            private String ClassTime;
            private String ClassID;
            private String ContestID;
            private String LessonID;
            private String Type;
            private String SubClassType; // 课程类型
            private String VIPClassType; // 七级
            private String ClassType;
            /**
             * gradeAll is lower case and maps to "gradeAll", alongside the capitalized GradeStart
             * and GradeEnd.
             */
            private String gradeAll;
            private String GradeStart;
            /**
             * This SeatNO has no default and its getter returns it raw, unlike Detail.seatNO,
             * which starts as "-1" and is read through StringUtils.getErrStrEmpty.
             */
            private String SeatNO;
            private String ClassRoomNo;
            private String RealNum;
            private String MaxNum;
            /**
             * Starts as "-1" so an absent key gives getClassRoomName a known input. ClassRoomNo is
             * a separate field with no default.
             */
            private String ClassRoomName = "-1"; // 教室号
            private String StageStart; // 学段

            public String getCategory() {
                return Category;
            }


            public void setCategory(String category) {
                Category = category;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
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
            public String getStageEnd() {
                return StageEnd;
            }

            public void setStageEnd(String stageEnd) {
                StageEnd = stageEnd;
            }

            public String getGradeEnd() {
                return GradeEnd;
            }

            public void setGradeEnd(String gradeEnd) {
                GradeEnd = gradeEnd;
            }

            public String getScale() {
                return Scale;
            }

            public void setScale(String scale) {
                Scale = scale;
            }

            public String getClassTime() {
                return ClassTime;
            }

            public void setClassTime(String classTime) {
                ClassTime = classTime;
            }

            public String getLessons() {
                return Lessons;
            }

            public void setLessons(String lessons) {
                Lessons = lessons;
            }
            public String getClassID() {
                return ClassID;
            }

            public void setClassID(String classID) {
                ClassID = classID;
            }

            public String getContestID() {
                return ContestID;
            }

            public void setContestID(String contestID) {
                ContestID = contestID;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getYear() {
                return Year;
            }

            public void setYear(String year) {
                Year = year;
            }

            public String getSeason() {
                return Season;
            }

            public void setSeason(String season) {
                Season = season;
            }

            public String getSubSeason() {
                return SubSeason;
            }

            public void setSubSeason(String subSeason) {
                SubSeason = subSeason;
            }

            public String getStageStart() {
                return StageStart;
            }

            public void setStageStart(String stageStart) {
                StageStart = stageStart;
            }

            public String getGradeStart() {
                return GradeStart;
            }

            public void setGradeStart(String gradeStart) {
                GradeStart = gradeStart;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String subject) {
                Subject = subject;
            }

            public String getClassType() {
                return ClassType;
            }

            public void setClassType(String classType) {
                ClassType = classType;
            }

            public String getSubClassType() {
                return SubClassType;
            }

            public void setSubClassType(String subClassType) {
                SubClassType = subClassType;
            }

            public String getTeacher() {
                return Teacher;
            }

            public void setTeacher(String teacher) {
                Teacher = teacher;
            }

            public String getCampus() {
                return Campus;
            }

            public void setCampus(String campus) {
                Campus = campus;
            }

            public String getClassRoomNo() {
                return ClassRoomNo;
            }

            public void setClassRoomNo(String classRoomNo) {
                ClassRoomNo = classRoomNo;
            }

            /**
             * Passes the stored name, or the initial "-1", through StringUtils.getErrStrEmpty
             * instead of returning the field directly.
             */
            public String getClassRoomName() {
                return StringUtils.getErrStrEmpty(ClassRoomName);
            }

            public void setClassRoomName(String classRoomName) {
                ClassRoomName = classRoomName;
            }

            public String getSeatNO() {
                return SeatNO;
            }

            public void setSeatNO(String seatNO) {
                SeatNO = seatNO;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String startDate) {
                StartDate = startDate;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getWeekly() {
                return Weekly;
            }

            public void setWeekly(String weekly) {
                Weekly = weekly;
            }

            public String getRealNum() {
                return RealNum;
            }

            public void setRealNum(String realNum) {
                RealNum = realNum;
            }

            public String getMaxNum() {
                return MaxNum;
            }

            public void setMaxNum(String maxNum) {
                MaxNum = maxNum;
            }

            public String getClassStatus() {
                return ClassStatus;
            }

            public void setClassStatus(String classStatus) {
                ClassStatus = classStatus;
            }

            public String getLessonID() {
                return LessonID;
            }

            public void setLessonID(String lessonID) {
                LessonID = lessonID;
            }

            public String getVIPClassType() {
                return VIPClassType;
            }

            /**
             * The parameter has the same name as the field, so this. is needed. The other setters
             * in this class skip it because their parameters start with a lower-case letter.
             */
            public void setVIPClassType(String VIPClassType) {
                this.VIPClassType = VIPClassType;
            }

            public String getQrcodeUrl() {
                return QrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                QrcodeUrl = qrcodeUrl;
            }

            public String getQqGroupNum() {
                return QqGroupNum;
            }

            public void setQqGroupNum(String qqGroupNum) {
                QqGroupNum = qqGroupNum;
            }

            /**
             * PerLessonMin is read from "PerLessonMin" and kept as a string. No lesson length or
             * end time is computed from it here.
             */
            public String getPerLessonMin() {
                return PerLessonMin;
            }

            public void setPerLessonMin(String perLessonMin) {
                PerLessonMin = perLessonMin;
            }
        }
    }

}
