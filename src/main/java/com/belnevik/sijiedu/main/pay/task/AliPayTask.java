/*
 * Calls the Alipay SDK's PayTask off the UI thread, passing the order string given as the first
 * execute argument. It returns the SDK's raw result string, or null if the call throws.
 */
package com.belnevik.sijiedu.main.pay.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝 支付任务
 */

public class AliPayTask extends AsyncTask<String, Void, String>
{
    private Activity mActivity;

    public AliPayTask(Activity activity)
    {
        mActivity = activity;
    }

    @Override
    protected String doInBackground(String... infos)
    {
        try
        {
            PayTask alipay = new PayTask(mActivity);
            // The second argument asks the SDK to show its own loading indicator while paying.
            // This call blocks, which is why it runs in doInBackground.
            return alipay.pay(infos[0], true);
        } catch (Exception e)
        {
            // Callers get null on any exception; PayResult accepts null and leaves its fields
            // empty.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
    }
}
