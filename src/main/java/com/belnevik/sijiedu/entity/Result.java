/*
 * Minimal reply holding only the ret and msg Strings, both read-only.
 */
package com.belnevik.sijiedu.entity;

public class Result extends Entity {
    private String ret;
    private String msg;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
