/*
 * Checks whether a campus and grade are accepted for a contest, behind a loading dialog that
 * cannot be closed. The three values go into the arguments in newInstance, are read back in
 * onCreate, and the request starts in onActivityCreated. The parsed BaseRet or the error goes to
 * the callback supplied by the base dialog, after which the dialog removes itself.
 */
package com.belnevik.sijiedu.main.contest.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

/**
 * Description: 校验赛事校区
 */
public class CheckCampusDialog extends MyDialog {
    private int contestId;
    private String campus, grade;

    /**
     * The contest id is stored as an int under "contestId"; onCreate must read it with the same
     * key and type, or it gets 0.
     */
    public static CheckCampusDialog newInstance(int contestId, String campus, String grade) {
        Bundle args = new Bundle();
        args.putInt("contestId", contestId);
        args.putString("campus", campus);
        args.putString("grade", grade);
        CheckCampusDialog fragment = new CheckCampusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contestId = getArguments().getInt("contestId");
        campus = getArguments().getString("campus");
        grade = getArguments().getString("grade");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        // With cancel disabled as well as outside touches, the back key cannot close the dialog,
        // so it stays until a response arrives.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpUtils.getInstance().checkContestCampus(contestId, campus, grade, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) return;
                LogUtil.d(result);
                // Parsing happens here, so the callback receives a BaseRet instead of raw text;
                // judging its contents is left to the receiver.
                BaseRet baseRet = JsonUtil.getInstance().toObject(result, BaseRet.class);
                // The callback is fetched when the response arrives, not stored earlier, so it
                // reflects whichever host is attached at that moment.
                BaseCallback baseCallback = getBaseCallback();
                if (baseCallback != null) {
                    baseCallback.onSuccess(baseRet);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Same detached check as in onSuccess: with no context, neither the callback nor
                // the dismiss runs.
                if (getContext() == null) return;
                BaseCallback baseCallback = getBaseCallback();
                if (baseCallback != null) {
                    baseCallback.onError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
