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

    /** A new student (userName) and the student of the user who brought it (oldmbName). */
    public static class Invitation extends Entity {
        private String userName;
        private String oldmbName;

        public String getUserName() {
            return userName;
        }

        public String getOldmbName() {
            return oldmbName;
        }
    }
}
