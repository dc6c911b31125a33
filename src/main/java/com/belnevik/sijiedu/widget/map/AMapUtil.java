package com.belnevik.sijiedu.widget.map;

/**
 * Readable durations and distances of map routes.
 */
public class AMapUtil {

    /**
     * Seconds as "X小时Y分钟", or "Y分钟" under an hour (at least 1分钟).
     */
    public static String getFriendlyTime(int second) {
        int minutes = Math.max((second + 59) / 60, 1);
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** The same text as getFriendlyTime, for navigation routes. */
    public static String getFriendlyTimes(int second) {
        return getFriendlyTime(second);
    }

    /**
     * Metres as "X.X公里" from 1000 m on, else "X米".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            return (lenMeter / 100) / 10.0 + "公里";
        }
        return lenMeter + "米";
    }

    /** The same text as getFriendlyLength, for navigation routes. */
    public static String getFriendlyDistance(int lenMeter) {
        return getFriendlyLength(lenMeter);
    }
}
