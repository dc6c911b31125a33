/*
 * Shows the areas of one city in a list. Callers pass the city through getExtras and read a chosen
 * area back with getArea from a result built by createResultData. The keys "city" and "area" must
 * match across these helpers and onCreate.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Area;
import com.belnevik.sijiedu.entity.City;
import com.belnevik.sijiedu.main.mine.adapter.AreaAdapter;

import java.util.List;

public class SelectAreaActivity extends MyActivity {


    public static Bundle getExtras(City city) {
        Bundle extras = new Bundle();
        extras.putSerializable("city", city);
        return extras;
    }

    public static Area getArea(Intent data) {
        return (Area) data.getSerializableExtra("area");
    }

    public static Intent createResultData(Area area) {
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("area", area);
        data.putExtras(extras);
        return data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // Read with the same "city" key getExtras writes, so the activity must be started with
        // those extras.
        City city = (City) getIntent().getSerializableExtra("city");

        setupListView(city);
    }

    private void setupListView(City city) {
        ListView listView = (ListView) findViewById(R.id.lv_select_area);
        // Areas come from the local database, queried by the city's getCity value.
        List<Area> areas = DbUtils.getInstance().getAreas(city.getCity());
        listView.setAdapter(new AreaAdapter(this, areas));
    }
}
