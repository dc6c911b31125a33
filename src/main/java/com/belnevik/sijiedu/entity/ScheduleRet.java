/*
 * Returns ret, msg and a list of Schedule entries, each a date String, an int lessonNo and a
 * String nextLessonNo.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class ScheduleRet extends Entity {
    private String ret;
    private String msg;
    private List<Schedule> list;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<Schedule> getList() {
        return list;
    }

    public static class Schedule extends Entity {
        private String date;
        /**
         * lessonNo is an int but nextLessonNo is a String with a setter, so comparing them needs a
         * conversion, e.g. parsing "5" before comparing it with 4.
         */
        private int lessonNo;
        private String nextLessonNo;

        public String getDate() {
            return date;
        }

        public int getLessonNo() {
            return lessonNo;
        }

        public String getNextLessonNo() {
            return nextLessonNo;
        }

        public void setNextLessonNo(String nextLessonNo) {
            this.nextLessonNo = nextLessonNo;
        }
    }
}
