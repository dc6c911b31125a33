/*
 * Shows a list of ClassGroup items passed in by the caller. getExtras stores them as a parcelable
 * list under "classGroups", and onCreate reads the same key back from the intent. It then hands
 * the list to a ClassGroupAdapter on the list view.
 */
package com.belnevik.sijiedu.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ClassGroup;
import com.belnevik.sijiedu.main.adapter.ClassGroupAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ClassGroupActivity extends MyActivity {

    public static Bundle getExtras(ArrayList<ClassGroup> classGroups) {
        Bundle bundle =new Bundle();
        // The key must match the one onCreate reads.
        bundle.putParcelableArrayList("classGroups", classGroups);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_group);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // If the intent lacks this key, the list passed on is null.
        setupListView(getIntent().getParcelableArrayListExtra("classGroups"));
    }

    private void setupListView(List<ClassGroup> classGroups) {
        // Logs the received list as JSON before it is displayed.
        LogUtil.d(JsonUtil.getInstance().toJson(classGroups));
        ListView listView = (ListView) findViewById(R.id.lv_class_group);
        ClassGroupAdapter adapter = new ClassGroupAdapter(getContext(), classGroups);
        listView.setAdapter(adapter);


    }
}
