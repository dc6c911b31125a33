/*
 * Lets the user change their area, meaning a city and a district. The list shows the districts
 * that DbUtils holds for one city looked up by name. Three things open ModifyAreaDialog with a
 * city and district: picking a list row, tapping the location text once it carries both tags, and
 * returning OK from the select-area screen for TO_AREA. The dialog reports back through
 * ModifyAreaCallback. When the flag is "1", the area is saved through DataUtils, RESULT_OK is set
 * and the screen closes.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Area;
import com.belnevik.sijiedu.entity.City;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.main.mine.adapter.AreaAdapter;
import com.belnevik.sijiedu.main.mine.dialog.ModifyAreaDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 修改区域
 */

public class ModifyAreaActivity extends MyActivity implements ModifyAreaDialog.ModifyAreaCallback {

    /**
     * Request code that onActivityResult matches to read the Area sent back by SelectAreaActivity.
     */
    public static final int TO_AREA = 0xC9;
    private TextView locationTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_area);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        setupLocationView();
        setupListView();
    }

    private void setupLocationView() {
        locationTV = (TextView) findViewById(R.id.tv_modify_area_location);
        locationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city and district are stored as view tags under the ids R.string.city and
                // R.string.district. Taps do nothing until both tags are set.
                if (locationTV.getTag(R.string.city) != null && locationTV.getTag(R.string.district) != null) {
                    String city = locationTV.getTag(R.string.city).toString();
                    String district = locationTV.getTag(R.string.district).toString();
                    LogUtil.d(city + district);
                    ModifyAreaDialog.newInstance(city, district).show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    private void setupListView() {
        ListView listView = (ListView) findViewById(R.id.lv_modify_area);
        // getCity's result is dereferenced at once, so the city with this name must exist in the
        // local database. Its getCity() value is then the key used to load the area list.
        City city = DbUtils.getInstance().getCity("上海");
        List<Area> areas = DbUtils.getInstance().getAreas(city.getCity());
        AreaAdapter areaAdapter = new AreaAdapter(this, areas);
        areaAdapter.setOnAreaSelectedListener(new AreaAdapter.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area) {
                // Each row passes its own city and region straight to the dialog, so choosing a
                // row is enough to start the change.
                ModifyAreaDialog.newInstance(area.getCity(), area.getRegion()).show(getSupportFragmentManager(), "");
            }
        });
        listView.setAdapter(areaAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped before the switch, so
        // SelectAreaActivity.getArea runs only on intents that came back OK.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case TO_AREA:
                Area area = SelectAreaActivity.getArea(data);
                ModifyAreaDialog.newInstance(area.getCity(), area.getRegion()).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onModifyAreaCallback(ResultInfo resultInfo, String city, String district) {
        // A null result gives the data-error toast. Flag "1" means success. Flag "2" shows the
        // server message as a long toast and keeps the screen open. Any other flag does nothing.
        if (resultInfo == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(resultInfo.getFlag(), "1")) {
            ToastUtils.showShortToast(getContext(), resultInfo.getMsg());
            // Saves the city and district passed back with the callback. setResult comes before
            // finishAfterTransition so the caller receives RESULT_OK.
            DataUtils.getInstance().saveArea(city, district);
            setResult(RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        } else if (TextUtils.equals(resultInfo.getFlag(), "2")) {
            ToastUtils.showLongToast(getContext(), resultInfo.getMsg());
        }
    }

    @Override
    public void onModifyAreaError(Throwable ex, boolean isOnCallback) {
        // On a network failure only a toast is shown, and the user can pick an area again.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }
}
