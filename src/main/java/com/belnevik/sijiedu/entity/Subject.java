/*
 * Maps a subject to the Subject table, with ID as primary key, and to JSON keys ID and Name; no
 * getters exist, so outside code reaches fields only reflectively.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Subject")
public class Subject extends Entity {
    @Column(name = "ID", isId = true)
    @Expose
    @SerializedName("ID")
    private String id;
    @Column(name = "Name")
    @Expose
    @SerializedName("Name")
    private String name;
}
