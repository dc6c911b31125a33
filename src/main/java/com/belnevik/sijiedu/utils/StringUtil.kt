/*
 * Flattens lists and maps into delimited strings, with ListToString and MapToString calling each
 * other for nested values, and adds index-based helpers for dot positions, grade names and version
 * names. Commas end list elements and nested-value keys, bars end map entries, and an equals sign
 * joins a key to a plain value.
 */
package com.belnevik.sijiedu.utils

object StringUtil {
    private var SEP1 = ","
    private var SEP2 = "|"
    private var SEP3 = "="

    /**
     * Each kept element is followed by a comma, the last one too, so [1, [2, 3]] gives "1,2,3,,";
     * a null or empty list gives an empty string, and skipped elements add no separator.
     */
    fun ListToString(list: List<*>?): String {
        val sb = StringBuffer()
        if (list != null && list.size > 0) {
            for (i in list.indices) {
                if (list[i] == null || list[i] === "") {
                    continue
                }
                // 如果值是list类型则调用自己
                if (list[i] is List<*>) {
                    sb.append(ListToString(list[i] as List<*>))
                    sb.append(SEP1)
                } else if (list[i] is Map<*, *>) {
                    sb.append(MapToString(list[i] as Map<*, *>))
                    sb.append(SEP1)
                } else {
                    sb.append(list[i])
                    sb.append(SEP1)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Description:将传入的map按照一定的规则转换成字符串
     *
     * @param map
     * @return 转换后的字符串
     */
    fun MapToString(map: Map<*, *>): String {
        // Entries follow the map's key order, so {a=1, b=[2]} gives "a=1|b,2,|"; null keys are
        // skipped, but a null value under a non-null key reaches value!! and throws.
        val sb = StringBuffer()
        val it = map.keys.iterator()
        while (it.hasNext()) {
            val key = it.next()
            if(key == null){
                continue
            }
            val value = map[key]
            if (value is List<*>) {
                sb.append(key.toString() + SEP1
                        + ListToString(value))
                sb.append(SEP2)
            } else if (value is Map<*, *>) {
                sb.append(key.toString() + SEP1
                        + MapToString(value))
                sb.append(SEP2)
            } else {
                sb.append(key.toString() + SEP3
                        + value!!.toString())
                sb.append(SEP2)
            }
        }
        return sb.toString()
    }

    //返回字符串出现ciShu,位置的下个位置
    fun getPosition(str:String,ciShu:Int):Int{
        // Returns the index just after the ciShu-th dot: for "1.2.3" and 2 the second dot is at
        // index 3, giving 4; with too few dots it returns 1.
        var pos=0
        var ci=0
        for (ch in str.toCharArray()){
            if(ch=='.'){
                ci++
            }
            if(ci==ciShu){
                return pos+1
            }
            pos++
        }
        return 1
    }

    fun ifSubGrade(grade:String):Boolean{
        if(grade.contains("年")&&grade.length>2){
            return true
        }
       return false
    }

    //去掉年级名称中的第二个字符
    fun getSubGrade(grade:String):String{
        // Needs at least two characters; "ABCD" becomes "ACD".
        var g=grade.substring(0,1)
        var s=grade.substring(2,grade.length)
        return g+s
    }

    //处理版本号
    fun updateVersionName(versionName:String):String{
        // Drops the last two characters, so "1.2.3" becomes "1.2"; input shorter than two
        // characters throws.
        return versionName.substring(0,versionName.length-2)
    }
}
