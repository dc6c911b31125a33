/*
 * Reply to an evaluation submission, carrying only the ret string.
 */
package com.belnevik.sijiedu.entity;

public class EvaluationSubmitInfo extends Entity {
    private String ret;

    public String getRet() {
        return ret;
    }
}
