/*
 * Reply holding ret, msg and an Info with a user's int id, name, image, telephone, city and
 * district.
 */
package com.belnevik.sijiedu.entity;

public class ForgetInfo extends Entity {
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
        /**
         * An int here, while LoginInfo keeps userId as a String, so moving an id between the two
         * needs parsing or formatting.
         */
        private int id;
        private String userName;
        private String userImage;
        private String userTel;
        private String city;
        private String district;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
