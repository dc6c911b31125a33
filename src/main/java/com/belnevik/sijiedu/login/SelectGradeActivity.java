/*
 * Lists grades loaded from the local database and returns the tapped one to the caller.
 * setupRefreshView reads the list once with pull-to-refresh and load-more switched off, so it
 * never reloads while the screen is open. A tap puts the Grade in the result under its class's
 * simple name, the key that getGrade reads, and finishes.
 */
package com.belnevik.sijiedu.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.OnItemClickListener;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.login.adapter.GradeAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

/**
 * Select grade.
 */

public class SelectGradeActivity extends MyActivity {

    /**
     * Reads the key that createResultData writes; both take it from Grade.class.getSimpleName(),
     * so they stay in step.
     */
    public static Grade getGrade(Intent data) {
        return (Grade) data.getSerializableExtra(Grade.class.getSimpleName());
    }

    private Intent createResultData(Grade grade) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Grade.class.getSimpleName(), grade);
        data.putExtras(bundle);
        return data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_view);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_refresh);
        ll.setVisibility(View.VISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setTitle(R.string.select_grade);
        setupRefreshView();
    }

    private void setupRefreshView() {
        SwipeRefreshLayout mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);// 设置是否开启上拉加载更多

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // The grades are fetched before the adapter is built, and the full list is logged as JSON.
        List<Grade> grades = DbUtils.getInstance().getGrades();
        LogUtil.e(JsonUtil.getInstance().toJson(grades));
        GradeAdapter adapter = new GradeAdapter(getContext(), grades);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<Grade>() {
            @Override
            public void onListItemClick(Grade grade, int position) {
                LogUtil.d(JsonUtil.getInstance().toJson(grade));
                // Each tap sets RESULT_OK and starts finishing, so the caller gets the grade from
                // the tap that finished the screen.
                setResult(RESULT_OK, createResultData(grade));
                ActivityCompat.finishAfterTransition(SelectGradeActivity.this.getActivity());
            }
        });
    }
}
