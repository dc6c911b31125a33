/*
 * Read-only holders for a voucher list answer and a short VIP note: result and list sit at top
 * level, each Voucher keeps its own id, tittle, value, remark and validity period, and VIPNote
 * pairs a ret code with txt. Fields are private and have getters only, so Java code can read them
 * but never set them.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class VoucherInfo extends Entity {
    private String result;
    private List<Voucher> list;

    public String getResult() {
        return result;
    }

    public List<Voucher> getList() {
        return list;
    }

    public static class Voucher extends Entity {
        private String id;
        private String tittle;
        /**
         * An int, so a voucher whose value is absent reads as 0.
         */
        private int faceValue;
        private String remark;
        private String startTime;
        private String expireTime;
        private boolean soonexpire;

        public String getId() {
            return id;
        }

        public String getTittle() {
            return tittle;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public boolean isSoonexpire() {
            return soonexpire;
        }
    }

    public static class VIPNote extends Entity {
        private String ret;
        private String txt;

        public String getRet() {
            return ret;
        }

        public String getTxt() {
            return txt;
        }
    }
}
