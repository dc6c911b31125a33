/*
 * Describes one season record that Gson fills from capitalised JSON keys and xUtils persists in
 * the "Season" table, with id as its key column. The static isNow check reads the start and end
 * dates as yyyyMMdd digit strings and tells whether today falls between them inclusive.
 */
package com.belnevik.sijiedu.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Season")
public class Season extends Entity {
    public Season() {
    }

    public Season(String year, String season) {
        this.year = year;
        this.season = season;
    }

    /**
     * Parses start, end and today as numbers. Ordering yyyyMMdd values as integers matches
     * calendar ordering, so a plain long comparison works. Any date that is empty or holds a
     * non-digit such as a dash becomes 0. An unparseable end date therefore makes the result false
     * for any real day, while an unparseable start date leaves only the end bound.
     */
    public static boolean isNow(Season entity) {
        // Uses the device clock, default time zone and default locale on each call, so the result
        // changes at local midnight.
        String time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        LogUtil.d("time=" + time);
        long startTime = 0;
        long endTime = 0;
        long mTime = 0;

        if (TextUtils.isEmpty(entity.getStartDate()) || !TextUtils.isDigitsOnly(entity.getStartDate())) {
            startTime = 0;
        } else {
            startTime = Long.parseLong(entity.getStartDate());
        }
        if (TextUtils.isEmpty(entity.getEndDate()) || !TextUtils.isDigitsOnly(entity.getEndDate())) {
            endTime = 0;
        } else {
            endTime = Long.parseLong(entity.getEndDate());
        }
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            mTime = 0;
        } else {
            mTime = Long.parseLong(time);
        }

        LogUtil.d(String.valueOf(startTime));
        LogUtil.d(String.valueOf(mTime));
        LogUtil.d(String.valueOf(endTime));

        // Both bounds are inclusive, so a today equal to startDate or to endDate counts as now.
        if (startTime <= mTime && mTime <= endTime) {
            return true;
        }
        return false;
    }

    @Column(name = "id", isId = true)
    @SerializedName("Id")
    @Expose
    private String id;

    @Column(name = "Year")
    @SerializedName("Year")
    @Expose
    private String year;

    @Column(name = "Season")
    @SerializedName("Season")
    @Expose
    private String season;

    @Column(name = "StartDate")
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @Column(name = "EndDate")
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @Column(name = "SeasonType")
    @SerializedName("SeasonType")
    @Expose
    private String seasonType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSeasonType() {
        return seasonType;
    }

    public void setSeasonType(String seasonType) {
        this.seasonType = seasonType;
    }
}
