/*
 * Parses a semicolon-separated payment result string and keeps the resultStatus and memo values.
 * Each value is the text inside the braces of its segment. Both fields stay null for a null or
 * empty string, or when no segment starts with that key.
 */
package com.belnevik.sijiedu.main.pay;

import android.text.TextUtils;

import org.xutils.common.util.LogUtil;

public class PayResult
{
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String result)
    {
        if (TextUtils.isEmpty(result))
            return;
        String[] resultParams = result.split(";");

        for (String resultParam : resultParams)
        {
            // Segments are matched by prefix, so when two segments start with the same key the
            // later one overwrites the earlier.
            if (resultParam.startsWith("resultStatus"))
                resultStatus = gatValue(resultParam, "resultStatus");
            if (resultParam.startsWith("memo"))
                memo = gatValue(resultParam, "memo");
        }
    }

    @Override
    public String toString()
    {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * Takes the text between the first "{" and the last "}", so "memo={ok}" gives "ok". A segment
     * with no braces makes substring throw StringIndexOutOfBoundsException.
     */
    private String gatValue(String content, String prefix)
    {
        LogUtil.d("content>"+content.length()+";index>"+content.indexOf("{")+";lastIndex>"+content.lastIndexOf("}"));
        return content.substring(content.indexOf("{") + 1, content.lastIndexOf("}"));

    }

    public String getResultStatus()
    {
        return resultStatus;
    }

    public String getMemo()
    {
        return memo;
    }
}
