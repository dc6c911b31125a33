/*
 * Returns result, msg, desc and a list of Detail entries, each a lessonNo String and a canSwitch
 * boolean.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class SelectInfo extends Entity {
    private String result;
    private String msg;
    private String desc;
    private List<Detail> list;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getDesc() {
        return desc;
    }

    public List<Detail> getList() {
        return list;
    }

    public static class Detail extends Entity {
        private String lessonNo;
        private boolean canSwitch;

        /**
         * Boolean getter named getCanSwitch rather than isCanSwitch; an unset value reads false.
         */
        public boolean getCanSwitch() {
            return canSwitch;
        }

        public String getLessonNo() {
            return lessonNo;
        }
    }
}
