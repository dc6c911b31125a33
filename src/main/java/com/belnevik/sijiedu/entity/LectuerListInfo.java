/*
 * List reply: result, msg and Detail rows. Each row names a class with its subject, campus, date,
 * weekday and start and end times, all as strings.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class LectuerListInfo extends Entity {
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

    /**
     * Date, week and the two times are separate strings, not one timestamp, so comparing or
     * sorting classes needs parsing, for example date combined with startTime.
     */
    public static class Detail extends Entity {
        private String classID;
        private String subject;
        private String campus;
        private String date;
        private String week;
        private String startTime;
        private String endTime;

        public String getClassID() {
            return classID;
        }

        public String getSubject() {
            return subject;
        }

        public String getCampus() {
            return campus;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
