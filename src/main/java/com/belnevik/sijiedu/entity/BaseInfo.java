package com.belnevik.sijiedu.entity;

/**
 * Envelope of the base-info answer; info is what DbUtils.saveBaseInfo stores.
 */
public class BaseInfo extends Entity {
    private String ret;
    private Base info;

    public String getRet() {
        return ret;
    }

    public Base getInfo() {
        return info;
    }
}
