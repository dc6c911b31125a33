/*
 * Carries a reply with a ret string, a load string and an Error object, exposed through plain
 * getters and setters with no checks.
 */
package com.belnevik.sijiedu.entity;

public class AlipaySignRet extends Entity {

    private String ret;
    private String load;
    private Error error;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }


}
