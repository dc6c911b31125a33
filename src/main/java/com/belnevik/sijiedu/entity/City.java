/*
 * Row of the City table, parsed by Gson from the same ID and City keys. ID is the primary key, and
 * only the city name can be read.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "City")
public class City extends Entity {
    @Column(name = "ID", isId = true)
    @Expose
    @SerializedName("ID")
    private String id;
    @Column(name = "City")
    @Expose
    @SerializedName("City")
    private String city;

    public String getCity() {
        return city;
    }
}
