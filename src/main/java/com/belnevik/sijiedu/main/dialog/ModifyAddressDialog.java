/*
 * Submits a student's address, from province down to room and zip code, and shows an upload
 * spinner until the reply comes back. The eight values travel from newInstance through the
 * fragment arguments into fields in onCreate. onActivityCreated then passes them in that order to
 * HttpUtils.modifyAddress. A successful reply is parsed into a ResultRet and handed to a
 * ModifyAddressCallback. An error only shows a network-error toast. Either way the dialog then
 * dismisses itself.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.ResultRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

public class ModifyAddressDialog extends MyDialog {
    private String stuId;
    private String province;
    private String city;
    private String area;
    private String street;
    private String houseNumber;
    private String room;
    private String zipCode;

    public static ModifyAddressDialog newInstance(String stuId, String province, String city,
                                                  String area, String street, String houseNumber,
                                                  String room, String zipCode) {
        Bundle bundle = new Bundle();
        bundle.putString("stuId", stuId);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("area", area);
        bundle.putString("street", street);
        bundle.putString("houseNumber", houseNumber);
        bundle.putString("room", room);
        bundle.putString("zipCode", zipCode);

        ModifyAddressDialog modifyAddressDialog = new ModifyAddressDialog();
        modifyAddressDialog.setArguments(bundle);
        return modifyAddressDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A key missing from the arguments reads back as null, and that null is passed straight
        // into the request.
        stuId = getArguments().getString("stuId");
        province = getArguments().getString("province");
        city = getArguments().getString("city");
        area = getArguments().getString("area");
        street = getArguments().getString("street");
        houseNumber = getArguments().getString("houseNumber");
        room = getArguments().getString("room");
        zipCode = getArguments().getString("zipCode");
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.uploading));

        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every value is a String, so this argument order must match modifyAddress's parameter
        // list; a swapped pair would still compile.
        HttpUtils.getInstance().modifyAddress(stuId, province, city, area, street,
                houseNumber, room, zipCode, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A detached fragment skips the callback, the log and the dismiss.
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);

                ModifyAddressDialog.ModifyAddressCallback callback = null;
                // The activity is checked before the parent fragment, the reverse of
                // LoginTimeOutDialog, so when both implement the interface only the activity hears
                // the result.
                if (getActivity() instanceof ModifyAddressDialog.ModifyAddressCallback) {
                    callback = (ModifyAddressDialog.ModifyAddressCallback) getActivity();
                } else if (getParentFragment() instanceof ModifyAddressDialog.ModifyAddressCallback) {
                    callback = (ModifyAddressDialog.ModifyAddressCallback) getParentFragment();
                }

                if (callback != null) {
                    // The reply is parsed only when a callback exists; otherwise it is just
                    // logged.
                    callback.onModifyAddressCallback(JsonUtil.getInstance().toObject(result, ResultRet.class));
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                // Errors are not forwarded to the callback; the user sees this toast and the
                // dialog closes.
                ToastUtils.showLongToast(getContext(), R.string.error_net);
                dismissAllowingStateLoss();
            }
        });
    }

    public interface ModifyAddressCallback {
        void onModifyAddressCallback(ResultRet ret);
    }
}
