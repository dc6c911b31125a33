/*
 * Pairs ret and msg with an Info holding an alipaySign string and an orderId; info stays null
 * unless filled, so check it before reading either value.
 */
package com.belnevik.sijiedu.entity;

public class PrePaySignRet extends Entity {
    private String ret;
    private String msg;
    private Info info;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        private String alipaySign;
        private String orderId;

        public String getAlipaySign() {
            return alipaySign;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
