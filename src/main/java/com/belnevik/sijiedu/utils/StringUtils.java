/*
 * Null- and blank-tolerant string helpers, plus add and subtract for doubles that avoid binary
 * rounding. Blank means null or only whitespace after trim. The fallback helpers return their
 * replacement for blank input and the original, untrimmed string otherwise.
 */
package com.belnevik.sijiedu.utils;

import java.math.BigDecimal;
import java.util.List;

public class StringUtils {

    public static boolean isStrEmpty(String str) {
        return str == null || str.trim().equals("");
    }

    public static String getErrStrEmpty(String s) {
        if (s == null || s.trim().equals("")) {
            return "-1";
        } else {
            return s;
        }
    }

    public static String getDefStrEmpty(String s, String rep) {
        if (s == null || s.trim().equals("")) {
            return rep;
        } else {
            return s;
        }
    }

    /**
     * Appends back only to non-blank input, so ("5", "-", "kg") gives "5kg" and ("  ", "-", "kg")
     * gives "-".
     */
    public static String getDefSpanStrEmpty(String s, String rep, String back) {
        if (s == null || s.trim().equals("")) {
            return rep;
        } else {
            return s + back;
        }
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Also maps the literal text "null", in any letter case, to an empty string.
     */
    public static String getString(String str) {
        if (str == null || "null".equalsIgnoreCase(str))
            return "";
        return str;
    }

    public static String getString(Object object) {
        if (object == null || "null".equalsIgnoreCase(object.toString()))
            return "";
        return object.toString();
    }

    /**
     * Goes through BigDecimal built from each value's decimal string, so 0.1 + 0.2 yields 0.3
     * instead of 0.30000000000000004. A null argument throws.
     */
    public static Double add(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }
    /**
     * Uses the same string-based BigDecimal route, so 1.0 - 0.9 gives 0.1 rather than
     * 0.09999999999999998.
     */
    public static double sub(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
