/*
 * Row of the Area table that Gson also fills from JSON. Each field's @Column name equals its
 * @SerializedName key, so one object serves both the xUtils database and the parser.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Area")
public class Area extends Entity {
    @Column(name = "ID", isId = true)
    @Expose
    @SerializedName("ID")
    private String id;
    @Column(name = "Province")
    @Expose
    @SerializedName("Province")
    private String province;
    @Column(name = "City")
    @Expose
    @SerializedName("City")
    private String city;
    // The district name: the "Area" column, matched against Campus.Region.
    @Column(name = "Area")
    @Expose
    @SerializedName("Area")
    private String region;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }
}
