/*
 * Wraps an order query reply: ret, an optional Error carrying only a code, and the list of Order
 * records; error and orders both stay null unless filled.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class OrderInfo extends Entity {
    private String ret;
    private Error error;
    private List<Order> orders;

    public String getRet() {
        return ret;
    }

    public Error getError() {
        return error;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public static class Error extends Entity {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
