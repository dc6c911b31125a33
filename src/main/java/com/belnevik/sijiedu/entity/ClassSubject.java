/*
 * Stored as rows of the xUtils table ClassSubject and read from JSON by Gson; stageStart,
 * gradeStart and subject each map to a column and a JSON key of the same capitalised name.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ClassSubject")
public class ClassSubject extends Entity {
    /**
     * Primary key column; having no Expose annotation, it is skipped by a Gson built to exclude
     * fields without Expose.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Expose
    @SerializedName("StageStart")
    @Column(name = "StageStart")
    private String stageStart;
    @Expose
    @SerializedName("GradeStart")
    @Column(name = "GradeStart")
    private String gradeStart;
    @Expose
    @SerializedName("Subject")
    @Column(name = "Subject")
    private String subject;

    public ClassSubject() {
    }

    /**
     * Sets only stageStart; gradeStart and subject stay null and id stays 0.
     */
    public ClassSubject(String stageStart) {
        this.stageStart = stageStart;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStageStart() {
        return stageStart;
    }

    public void setStageStart(String stageStart) {
        this.stageStart = stageStart;
    }

    public String getGradeStart() {
        return gradeStart;
    }

    public void setGradeStart(String gradeStart) {
        this.gradeStart = gradeStart;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
