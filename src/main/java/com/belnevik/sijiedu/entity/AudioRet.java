/*
 * Reply to an audio request: a result string and a saved file name, both read-only.
 */
package com.belnevik.sijiedu.entity;

public class AudioRet extends Entity {
    private String result;
    private String saveFileName;

    public String getResult() {
        return result;
    }

    public String getSaveFileName() {
        return saveFileName;
    }
}
