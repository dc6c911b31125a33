/*
 * A payment reply made of three read-only Strings: result, msg and load, with no nested types.
 */
package com.belnevik.sijiedu.entity;

public class PaySignRet extends Entity {
    private String result;
    private String msg;
    private String load;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getLoad() {
        return load;
    }
}
