/*
 * Row of the Grade table, also parsed by Gson under the ID and Grade keys.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Grade")
public class Grade extends Entity {
    @Column(name = "ID", isId = true)
    @Expose
    @SerializedName("ID")
    private String id;
    @Column(name = "Grade")
    @Expose
    @SerializedName("Grade")
    private String grade;

    /**
     * The no-argument constructor plus setters for id and grade let code build rows itself, not
     * only read them.
     */
    public Grade() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
