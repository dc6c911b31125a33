/*
 * Holds a score response parsed by Gson. Top-level fields come straight from keys of the same
 * name, while the nested lists map the keys "score", "ktlx" and "hjzy" onto Score, ClassTest and
 * HwTest objects. Each Score carries one lesson's marks, rankings and two breakdown lists, and may
 * hold ctjItem entries from the "ctj" key. Every type here is a plain holder with getters and
 * setters. None of them checks or converts values, so any list or array stays null when its key is
 * absent from the JSON.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreInfo extends Entity {

    private String tip;
    private String flag;
    private int lessons;
    private int type;
    /**
     * Filled from the "score" key, and null rather than empty when the key is absent, so callers
     * iterating it must check first.
     */
    private List<Score> score;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getLessons() {
        return lessons;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Score> getScore() {
        return score;
    }

    public void setScore(List<Score> score) {
        this.score = score;
    }

    /**
     * Gson reads this list from the "ktlx" key rather than "classTest". Renaming the Java field
     * leaves the wire format alone, but changing the annotation does not.
     */
    @SerializedName("ktlx")
    private List<ClassTest> classTest;
    @SerializedName("hjzy")
    private List<HwTest> hwTest;

    public List<ClassTest> getClassTest() {
        return classTest;
    }

    public void setClassTest(List<ClassTest> classTest) {
        this.classTest = classTest;
    }

    public List<HwTest> getHwTest() {
        return hwTest;
    }

    public void setHwTest(List<HwTest> hwTest) {
        this.hwTest = hwTest;
    }

    /**
     * ClassTest has the same fields and JSON keys as HwTest. Which one an entry becomes depends
     * only on whether it sits under "ktlx" or "hjzy".
     */
    public static class ClassTest extends Entity {
        private boolean needupload;
        private String remark;
        /**
         * The file arrays come from "student_file" and "teacher_file". Gson leaves them null when
         * the key is absent and yields a zero-length array for an empty JSON array.
         */
        @SerializedName("student_file")
        private String[] studentFile;
        @SerializedName("teacher_file")
        private String[] teacherFile;

        public boolean isNeedupload() {
            return needupload;
        }

        public void setNeedupload(boolean needupload) {
            this.needupload = needupload;
        }

        public String[] getStudentFile() {
            return studentFile;
        }

        public void setStudentFile(String[] studentFile) {
            this.studentFile = studentFile;
        }

        public String[] getTeacherFile() {
            return teacherFile;
        }

        public void setTeacherFile(String[] teacherFile) {
            this.teacherFile = teacherFile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Same shape as ClassTest; entries come from the "hjzy" list.
     */
    public static class HwTest extends Entity {
        private boolean needupload;
        private String remark;
        @SerializedName("student_file")
        private String[] studentFile;
        @SerializedName("teacher_file")
        private String[] teacherFile;

        public boolean isNeedupload() {
            return needupload;
        }

        public void setNeedupload(boolean needupload) {
            this.needupload = needupload;
        }

        public String[] getStudentFile() {
            return studentFile;
        }

        public void setStudentFile(String[] studentFile) {
            this.studentFile = studentFile;
        }

        public String[] getTeacherFile() {
            return teacherFile;
        }

        public void setTeacherFile(String[] teacherFile) {
            this.teacherFile = teacherFile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Score declares no constructor, so Gson builds it through the implicit no-argument one, and
     * the initializer for fs runs before parsing.
     */
    public static class Score extends Entity {
        @SerializedName("lid")
        private int lId;

        /**
         * Defaults to "-2" and keeps that value whenever the JSON has no "fs" key. An explicit
         * JSON null overwrites it with null.
         */
        private String fs = "-2";

        @SerializedName("subtitle")
        private String subTitle;
        /**
         * cityAvgScore is parsed as a float, so a non-numeric JSON value makes Gson fail.
         * cityHighScore and the three rankings are strings and accept any text.
         */
        @SerializedName("city_avg_score")
        private float cityAvgScore;
        @SerializedName("city_high_score")
        private String cityHighScore;
        /**
         * Parsed as an int, so a fractional JSON value such as 100.5 fails to parse here.
         */
        @SerializedName("fullmark")
        private int fullMark;
        @SerializedName("bjpm")
        private String classRanking;
        @SerializedName("xqpm")
        private String schoolRanking;
        @SerializedName("qspm")
        private String cityRanking;
        /**
         * score_dt is a flat list of strings, while score_dt2 is a list of Item objects with name,
         * score and score_avg. The two lists are independent and either may be null.
         */
        @SerializedName("score_dt")
        private List<String> scoreDts;
        @SerializedName("score_dt2")
        private List<Item> scoreItems;
        /**
         * ctjType and the ctj list arrive as separate keys, and nothing here ties one to the
         * other.
         */
        @SerializedName("ctjtype")
        private String ctjType;
        @SerializedName("ctj")
        private List<ctjItem> ctjItem;

        public String getCtjType() {
            return ctjType;
        }

        public void setCtjType(String ctjType) {
            this.ctjType = ctjType;
        }

        public String getClassRanking() {
            return classRanking;
        }

        public void setClassRanking(String classRanking) {
            this.classRanking = classRanking;
        }

        public String getSchoolRanking() {
            return schoolRanking;
        }

        public void setSchoolRanking(String schoolRanking) {
            this.schoolRanking = schoolRanking;
        }

        public String getCityRanking() {
            return cityRanking;
        }

        public void setCityRanking(String cityRanking) {
            this.cityRanking = cityRanking;
        }

        /**
         * getLId/setLId and getlId/setlId are two accessor pairs over the same lId field, so
         * either spelling reads and writes one value.
         */
        public int getLId() {
            return lId;
        }

        public void setLId(int lId) {
            this.lId = lId;
        }

        public String getFs() {
            return fs;
        }

        public void setFs(String fs) {
            this.fs = fs;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public float getCityAvgScore() {
            return cityAvgScore;
        }

        public void setCityAvgScore(float cityAvgScore) {
            this.cityAvgScore = cityAvgScore;
        }

        public String getCityHighScore() {
            return cityHighScore;
        }

        public void setCityHighScore(String cityHighScore) {
            this.cityHighScore = cityHighScore;
        }

        public int getFullMark() {
            return fullMark;
        }

        public void setFullMark(int fullMark) {
            this.fullMark = fullMark;
        }

        public int getlId() {
            return lId;
        }

        public List<ctjItem> getCtjItem() {
            return ctjItem;
        }

        public void setCtjItem(List<ctjItem> ctjItem) {
            this.ctjItem = ctjItem;
        }

        public void setlId(int lId) {
            this.lId = lId;
        }

        public List<String> getScoreDts() {
            return scoreDts;
        }

        public void setScoreDts(List<String> scoreDts) {
            this.scoreDts = scoreDts;
        }

        public List<Item> getScoreItems() {
            return scoreItems;
        }

        public void setScoreItems(List<Item> scoreItems) {
            this.scoreItems = scoreItems;
        }

        /**
         * ctjItem maps NumberID, title, answer and analysis by their exact field names. selected
         * has no annotation and defaults to false, so it stays false unless set by setSelected or
         * by a "selected" key in the JSON.
         */
        public static class ctjItem extends Entity
        {
            private String NumberID;
            private String title;
            private String answer;
            private String analysis;
            private boolean selected = false;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getNumberID() {
                return NumberID;
            }

            /**
             * Assigns the capitalised NumberID field directly; the parameter name differs from it
             * only in case.
             */
            public void setNumberID(String numberID) {
                NumberID = numberID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }
        }

        /**
         * Item keeps name, score and the "score_avg" value as strings, so numbers pass through
         * unchanged. The no-argument constructor lets Gson create instances; the two-argument one
         * sets name and score and leaves scoreAvg null.
         */
        public static class Item extends Entity {
            private String name;
            private String score;
            @SerializedName("score_avg")
            private String scoreAvg;

            public Item() {
            }

            public Item(String name, String score) {
                this.name = name;
                this.score = score;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScoreAvg() {
                return scoreAvg;
            }

            public void setScoreAvg(String scoreAvg) {
                this.scoreAvg = scoreAvg;
            }
        }

    }

}
