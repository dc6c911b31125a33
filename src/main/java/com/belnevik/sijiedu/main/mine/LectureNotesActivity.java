/*
 * Fetches the user's class-change records from the server and shows them either as a list or as an
 * empty-state view. onCreate hides the loading view and calls refresh(). refresh() requests the
 * list through HttpUtils and parses the JSON reply into LectureSelectInfo. A reply whose result is
 * "success" goes to setupListView, which fills a new LectureNotesAdapter or shows the empty view
 * when there are no records. Pull-to-refresh and a return for request code 1 both run refresh()
 * again.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.LectureSelectInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.LectureNotesAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 调课记录
 */

public class LectureNotesActivity extends MyActivity implements OnRefreshListener {

    private LectureNotesAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout emptyIV;
    private List<String> mlist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_course2);
        initTitle("调课记录", true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        emptyIV = (RelativeLayout) findViewById(R.id.iv_history_course);
        findViewById(R.id.loading).setVisibility(View.GONE);
        mlist.add("1");
        mlist.add("2");
        refresh();
    }

    /**
     * Picks the state from the size of info.getList(). With one or more records it shows the swipe
     * layout and hides the empty view. With zero records it does the reverse. The refresh listener
     * is registered only in the non-empty branch, so pull-to-refresh works only after a non-empty
     * list has been shown. Turning off load-more leaves the pull-down gesture as the only way to
     * reach onRefresh.
     */
    private void setupListView(LectureSelectInfo info) {
        if (info.getList().size() > 0) {
            emptyIV.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setLoadMoreEnabled(false);

            ListView listView = (ListView) findViewById(R.id.swipe_target);
            // Each successful load builds a new adapter and puts it on the ListView in place of
            // the one from the previous load.
            mAdapter = new LectureNotesAdapter(getContext());
            listView.setAdapter(mAdapter);
            mAdapter.refresh(info.getList());
        } else {
            emptyIV.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }

    }

    private void refresh() {
        HttpUtils.getInstance().getLectureList(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Skips all view work when getContext() returns null, so a reply that arrives late
                // does not touch the views.
                if (getContext() == null) return;
                LogUtil.d(result);
                // The spinner and the loading view are cleared before parsing, so they stop
                // whatever the reply contains.
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
                LectureSelectInfo info = JsonUtil.getInstance().toObject(result, LectureSelectInfo.class);
                // There are three outcomes. A reply that cannot be parsed (null) gives the generic
                // data-error toast. Result "success" renders the records. Any other result shows
                // the server's msg, and the current list or empty view stays as it was.
                if (info == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                } else if (TextUtils.equals(info.getResult(), "success")) {
                    setupListView(info);
                } else {
                    ToastUtils.showShortToast(getContext(), info.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) return;
                LogUtil.e(ex.getMessage(), ex);
                // On a network failure only the spinner and the loading view are cleared. The list
                // or empty view stays as it was and no message is shown.
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so any return for request code 1
        // reloads the list.
        if (requestCode == 1) {
            onRefresh();
        }
    }
}
