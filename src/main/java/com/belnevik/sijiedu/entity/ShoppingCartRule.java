/*
 * Pairs ret with a Detail holding an allow boolean and a message; an allow never set reads false,
 * while detail itself may be null.
 */
package com.belnevik.sijiedu.entity;

public class ShoppingCartRule extends Entity {
    private String ret;
    private Detail detail;

    public String getRet() {
        return ret;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail extends Entity {
        private boolean allow;
        private String message;

        public boolean isAllow() {
            return allow;
        }

        public String getMessage() {
            return message;
        }
    }
}
