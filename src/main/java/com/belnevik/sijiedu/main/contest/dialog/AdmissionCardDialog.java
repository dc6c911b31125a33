/*
 * Shows a loading dialog while it requests the admission card for one id, then hands the parsed
 * card or the error to a host that implements AdmissionCardCallback and closes itself. The id goes
 * into the arguments in newInstance, is read back in onCreate, and the request starts in
 * onActivityCreated, so the dialog must be created through newInstance. Hosts are checked in a
 * fixed order: the activity first, then the parent fragment.
 */
package com.belnevik.sijiedu.main.contest.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.AdmissionCardInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

/**
 * Description: 下载准考证，生成对应的分享图片
 */
public class AdmissionCardDialog extends MyDialog {
    private String id;

    /**
     * Keeping the id in the arguments bundle lets it survive the system recreating the fragment;
     * onCreate reads it back under the same "id" key.
     */
    public static AdmissionCardDialog newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        AdmissionCardDialog fragment = new AdmissionCardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only outside touches are blocked here, so the back key can still cancel the dialog; the
        // request keeps running, and the getContext() checks below drop its result once the
        // fragment is detached.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpUtils.getInstance().getAdmissionCard(id, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A detached fragment has no context, so a late response skips both the callback
                // and the dismiss.
                if (getContext() == null) return;
                LogUtil.d(result);
                AdmissionCardCallback callback = null;
                if (getActivity() instanceof AdmissionCardCallback) {
                    callback = (AdmissionCardCallback) getActivity();
                } else if (getParentFragment() instanceof AdmissionCardCallback) {
                    callback = (AdmissionCardCallback) getParentFragment();
                }
                if (callback != null) {
                    // The parsed card is passed on unchecked; the receiver in ContestFragment
                    // treats a null card as bad data.
                    callback.onAdmissionCardCallback(JsonUtil.getInstance().toObject(result, AdmissionCardInfo.class));
                }
                // The state-loss variant lets the dismiss run even if the host saved its state
                // while the request was in flight.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) return;
                LogUtil.e(ex.getMessage(), ex);
                AdmissionCardCallback callback = null;
                if (getActivity() instanceof AdmissionCardCallback) {
                    callback = (AdmissionCardCallback) getActivity();
                } else if (getParentFragment() instanceof AdmissionCardCallback) {
                    callback = (AdmissionCardCallback) getParentFragment();
                }
                if (callback != null) {
                    callback.onAdmissionCardError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public interface AdmissionCardCallback {
        void onAdmissionCardCallback(AdmissionCardInfo info);

        void onAdmissionCardError(Throwable ex, boolean isOnCallback);
    }
}
