/*
 * Builds styled Spannable text for TextViews by wrapping a string in a SpannableString and
 * attaching size, color or strikethrough spans over computed character ranges. Each method stands
 * alone and returns a new Spannable, and colors are resolved from a resource id through
 * ContextCompat. All spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge of
 * a range is not styled.
 */
package com.belnevik.sijiedu.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import org.xutils.common.util.LogUtil;

public class SpannableUtils {

    /**
     * Scales and colors the half-open range from start to end, with both spans covering the same
     * range. For example, text "Total 120" with start 6 and end 9 enlarges and colors "120". start
     * and end must lie within text or setSpan throws.
     */
    public static Spannable build(Context context, String text, int start, int end, float
            relativePindblm, int colorRes) {
        Spannable result = new SpannableString(text);
        result.setSpan(new RelativeSizeSpan(relativePindblm), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Strikes out the count's digits plus one more character, then enlarges by 1.6 and colors from
     * there up to three characters before the text1 suffix. Example: countSum 100, text1 "ab" and
     * a text of length 12 strike the range 0 to 4 and style the range 4 to 7.
     */
    public static Spannable buildDelete(Context context, int countSum, int countCome, String text, String text1,
                                        int relativePindblm, int colorRes) {
        Spannable result = new SpannableString(text);
        result.setSpan(new StrikethroughSpan(), 0, String.valueOf(countSum).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new RelativeSizeSpan(1.6f), String.valueOf(countSum).length() + 1, text.length() - text1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), String.valueOf(countSum).length() + 1, text.length() - text1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Same styling as the first build overload, but the range runs from start to the end of text.
     */
    public static Spannable build(Context context, String text, int start, float relativePindblm, int colorRes) {
        Spannable result = new SpannableString(text);
        result.setSpan(new RelativeSizeSpan(relativePindblm), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Colors only the first occurrence of each entry in spans and skips entries absent from text.
     * An exception for one entry is logged, and the loop goes on to the remaining entries.
     */
    public static Spannable build(Context context, String text, String[] spans, int colorRes) {
        Spannable result = new SpannableString(text);
        for (String span : spans) {
            if (!text.contains(span)) {
                continue;
            }
            try {
                result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), text.indexOf(span), text.indexOf(span) + span.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Enlarges the first checkString.length() characters of text by 1.6. checkString is used only
     * for its length, so it must be no longer than text.
     */
    public static Spannable buildCapitalizesFirst(Context context, String checkString, String text) {
        Spannable result = new SpannableString(text);
        result.setSpan(new RelativeSizeSpan(1.6f), 0, checkString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
