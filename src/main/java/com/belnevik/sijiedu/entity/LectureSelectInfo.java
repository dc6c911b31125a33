/*
 * Reply listing requests. Each Detail records an id, a lesson number, an apply time, a status and
 * a remark, and holds two ClassInfo records, oldInfo and newInfo. Because both have the same
 * shape, they can be compared field by field. Everything is read-only and stored as strings.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class LectureSelectInfo extends Entity {
    private String result;
    private String msg;
    private List<Detail> list;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<Detail> getList() {
        return list;
    }

    public static class Detail extends Entity {
        private String id;
        private String lessonNo;
        private String applyTime;
        private String status;
        private String remark;
        /**
         * Either side is null when unset, so check it before reading its fields.
         */
        private ClassInfo oldInfo;
        private ClassInfo newInfo;

        public String getId() {
            return id;
        }

        public String getLessonNo() {
            return lessonNo;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public ClassInfo getOldInfo() {
            return oldInfo;
        }

        public ClassInfo getNewInfo() {
            return newInfo;
        }
    }

    /**
     * Shared by oldInfo and newInfo. Year, season, subject, gradeStart, class type, campus, room
     * number and time are all strings with getters only.
     */
    public static class ClassInfo extends Entity {
        private String year;
        private String season;
        private String subject;
        private String gradeStart;
        private String newClassType;
        private String campus;
        private String classRoomNo;
        private String time;

        public String getYear() {
            return year;
        }

        public String getSeason() {
            return season;
        }

        public String getSubject() {
            return subject;
        }

        public String getGradeStart() {
            return gradeStart;
        }

        public String getNewClassType() {
            return newClassType;
        }

        public String getCampus() {
            return campus;
        }

        public String getClassRoomNo() {
            return classRoomNo;
        }

        public String getTime() {
            return time;
        }
    }
}
