/*
 * Row of the Campus table, also parsed by Gson. ID, name, address, telephone, region and enrolment
 * flag each use one capitalised key for both column and JSON. Only name, address and telephone
 * have getters.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Campus")
public class Campus extends Entity {
    @Column(name = "ID", isId = true)
    @Expose
    @SerializedName("ID")
    private String id;
    @Column(name = "CampusName")
    @Expose
    @SerializedName("CampusName")
    private String campusName;
    @Column(name = "Address")
    @Expose
    @SerializedName("Address")
    private String address;
    @Column(name = "Tel")
    @Expose
    @SerializedName("Tel")
    private String tel;
    // District name, the key of DbUtils.getCampusesByArea.
    @Column(name = "Region")
    @Expose
    @SerializedName("Region")
    private String region;
    // "1" for campuses that take enrolments; DbUtils.getCampuses lists only those.
    @Column(name = "EnrollFlg")
    @Expose
    @SerializedName("EnrollFlg")
    private String enrollFlg;

    /**
     * Explicit no-argument constructor, which xUtils and Gson can use to create an instance before
     * filling its fields.
     */
    public Campus() {
    }

    public String getCampusName() {
        return campusName;
    }

    /**
     * The only setter, so campusName is the one field code may change after loading.
     */
    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}
