/*
 * Pairs ret with an optional Error whose only field is message; error stays null unless filled.
 */
package com.belnevik.sijiedu.entity;

public class ResultRet extends Entity {
    private String ret;
    private Error error;

    public String getRet() {
        return ret;
    }

    public Error getError() {
        return error;
    }

    public static class Error extends Entity {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
