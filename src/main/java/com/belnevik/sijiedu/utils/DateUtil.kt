/*
 * Holds date pattern strings and three date helpers. The patterns are instance members of an open
 * class, while the helpers sit in the companion object and use their own literal patterns, so
 * callers need no instance. Each helper builds a fresh SimpleDateFormat per call, so no formatter
 * is shared between threads.
 */
package com.belnevik.sijiedu.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

open class DateUtil {

    /**
     * These pattern values can only be read through a DateUtil instance; the companion functions
     * below do not use them.
     */
    val DATE_FORMAT = "yyyy-MM-dd"
    val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    val FORMAT_YYYY_MM = "yyyy-MM"
    val FORMAT_YYYY = "yyyy"
    val FORMAT_HH_MM = "HH:mm"
    val FORMAT_HH_MM_SS = "HH:mm:ss"
    val FORMAT_MM_SS = "mm:ss"
    val FORMAT_MM_DD_HH_MM = "MM-dd HH:mm"
    val FORMAT_MM_DD_HH_MM_SS = "MM-dd HH:mm:ss"
    val FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm"
    val FORMAT_YYYY2MM2DD = "yyyy.MM.dd"
    val FORMAT_YYYY2MM2DD_HH_MM = "yyyy.MM.dd HH:mm"
    val FORMAT_MMCDD_HH_MM = "MM月dd日 HH:mm"
    val FORMAT_MMCDD = "MM月dd日"
    val FORMAT_YYYYCMMCDD = "yyyy年MM月dd日"

    companion object {

        /**
         * 格式化时间
         * "yyyy-MM-dd HH:mm:ss"
         *
         * @param [date]
         * @return [String]
         */
        fun getCurrentDateStr(date: Date): String? {
            // Uses the device's default locale and time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return simpleDateFormat.format(date)
        }

        /**
         * 获取格式化的时间 '00:00:00'
         *
         * @param [second]
         * @return [String]
         */
        fun getTime(second: Int): String {
            val dateFormat = SimpleDateFormat("HH:mm:ss")
            // UTC keeps the zone offset out, so the millisecond count formats as a plain duration:
            // 3725 gives "01:02:05".
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The 1000L makes the multiplication Long, so large second counts do not overflow Int;
            // hours wrap at 24, so 90000 gives "01:00:00".
            return dateFormat.format(second * 1000L)
        }

        /**
         * 判断现在时间是否早于比较时间
         *
         * @param [nowDate] 现在时间
         * @param [compareDate] 比较时间
         * @return [Boolean]
         */
        fun compareDate(nowDate: String?, compareDate: String?): Boolean {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Stays false when either string fails to parse and when both times are equal, because
            // before() is strict.
            var after = false
            try {
                val nowFormat = format.parse(nowDate)
                val compareFormat = format.parse(compareDate)
                after = nowFormat.before(compareFormat)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return after

        }
    }
}
