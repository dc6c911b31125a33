/*
 * Reply with ret and a Detail holding a userId and a secretKey string, both read-only. detail is
 * null when unset.
 */
package com.belnevik.sijiedu.entity;

public class MissionRet extends Entity {
    private String ret;
    private Detail detail;

    public String getRet() {
        return ret;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail extends Entity {
        private String userId;
        private String secretKey;

        public String getUserId() {
            return userId;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
