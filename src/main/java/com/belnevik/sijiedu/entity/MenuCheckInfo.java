package com.belnevik.sijiedu.entity;

public class MenuCheckInfo extends Entity {
    private String ret;
    // On failure, the names and ids of the full classes, index for index.
    private String[] msg;
    private String[] full_class_id;

    public String getRet() {
        return ret;
    }

    public String[] getMsg() {
        return msg;
    }

    public String[] getFull_class_id() {
        return full_class_id;
    }
}
