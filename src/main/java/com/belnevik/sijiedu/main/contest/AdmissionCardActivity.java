/*
 * Shows the admission-card screen for one contest registration, which arrives as a serialized
 * RegisterContestRet.Detail in the intent extras. onCreate reads that detail and passes it to
 * initViews, which fills in the campus address from the local database and decides whether the
 * download button appears. Pressing the button opens AdmissionCardDialog, whose outcome comes back
 * through onAdmissionCardCallback or onAdmissionCardError. A flag of "1" opens SharePicActivity
 * with the returned URL; a flag of "0", a null result or an error only shows a toast.
 */
package com.belnevik.sijiedu.main.contest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.AdmissionCardInfo;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.RegisterContestRet;
import com.belnevik.sijiedu.main.SharePicActivity;
import com.belnevik.sijiedu.main.contest.dialog.AdmissionCardDialog;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.List;

public class AdmissionCardActivity extends MyActivity implements AdmissionCardDialog.AdmissionCardCallback {

    /**
     * Packs the detail under the key "detail", the same key onCreate reads back, so callers should
     * start this activity with these extras.
     */
    public static Bundle getExtras(RegisterContestRet.Detail detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", detail);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_card);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        RegisterContestRet.Detail detail =
                (RegisterContestRet.Detail) getIntent().getSerializableExtra("detail");
        initViews(detail);
    }

    private void initViews(final RegisterContestRet.Detail detail) {
        TextView tv = (TextView) findViewById(R.id.tv_admission_card_address);
        // The address shows only when the order exists, its campus name is non-empty and the
        // lookup by that name finds at least one campus, and the first match supplies the address.
        // Every other case uses INVISIBLE, which hides the text but keeps its space in the layout.
        if (detail.getOrder() != null&&!TextUtils.isEmpty(detail.getOrder().getCampus())) {
            List<Campus>campuses= DbUtils.getInstance().getCampusesByName(detail.getOrder().getCampus());
            if (campuses != null && !campuses.isEmpty()) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(getString(R.string.address, campuses.get(0).getAddress()));
            }
            else {
                tv.setVisibility(View.INVISIBLE);
            }

        }
        else {
            tv.setVisibility(View.INVISIBLE);
        }
        Button btn = (Button) findViewById(R.id.btn_admission_card_download);
        // The button appears only when the contest's download flag equals "是" and the score has a
        // non-empty number. TextUtils.equals treats a null flag as unequal, so a missing flag also
        // hides the button with GONE.
        if (TextUtils.equals(detail.getContest().getCanDownloadTicket(), "是")&&detail.getScore() != null && !TextUtils.isEmpty(detail.getScore()
                .getNumber())) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an order id the dialog still opens, with an empty string as the id.
                    if (detail.getOrder() != null && !TextUtils.isEmpty(detail.getOrder().getId())) {
                        AdmissionCardDialog.newInstance(detail.getOrder().getId())
                                .show(getSupportFragmentManager(), "");
                    }
                    else {
                        AdmissionCardDialog.newInstance("")
                                .show(getSupportFragmentManager(), "");
                    }
                }
            });
        }
        else {
            btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdmissionCardCallback(AdmissionCardInfo info) {
        // Only the flags "0" and "1" are handled, and any other flag value does nothing.
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        }
        else if (TextUtils.equals(info.getFlag(), "0")) {
            ToastUtils.showShortToast(getContext(), info.getMsg());
        }
        else if (TextUtils.equals(info.getFlag(), "1")) {
            startActivity(new Intent(this, SharePicActivity.class)
                    .putExtras(SharePicActivity.getExtras(info.getUrl())));
        }
    }

    @Override
    public void onAdmissionCardError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_data);
    }


}
