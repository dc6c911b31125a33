/*
 * Gathers what the payment screen needs into one PrePayInfo: the student's vouchers, the fund
 * balance and, when enrollment ids are given, the upcoming vouchers. The calls are blocking HTTP
 * requests run one after another on an AsyncTask worker thread, behind a spinner the user cannot
 * close. The newInstance overloads reduce the enrollment ids to one comma-joined string. That
 * string travels through the arguments and then becomes the second AsyncTask parameter.
 * onPostExecute hands the combined result to the activity if it implements PayInfoCallback, then
 * dismisses the dialog.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BalanceRet;
import com.belnevik.sijiedu.entity.ComingVoucherRet;
import com.belnevik.sijiedu.entity.PrePayInfo;
import com.belnevik.sijiedu.entity.VoucherInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class PayInfoDialog extends MyDialog {

    private String studentId;
    private String enrollId;

    public static PayInfoDialog newInstance(String studentId){
        // An empty enrollment id makes doInBackground skip the upcoming-voucher request.
        return newInstance(studentId, "");
    }

    public static PayInfoDialog newInstance(String studentId, String[] enrollIds){
        // Joins with commas and no trailing separator: {"a","b","c"} gives "a,b,c", {"a"} gives
        // "a", and an empty array gives "", the same as the one-argument overload.
        String enrollId = "";
        for (int i = 0; i < enrollIds.length; i++){
            enrollId += enrollIds[i];
            if (i < enrollIds.length - 1){
                enrollId += ",";
            }
        }
        return newInstance(studentId, enrollId);
    }

    public static PayInfoDialog newInstance(String studentId, String enrollId){
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("enrollId", enrollId);
        PayInfoDialog dialog = new PayInfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        studentId = getArguments().getString("studentId");
        enrollId = getArguments().getString("enrollId");
        if (!TextUtils.isEmpty(enrollId)){
            LogUtil.d(enrollId);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // HttpUtils returns these response bodies directly rather than through a callback, so they
        // must run off the main thread; strings[0] is studentId and strings[1] is enrollId, in the
        // order passed to execute.
        new AsyncTask<String, Void, PrePayInfo>() {

            @Override
            protected PrePayInfo doInBackground(String... strings) {
                PrePayInfo info = new PrePayInfo();
                String vouchersJson = HttpUtils.getInstance().getVouchers(strings[0]);
                VoucherInfo body = JsonUtil.getInstance().toObject(vouchersJson, VoucherInfo.class);
                // Voucher data is kept only when it parsed and its result equals "success";
                // otherwise that part of PrePayInfo is left unset.
                if (body != null && TextUtils.equals("success", body.getResult())){
                    info.setVoucherInfo(body);
                }

                String fundJson = HttpUtils.getInstance().getFund(strings[0]);
                BalanceRet balanceRet = JsonUtil.getInstance().toObject(fundJson, BalanceRet.class);
                // The balance is stored without any result check, unlike the two voucher
                // responses.
                info.setFundInfo(balanceRet);

                if (!TextUtils.isEmpty(strings[1])){
                    String comingVoucherJson = HttpUtils.getInstance().getComingVouchers(strings[0], strings[1]);
                    ComingVoucherRet voucherRet = JsonUtil.getInstance().toObject(comingVoucherJson, ComingVoucherRet.class);
                    if (voucherRet != null && TextUtils.equals(voucherRet.getResult(), "success")){
                        info.setVouchers(voucherRet.getList());
                    }
                }
                return info;
            }

            @Override
            protected void onPostExecute(PrePayInfo prePayInfo) {
                super.onPostExecute(prePayInfo);
                // The task can finish after the dialog is detached; in that case nothing is
                // delivered and the dialog is not dismissed here.
                if (getContext() == null){
                    return;
                }
                // Only the activity is checked, not a parent fragment, yet the dialog is dismissed
                // either way.
                if (getActivity() instanceof PayInfoCallback ){
                    ((PayInfoCallback) getActivity()).onPayInfoCallback(prePayInfo);
                }
                dismissAllowingStateLoss();
            }
        }.execute(studentId, enrollId);
    }

    public interface PayInfoCallback{
        void onPayInfoCallback(PrePayInfo info);
    }
}
