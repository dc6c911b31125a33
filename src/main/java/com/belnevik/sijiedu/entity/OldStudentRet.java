/*
 * Carries ret and msg plus an Info with a tip, a url and a list of Student entries, each an id and
 * name pair.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class OldStudentRet extends Entity {
    private String ret;
    private String msg;
    private Info info;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        private String tip;
        /** The invitation page; ShareActivity adds the student's and the user's ids to it. */
        private String url;
        /**
         * Stays null unless filled, so check it as well as its size before iterating.
         */
        private List<Student> list;

        public String getTip() {
            return tip;
        }

        public String getUrl() {
            return url;
        }

        public List<Student> getList() {
            return list;
        }

        /**
         * Both id and name are Strings, and nothing here checks that an id is numeric or unique
         * within the list.
         */
        public static class Student extends Entity {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
