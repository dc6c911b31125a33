/*
 * Campus list reply: ret, msg and a list of its own nested Campus entries.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class CampusRet extends Entity {
    private String ret;
    private String msg;
    private List<Campus> list;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<Campus> getList() {
        return list;
    }

    /**
     * Separate from the table-backed Campus class. It has only name, address and a full flag, with
     * no database annotations, and full is false unless set.
     */
    public static class Campus extends Entity {
        private String name;
        private String address;
        private boolean full;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public boolean isFull() {
            return full;
        }
    }
}
