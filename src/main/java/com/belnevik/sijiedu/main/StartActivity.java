package com.belnevik.sijiedu.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.base.utils.SharedPreferencesUtils;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyApplication;
import com.belnevik.sijiedu.constant.Constant;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.BaseInfo;
import com.belnevik.sijiedu.entity.School;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.PrivateDialog;

import java.util.List;

/**
 * The launcher. On the first run it asks for consent to the user agreement and privacy policy
 * (refusing leaves the app); then it loads the base data into the local database (the server's
 * cities, areas, campuses, seasons, grades and subjects; the bundled school list once) and opens
 * the main screen.
 */
public class StartActivity extends AppCompatActivity implements PrivateDialog.OnMenuClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        DataUtils.getInstance().addStartCount();
        if (DataUtils.getInstance().getFirstOpean()) {
            PrivateDialog dialog = new PrivateDialog();
            dialog.setMOnMenuClickListener(this);
            dialog.show(getSupportFragmentManager(), PrivateDialog.class.getSimpleName());
        } else {
            loadBaseData();
        }
    }

    @Override
    public void refuse() {
        finish();
    }

    @Override
    public void ensure() {
        agree();
        loadBaseData();
    }

    /** The user's consent: remembered, so later starts skip the notice, and handed to the map SDK. */
    public static void agree() {
        SharedPreferencesUtils.setParam(Constant.AGREE_PRIVATE_PROTOCOL, true);
        DataUtils.getInstance().saveFirstOpean(false);
        MyApplication.Companion.getInstance().applyPrivacyConsent();
    }

    private void loadBaseData() {
        new Thread(() -> {
            BaseInfo baseInfo = JsonUtil.getInstance().toObject2(HttpUtils.getInstance().getBaseInfo(), BaseInfo.class);
            if (baseInfo != null && baseInfo.getInfo() != null) {
                DbUtils.getInstance().saveBaseInfo(baseInfo.getInfo());
                DataUtils.getInstance().saveOpenJMSignup(baseInfo.getInfo().isOpenJMSignup());
                DataUtils.getInstance().saveOpenJmjpcxDispname(baseInfo.getInfo().getOpenJmjpcxDispname());
            }
            List<School> schools = DbUtils.getInstance().getSchools();
            if (schools == null || schools.isEmpty()) {
                DbUtils.getInstance().saveOrUpdateSchool(JsonUtil.getInstance().toSchool(Tools.getSchoolJson(this)));
            }
            runOnUiThread(() -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            });
        }).start();
    }
}
