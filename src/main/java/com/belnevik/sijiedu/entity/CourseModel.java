/*
 * Course model reply. data wraps a list of class-type records, each describing one course offer by
 * grade, season, subject and class type, with suitability text, total time, two titles, a lesson
 * count and minutes per lesson, all as strings. totalTime and gradeAll also have setters, so code
 * can replace those two values after parsing while the others stay as read.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class CourseModel extends Entity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * data is null when unset, and class_types likewise, so both need checking before use.
     */
    public static class DataBean extends Entity {
        private List<ClassTypesBean> class_types;

        public List<ClassTypesBean> getClass_types() {
            return class_types;
        }

        public static class ClassTypesBean extends Entity {
            private String grade;
            private String season;
            private String subject;
            private String class_type;
            private String suitable;
            private String totalTime;
            private String title;
            private String title2;
            /**
             * lessons and per_lesson_min are strings, so arithmetic needs parsing first. For
             * example, "12" lessons of "90" minutes must be converted to ints before multiplying
             * to 1080.
             */
            private String lessons;
            private String per_lesson_min;
            private String gradeAll;

            public String getGrade() {
                return grade;
            }

            public String getSeason() {
                return season;
            }

            public String getSubject() {
                return subject;
            }

            public String getClass_type() {
                return class_type;
            }

            public String getSuitable() {
                return suitable;
            }

            public String getTotalTime() {
                return totalTime;
            }

            /**
             * Overwrites the parsed value; the getter then returns whatever was set last.
             */
            public void setTotalTime(String totalTime) {
                this.totalTime = totalTime;
            }

            public String getLessons() {
                return lessons;
            }

            public String getPer_lesson_min() {
                return per_lesson_min;
            }

            public String getGradeAll() {
                return gradeAll;
            }

            /**
             * Same rule as setTotalTime: the last value set replaces the parsed one.
             */
            public void setGradeAll(String gradeAll) {
                this.gradeAll = gradeAll;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
            }
        }
    }
}
