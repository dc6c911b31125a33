package com.belnevik.sijiedu.entity;

public class OldStudentRet extends Entity {

    public static class Info extends Entity {
        private String tip;

        public String getTip() {
            return tip;
        }

        public static class Student extends Entity {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
