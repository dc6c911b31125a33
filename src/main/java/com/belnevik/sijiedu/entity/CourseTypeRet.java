/*
 * Holds only the nested Type, an int id with a name; the outer class declares no fields.
 */
package com.belnevik.sijiedu.entity;

public class CourseTypeRet extends Entity {

    public static class Type extends Entity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
