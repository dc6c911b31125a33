/*
 * Converts a latitude/longitude pair into the map library's LatLng by inverting a forward offset
 * formula numerically rather than in closed form. Each pass applies the forward formula to the
 * current estimate and moves the estimate by the difference between that result and the input.
 */
package com.belnevik.sijiedu.utils;

import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;

import me.jessyan.autosize.utils.LogUtils;

public class LatLngConvertor {
    private static double pi = 3.1415926535897932384626;

    /**
     * 百度经纬度转高德经纬度
     *
     * @param lat
     * @param lng
     * @return
     */
    public static LatLng baidu2AMap(double lat, double lng) {
        LogUtils.d("要转换的经纬度lat"+lat+"lon"+lng);

        //判断数据异常
        if (lat == 0 || lng == 0) {
            // A latitude or longitude of exactly 0 is treated as bad data and returned unchanged.
            return new LatLng(lat, lng);
        }

        // offsets between the input and the current estimate, refined on each pass
        double latOffset = 0.0060424805;
        double lngOffset = 0.006401062;

        double[] xy = null;
        try {
            // Two fixed-point passes. The estimate is (lat - latOffset, lng - lngOffset). After
            // the forward formula, each coordinate becomes estimate + (input - forward result),
            // and the new offsets are the input minus that estimate.
            for (int i = 0; i < 2; i++) {
                xy = new double[2];
                double xTemp = lng - lngOffset;
                double yTemp = lat - latOffset;
                double z = Math.sqrt(xTemp * xTemp + yTemp * yTemp) + sinTerm(yTemp);
                double theta = Math.atan2(yTemp, xTemp) + cosTerm(xTemp);
                // Here xy holds the forward result, with index 1 as longitude and index 0 as
                // latitude; the next two lines overwrite it with the corrected estimate.
                xy[1] = roundTo8(z * Math.cos(theta) + 0.0065);
                xy[0] = roundTo8(z * Math.sin(theta) + 0.006);
                xy[1] = roundTo8(xTemp + lng - xy[1]);
                xy[0] = roundTo8(lat + yTemp - xy[0]);
                lngOffset = lng - xy[1];
                latOffset = lat - xy[0];
            }
            LogUtils.d("转换的经纬度LatLnglat"+xy[0]+"lon"+xy[1]);
            LatLng latLng = new LatLng(xy[0], xy[1]);
            return latLng;
        }catch (Throwable e){
            //on arithmetical error, just return the entered value
        }
        // Reached only after a Throwable, for example BigDecimal rejecting a NaN or infinite
        // value; the input is returned unconverted.
        return new LatLng(lat, lng);
    }

    private static double sinTerm(double yTemp) {
        return 0.00002 * Math.sin(yTemp * 3000.0 * (pi / 180));
    }

    private static double cosTerm(double xTemp) {
        return 0.000003 * Math.cos(xTemp * 3000.0 * (pi / 180));
    }

    private static double roundTo8(double val) {
        BigDecimal bigDecimal = new BigDecimal(val);
        // Rounds half up to eight decimals, so 0.123456789 becomes 0.12345679.
        return bigDecimal.setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
