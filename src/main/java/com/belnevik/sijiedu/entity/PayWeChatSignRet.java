/*
 * Pairs ret and msg with an Info whose order_id sits beside a nested WeChatSignRet.Order, reusing
 * that order type rather than declaring one here.
 */
package com.belnevik.sijiedu.entity;

public class PayWeChatSignRet extends Entity {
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
        private String order_id;
        private WeChatSignRet.Order order;

        public String getOrder_id() {
            return order_id;
        }

        public WeChatSignRet.Order getOrder() {
            return order;
        }
    }
}
