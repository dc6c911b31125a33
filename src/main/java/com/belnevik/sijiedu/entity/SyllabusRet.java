/*
 * A two-level syllabus: a list of Info sections, each with a title, content and its own list of
 * Item entries made of name, title and description.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class SyllabusRet extends Entity {
    private List<Info> list;

    public List<Info> getList() {
        return list;
    }

    public static class Info extends Entity {
        private String title;
        private String content;
        /**
         * Shares the name list with the outer field but holds Item, not Info, so getList returns a
         * different type at each level.
         */
        private List<Item> list;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<Item> getList() {
            return list;
        }

        public static class Item extends Entity {
            private String name;
            private String title;
            private String description;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
