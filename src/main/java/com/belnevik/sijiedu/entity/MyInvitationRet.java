package com.belnevik.sijiedu.entity;

import java.util.List;

public class MyInvitationRet extends Entity {
    private String ret;
    private String msg;
    private List<Invitation> list;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<Invitation> getList() {
        return list;
    }

    public static class Invitation extends Entity {
    }
}
