/*
 * Groups AMap helpers for location options, campus coordinates, markers, the app's signing
 * fingerprint, GPS state and campus addresses. getMarkerOptions and getSchoolLatLng both parse a
 * pipe-separated campus string through getSchoolLat and getSchoolLng, then pass the pair to
 * LatLngConvertor.baidu2AMap. getSchoolLatLng swallows any parse failure and returns fixed
 * coordinates, while getMarkerOptions lets the exception reach its caller. locationUpLoadBean
 * reads a JSON value saved under the "LocationUpLoadBean" preference key, and getAddress reads
 * campus rows from DbUtils.
 */
package com.belnevik.sijiedu.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.text.TextUtils
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.base.utils.GsonUtil
import com.base.utils.SharedPreferencesUtils
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyApplication
import com.belnevik.sijiedu.db.DbUtils
import com.belnevik.sijiedu.entity.Campus
import com.belnevik.sijiedu.entity.otherbean.LocationUpLoadBean
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale

object AMyMapUtils {

    /**
     * 间隔录制定位信息
     * 高德地图App系统定位参数设置
     * @return 定位参数类
     */
    val defaultOption: AMapLocationClientOption
        get() {
            val mOption = AMapLocationClientOption()
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为高精度模式
            mOption.isGpsFirst = true//设置gps优先
            mOption.httpTimeOut = 30000//设置网络请求超时时间为30秒
            // With isOnceLocation false below, the client keeps reporting every 10000 ms instead
            // of stopping after the first fix.
            mOption.interval = 10000//设置定位间隔为10秒
            mOption.isNeedAddress = true//设置返回逆地理地址信息
            mOption.isOnceLocation = false//设置持续定位
            mOption.isOnceLocationLatest = false//设置不等待wifi刷新
            // Called on the class rather than on mOption, so the protocol setting is not scoped to
            // this option instance.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)//设置网络请求的协议为HTTP
            mOption.isSensorEnable = false//设置不使用传感器
            mOption.isWifiScan = true //设置开启wifi扫描
            mOption.isLocationCacheEnable = true //设置使用缓存定位
            mOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT//设置逆地理信息的语言为默认语言
            return mOption
        }

    val locationUpLoadBean: LocationUpLoadBean
        get() {
            // Falls back to these fixed values whenever no saved JSON is found; the preference is
            // read again on every access.
            var locationUpLoadBean = LocationUpLoadBean(
                121.450709,
                31.246930,
                "",
                "",
                "",
                "",
                "",
                "",
                1,
                ""
            )
            val upLoadBeanStr = SharedPreferencesUtils.getParam("LocationUpLoadBean", "") as String
            // A blank or missing preference keeps the default bean, so Gson only parses a
            // non-blank string.
            if (upLoadBeanStr.isNotBlank()){
                locationUpLoadBean = GsonUtil.mGson.fromJson(upLoadBeanStr, LocationUpLoadBean::class.java) as LocationUpLoadBean
            }
            return locationUpLoadBean
        }

    fun getMarkerOptions(title: String, mapString: String): MarkerOptions {
        //设置marker
        val mo = MarkerOptions()
        mo.position(LatLngConvertor.baidu2AMap(getSchoolLat(mapString), getSchoolLng(mapString)))
        mo.title(title)
        mo.draggable(true)
        mo.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    MyApplication.getInstance().applicationContext.resources,
                    R.mipmap.map_mark
                )
            )
        )
        // 将Marker设置为贴地显示
        mo.isFlat = true
        return mo
    }

    fun getSchoolLatLng(mapString: String): LatLng {
        try {
            // Any exception from parsing or converting, such as a string with no '|', is caught
            // here and the fixed point below is returned.
            return LatLngConvertor.baidu2AMap(getSchoolLat(mapString), getSchoolLng(mapString))
        } catch (e: Exception) {
            return LatLng(31.246515, 121.454184)
        }

    }

    fun getSchoolLat(mapString: String): Double {
        // Takes the text before the first '|', so "31.2|121.4|x" gives 31.2; with no '|', indexOf
        // returns -1 and substring throws.
        return java.lang.Double.parseDouble(mapString.substring(0, mapString.indexOf("|")))
    }

    fun getSchoolLng(mapString: String): Double {
        // Takes the text between the first and last '|', so "31.2|121.4|x" gives 121.4; with a
        // single '|' the range is reversed and substring throws, and with four fields the slice
        // holds a '|' and parseDouble fails.
        return java.lang.Double.parseDouble(
            mapString.substring(
                mapString.indexOf("|") + 1,
                mapString.lastIndexOf("|")
            )
        )
    }

    /**
     *
     * 获取应用的SHA1值
     */
    fun getSHA1(context: Context): String? {
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName, PackageManager.GET_SIGNATURES
            )
            // Only the first signature is hashed, so the fingerprint covers a single signing
            // certificate.
            val cert = info.signatures[0].toByteArray()
            val md = MessageDigest.getInstance("SHA1")
            val publicKey = md.digest(cert)
            val hexString = StringBuffer()
            for (i in publicKey.indices) {
                // Masking with 0xFF maps a signed byte into 0..255, so byte -1 becomes "FF" rather
                // than a negative hex value.
                val appendString =
                    Integer.toHexString((0xFF and publicKey[i].toInt()).toInt()).toUpperCase(
                        Locale.US
                    )
                // Pads single hex digits, so 10 becomes "0A" and every byte yields exactly two
                // characters.
                if (appendString.length == 1)
                    hexString.append("0")
                hexString.append(appendString)
                hexString.append(":")
            }
            val result = hexString.toString()
            // Drops the trailing colon; a 20-byte SHA1 digest gives 59 characters in the form
            // "AB:CD:...".
            return result.substring(0, result.length - 1)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when the package lookup or the digest algorithm fails; both cases return
        // null.
        return null
    }

    /**
     * 检查 GPS 是否开启
     *
     * @param [context]
     * @return [Boolean]
     */
    fun isLocServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        // Only the GPS provider is checked, so network-based location being on still yields false
        // here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 根据校区名称获取地址
     *
     * @param [campus]
     * @return [String]
     */
    fun getAddress(campus: String): String {
        // 把校区名称与地址放入map中
        val map = HashMap<String, String>()
        var dataList: List<Campus>? = DbUtils.getInstance().campuses

        // With no campus rows the name itself is returned, trimmed.
        if (dataList != null && !dataList.isEmpty()) {
            for (dataBean in dataList) {
                // A campus with an empty address maps to its own name; a later row with the same
                // name overwrites an earlier one.
                map[dataBean.campusName] =
                    if (TextUtils.isEmpty(dataBean.address)) dataBean.campusName else dataBean.address
            }
            // A name missing from the map, or mapped to an empty value, falls back to the trimmed
            // campus name.
            if (!map[campus].isNullOrEmpty()) {
                return map[campus]?.trim().toString()

            } else {
                return campus.trim().toString()
            }
        } else {
            return campus.trim().toString()
        }
    }

    fun convertToLatLng(latLonPoint: LatLonPoint): LatLng? {
        // Copies latitude and longitude in the same order into the map-library type.
        return LatLng(latLonPoint.latitude, latLonPoint.longitude)
    }
}
