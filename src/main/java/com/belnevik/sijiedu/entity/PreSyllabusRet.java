/*
 * Returns ret and a list of Info entries, each a title, desc and int position. position is the
 * only field with a setter, so code can renumber entries after they arrive while title and desc
 * stay read-only.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class PreSyllabusRet extends Entity {
    private String ret;
    private List<Info> list;

    public String getRet() {
        return ret;
    }

    public List<Info> getList() {
        return list;
    }

    public static class Info extends Entity {
        private String title;
        private String desc;
        private int position;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
