/*
 * Carries a ret string and a nested Info whose only value is the int open, which stays 0 unless
 * set.
 */
package com.belnevik.sijiedu.entity;

public class OldBeltNewRet extends Entity {
    private String ret;
    private Info info;

    public String getRet() {
        return ret;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        private int open;

        public int getOpen() {
            return open;
        }
    }
}
