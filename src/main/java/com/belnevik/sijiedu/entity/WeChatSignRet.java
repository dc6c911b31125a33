/*
 * Read-only answer of a WeChat signing request: a ret code, an Error and an Order of seven string
 * values. Every nested type has getters only.
 */
package com.belnevik.sijiedu.entity;

public class WeChatSignRet extends Entity {
    private String ret;
    private Error error;
    private Order order;

    public String getRet() {
        return ret;
    }

    public Error getError() {
        return error;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Error keeps only a message; nothing else about the failure is held.
     */
    public static class Error extends Entity {
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public static class Order extends Entity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packageSign;
        private String noncestr;
        /**
         * Kept as a String like the other order values, so no number parsing happens here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageSign() {
            return packageSign;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
