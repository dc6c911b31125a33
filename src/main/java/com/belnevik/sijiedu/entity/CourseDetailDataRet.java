/*
 * Course detail reply: ret and an Info holding an int state, enrolment start and end times as
 * strings, a count of collected courses and whether an order exists.
 */
package com.belnevik.sijiedu.entity;

public class CourseDetailDataRet extends Entity {
    private String ret;
    private Info info;

    public String getRet() {
        return ret;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        /**
         * An int code that reads 0 when the reply leaves it out.
         */
        private int state;
        private String enrollTime;
        private String enrollEndTime;
        private int collectCourseNum;
        /**
         * False when unset, so an absent value reads the same as no order.
         */
        private boolean hasOrder;

        public int getState() {
            return state;
        }

        public String getEnrollTime() {
            return enrollTime;
        }

        public String getEnrollEndTime() {
            return enrollEndTime;
        }

        public int getCollectCourseNum() {
            return collectCourseNum;
        }

        public boolean isHasOrder() {
            return hasOrder;
        }
    }
}
