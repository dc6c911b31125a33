/*
 * Lists the notices of one contest, loaded once from the server when the fragment's activity is
 * created. The contest comes through the arguments, the views are bound in onCreateView, and
 * onActivityCreated builds the adapter before it starts the request. That order matters because
 * the success handler writes into the adapter. The swipe layout only serves as a container, since
 * both pull-to-refresh and load-more are switched off.
 */
package com.belnevik.sijiedu.main.contest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.ContestNoticeRet;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

/**
 * Description: 赛事通知
 */
public class ContestNoticeFragment extends MyFragment {
    private MyContestRet.TimeLine.Contest mContest;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NoticeAdapter mAdapter;
    private ListView mListView;

    public static ContestNoticeFragment newInstance(MyContestRet.TimeLine.Contest contest) {
        Bundle args = new Bundle();
        args.putSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName(), contest);
        ContestNoticeFragment fragment = new ContestNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContest = (MyContestRet.TimeLine.Contest) getArguments().getSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contest_details_notice, container, false);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        mListView = rootView.findViewById(R.id.swipe_target);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupSwipeRefreshLayout();
        // Must follow setupSwipeRefreshLayout, because the response handler calls mAdapter.refresh
        // and would fail on a null adapter.
        refresh();
    }

    private void setupSwipeRefreshLayout() {
        // Both gestures are off, so the user can never reload the list; only the refresh() call at
        // startup fills it.
        mSwipeRefreshLayout.setRefreshEnabled(false);
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
        mAdapter = new NoticeAdapter(getContext());
        mListView.setAdapter(mAdapter);
    }

    private void refresh() {
        // Notices are fetched by the contest's id, not by its order id as the admission card is.
        HttpUtils.getInstance().getContestNotice(mContest.getId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) return;
                LogUtil.d(result);
                ContestNoticeRet contestNoticeRet = JsonUtil.getInstance().toObject(result, ContestNoticeRet.class);
                // The list is replaced only when the body parses and ret equals "success";
                // otherwise the adapter keeps whatever it held before.
                if (contestNoticeRet != null && TextUtils.equals(contestNoticeRet.getRet(), "success")) {
                    mAdapter.refresh(contestNoticeRet.getNotice());
                }
                // The refreshing state is cleared on success and on error alike, as long as the
                // fragment is still attached.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Adapter over notice entries that reuses row views: a row is inflated only when the list
     * offers no recycled view, and its ViewHolder is stored in the view's tag.
     */
    private class NoticeAdapter extends MyBaseAdapter<ContestNoticeRet.Info> {

        public NoticeAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_contest_notice, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row already carries its holder, so the three views are not looked up
                // again.
                holder = (ViewHolder) convertView.getTag();
            }
            bindView(position, holder);
            return convertView;
        }

        private void bindView(int position, ViewHolder holder) {
            // getItem returns a plain object, so it is cast back to the notice entry type before
            // binding.
            ContestNoticeRet.Info info = (ContestNoticeRet.Info) getItem(position);
            holder.titleTV.setText(info.getTitle());
            holder.timeTV.setText(info.getTime());
            holder.contentTV.setText(info.getContent());
        }

        /**
         * Holds the title, time and content views of one row, so binding only has to set text.
         */
        class ViewHolder {
            TextView titleTV, timeTV, contentTV;

            public ViewHolder(View rootView) {
                titleTV = rootView.findViewById(R.id.tv_contest_notice_title);
                timeTV = rootView.findViewById(R.id.tv_contest_notice_time);
                contentTV = rootView.findViewById(R.id.tv_contest_notice_content);
            }
        }
    }
}
