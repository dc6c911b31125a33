/*
 * Holds a title and two group strings, wxGroups and qqGroups, and lets Android pass them between
 * components as a Parcel, writing and reading the three strings in one fixed order.
 */
package com.belnevik.sijiedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassGroup extends Entity implements Parcelable {

    private String title;
    private String wxGroups;
    private String qqGroups;

    public ClassGroup() {

    }

    /**
     * Reads title, qqGroups, wxGroups, the order writeToParcel writes them, not the field order;
     * changing one order without the other swaps the values.
     */
    public ClassGroup(Parcel in) {
        title = in.readString();
        qqGroups = in.readString();
        wxGroups = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQqGroups() {
        return qqGroups;
    }

    public void setQqGroups(String qqGroups) {
        this.qqGroups = qqGroups;
    }

    public String getWxGroups() {
        return wxGroups;
    }

    public void setWxGroups(String wxGroups) {
        this.wxGroups = wxGroups;
    }

    /**
     * Returns the same static CREATOR that Android looks up by reflection.
     */
    public static Creator<ClassGroup> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;//无特殊类型的地应该是0
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(qqGroups);
        dest.writeString(wxGroups);
    }
    /**
     * newArray only allocates the array; its slots start null.
     */
    public static final Creator<ClassGroup> CREATOR = new Creator<ClassGroup>() {
        @Override
        public ClassGroup createFromParcel(Parcel in) {
            return new ClassGroup(in);
        }

        @Override
        public ClassGroup[] newArray(int size) {
            return new ClassGroup[size];
        }
    };
}
