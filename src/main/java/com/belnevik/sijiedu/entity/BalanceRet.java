/*
 * Balance reply: result, message and balance, with the balance kept as a string rather than a
 * number.
 */
package com.belnevik.sijiedu.entity;

public class BalanceRet extends Entity {
    private String result;
    private String msg;
    private String balance;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getBalance() {
        return balance;
    }
}
