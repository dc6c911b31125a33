/*
 * Reply with no payload: three read-only strings, ret, result and msg.
 */
package com.belnevik.sijiedu.entity;

public class BaseRet extends Entity {
    private String ret;
    private String result;
    private String msg;

    public String getRet() {
        return ret;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
