/*
 * Three read-only Strings, flag, result and msg, with no nested types.
 */
package com.belnevik.sijiedu.entity;

public class ResultInfo extends Entity {
    private String flag;
    private String result;
    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
