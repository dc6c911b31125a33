/*
 * Bill reply with result, message, a count and a list of Detail lines. Each line records a change,
 * a balance, an operation type and a last operation time, all as strings.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class BillRet extends Entity {
    private String result;
    private String msg;
    /**
     * An int read separately from details, so nothing here ties it to details.size(). It is 0 when
     * unset.
     */
    private int count;
    private List<Detail> details;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public static class Detail extends Entity {
        private String change;
        private String balance;
        private String operationType;
        private String lastOperationTime;

        public String getChange() {
            return change;
        }

        public String getBalance() {
            return balance;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getLastOperationTime() {
            return lastOperationTime;
        }
    }
}
