/*
 * Wraps a single Data object with two Strings, picurl and linkurl; data stays null unless filled,
 * so check it before reading either.
 */
package com.belnevik.sijiedu.entity;

public class PizzResponse extends Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends Entity {
        private String picurl;
        private String linkurl;

        public String getPicurl() {
            return picurl;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
