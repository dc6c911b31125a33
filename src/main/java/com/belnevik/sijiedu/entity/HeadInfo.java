package com.belnevik.sijiedu.entity;

public class HeadInfo extends Entity {
    private String result;
    private String msg;
    // Paths of the uploaded pictures, in upload order.
    private String[] picpath;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String[] getPicpath() {
        return picpath;
    }
}
