/*
 * Models one order and its line items. Order holds header values (id, status, student, times,
 * type, totals, remark3) and a list of Detail, and each Detail links to up to two Rel records
 * through rel and rel2. Every scalar value except Rel.perLessonMin is a String, so any arithmetic
 * on fees or prices needs parsing first. Only orderStatus has a setter, so it is the one field
 * code can change after the object is filled.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class Order extends Entity {
    private String orderId;
    private String orderStatus;
    private String studentName;
    private String time;
    private String createTime;
    private String type;
    /**
     * totalFee and price are stored as separate text values, and nothing here derives one from the
     * other or from the Detail prices.
     */
    private String totalFee;
    private String price;
    private String remark3;
    /**
     * Stays null unless filled, so check for null as well as emptiness before iterating.
     */
    private List<Detail> details;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Changes only this object's copy of the status; nothing in this class sends the new value
     * anywhere.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTime() {
        return time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark3() {
        return remark3;
    }

    public List<Detail> getDetails() {
        return details;
    }

    /**
     * One line item of an order, with its own type and price beside those of the order; rel and
     * rel2 hold linked Rel records.
     */
    public static class Detail extends Entity {
        private String enrollId;
        private String type;
        private String price;
        private String seq;
        private String seat;
        private String classRoomName;
        private String testPointAddr;
        private String msg;
        /**
         * rel and rel2 share the Rel type and this class does not say which one a line item fills,
         * so treat each as possibly null.
         */
        private Rel rel;
        private Rel rel2;

        public String getEnrollId() {
            return enrollId;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getSeq() {
            return seq;
        }

        public String getSeat() {
            return seat;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public String getTestPointAddr() {
            return testPointAddr;
        }

        public String getMsg() {
            return msg;
        }

        public Rel getRel() {
            return rel;
        }

        public Rel getRel2() {
            return rel2;
        }
    }

    /**
     * Class data reached through Detail.rel and Detail.rel2: schedule, place, contest and material
     * values, all text except perLessonMin.
     */
    public static class Rel extends Entity {
        private String classId;
        private String year;
        private String season;
        private String campus;
        private String subject;
        private String gradeStart;
        private String grade;
        private String classType;
        private String type;
        private String stage;
        private String startDate;
        private String startTime;
        /**
         * An int, so it reads 0 rather than null when absent; guard against 0 before using it in a
         * division.
         */
        private int perLessonMin;
        private String weekly;
        private String contestName;
        private String contestTime;
        /**
         * These three are Strings, not booleans, so any yes or no reading has to compare text.
         */
        private String canDownloadTicket;
        private String needGetMaterial;
        private String haveSendAddress;
        private String textBookName;
        private String notice;
        private String fee;

        public String getClassId() {
            return classId;
        }

        public String getYear() {
            return year;
        }

        public String getSeason() {
            return season;
        }

        public String getCampus() {
            return campus;
        }

        public String getSubject() {
            return subject;
        }

        public String getGradeStart() {
            return gradeStart;
        }

        public String getGrade() {
            return grade;
        }

        public String getClassType() {
            return classType;
        }

        public String getType() {
            return type;
        }

        public String getStage() {
            return stage;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getPerLessonMin() {
            return perLessonMin;
        }

        public String getWeekly() {
            return weekly;
        }

        public String getContestName() {
            return contestName;
        }

        public String getContestTime() {
            return contestTime;
        }

        public String getCanDownloadTicket() {
            return canDownloadTicket;
        }

        public String getNeedGetMaterial() {
            return needGetMaterial;
        }

        public String getHaveSendAddress() {
            return haveSendAddress;
        }

        public String getTextBookName() {
            return textBookName;
        }

        public String getNotice() {
            return notice;
        }

        public String getFee() {
            return fee;
        }
    }
}
