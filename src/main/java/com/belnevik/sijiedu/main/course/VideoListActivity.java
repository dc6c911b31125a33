/*
 * Lists the files of one Answer.Item and opens each one in a viewer picked by the item's type. The
 * item arrives serialized under its class simple name. setupListView feeds its file list to a
 * FileInfoAdapter, whose click listener routes the tapped file.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.main.WebViewActivity;
import com.belnevik.sijiedu.main.course.adapter.FileInfoAdapter;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class VideoListActivity extends MyActivity {
    private Answer.Item item;
    /**
     * The key used here must match the one onCreate reads back.
     */
    public static Bundle getExtras(Answer.Item item) {
        Bundle b = new Bundle();
        b.putSerializable(Answer.Item.class.getSimpleName(), item);
        return b;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        item = (Answer.Item) getIntent().getSerializableExtra(Answer.Item.class.getSimpleName());
        initTitle("课前视频", true);
        setupListView();

    }

    private void setupListView() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh and load-more are both turned off, since the list only shows the files
        // already held in the item.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(false);

        ListView listView = (ListView) findViewById(R.id.swipe_target);
        FileInfoAdapter adapter = new FileInfoAdapter(getContext(), item.getFileList());
        adapter.setOnListItemClickListener(new MyBaseAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(Object data, int position) {

                // The adapter was built from item.getFileList(), so each clicked data object is
                // cast to FileInfo.
                RegisterCourseRet.Detail.Solution.FileInfo info = (RegisterCourseRet.Detail.Solution.FileInfo)data;
                // item.getType() is used as a string resource id. Its text is compared with the
                // known type labels in order, and a type matching none of them falls through to
                // the audio player.
                if (getString(item.getType()).equals(getString(R.string.vip_video))) {//会员视频
                    startActivity(new Intent(getContext(), VideoActivity.class)
                            .putExtras(VideoActivity.getExtras(info.getName(), info.getPath())));
                } else if (getString(item.getType()).equals(getString(R.string.cloud_video))){//云课堂视频
                    // Cloud-class videos pass the file name and path as "title" and "url" extras.
                    Intent intent = new Intent(getContext(), CloudViewActivity.class);
                    intent.putExtra("title",info.getName());
                    intent.putExtra("url",info.getPath());
                    startActivity(intent);
                } else if (getString(item.getType()).equals(getString(R.string.before_class))){
                    // Before-class files also open in CloudViewActivity, but with the Bundle built
                    // by WebViewActivity.getExtras instead of explicit title and url extras.
                    startActivity(new Intent(VideoListActivity.this, CloudViewActivity.class)
                            .putExtras(WebViewActivity.getExtras(info.getName(), info.getPath())));
                }
                else {//音频
                    // Audio gets the same "title" and "url" extras as the cloud-class branch.
                    Intent intent = new Intent(VideoListActivity.this, AudioChildActivity.class);
                    intent.putExtra("title",info.getName());
                    intent.putExtra("url",info.getPath());
                    startActivity(intent);
                }
            }
        });
        listView.setAdapter(adapter);
    }
}
