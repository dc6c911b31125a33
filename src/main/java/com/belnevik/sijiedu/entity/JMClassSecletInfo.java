/*
 * Reply with a result string and a message, both read-only.
 */
package com.belnevik.sijiedu.entity;

public class JMClassSecletInfo extends Entity {
    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
