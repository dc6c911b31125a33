/*
 * Reply holding a flag, a message and a URL. The class has no setters or constructor, so these
 * fields can only be filled reflectively.
 */
package com.belnevik.sijiedu.entity;

public class AdmissionCardInfo extends Entity {
    private String flag;
    private String msg;
    private String url;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
