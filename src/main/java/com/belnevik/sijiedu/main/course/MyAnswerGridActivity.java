/*
 * Shows the items of one Answer, passed in through the intent, as a four-column grid and acts on a
 * tapped item according to its type. getExtras builds the bundle that onCreate reads back under
 * the same key, and onCreate must read mAnswer before setupGridView, which builds the adapter from
 * it. Homework and quiz items are only logged. Video explanations copy their password to the
 * clipboard and open the web video screen. The two VIP types open a PDF list or a video list.
 */
package com.belnevik.sijiedu.main.course;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.main.course.adapter.MyAnswerGridAdapter;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class MyAnswerGridActivity extends MyActivity
{
	private Answer mAnswer;

	/**
	 * The key is the simple class name of Answer, the same key onCreate reads, so the two must
	 * stay in step.
	 */
	public static Bundle getExtras(Answer answer)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(Answer.class.getSimpleName(), answer);
		return bundle;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.refresh_grid);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);

		toolbar.setNavigationIcon(R.mipmap.back);

		// There is no null check, so starting this screen without the getExtras bundle makes the
		// title call below throw.
		mAnswer = (Answer) getIntent().getSerializableExtra(Answer.class.getSimpleName());
		getSupportActionBar().setTitle(mAnswer.getTitleId());

		setupGridView();
	}

	private void setupGridView()
	{
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		// Refresh and load-more are both off, and the loading view is hidden, because the grid
		// shows only items already carried in the intent.
		swipeRefreshLayout.setRefreshEnabled(false);
		swipeRefreshLayout.setLoadMoreEnabled(false);

		findViewById(R.id.loading).setVisibility(View.GONE);

		MyAnswerGridAdapter adapter = new MyAnswerGridAdapter(getContext(), mAnswer.getItems());
		GridView gridView = (GridView) findViewById(R.id.swipe_target);
		gridView.setNumColumns(4);
		gridView.setAdapter(adapter);
		adapter.setOnListItemClickListener(new MyBaseAdapter.OnListItemClickListener()
		{
			@Override
			public void onListItemClick(Object data, int position)
			{
				Answer.Item item = (Answer.Item) data;
				// The item type holds a string resource id, which is why the cases compare against
				// R.string constants; any other type does nothing.
				switch (item.getType())
				{
					case R.string.homework:
					case R.string.quiz:
						LogUtil.d(item.getUrls().toString());
						break;
					case R.string.video_explanation:
						{
							LogUtil.d(item.getVideo());
							ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The password is put on the clipboard before the video screen opens,
                            // and it is also passed in that screen's extras.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("VideoPwd", item.getPwd()));

                            ToastUtils.showLongToast(getContext(), R.string.pwd_copy);
							startActivity(new Intent(getContext(), WebVideoActivity.class)
									.putExtras(WebVideoActivity.getExtras(item.getVideo(), item.getPwd())));
						}
						break;
					case R.string.vip_pdf:
						startActivity(new Intent(getContext(), PdfListActivity.class)
								.putExtras(PdfListActivity.getExtras(item, getString(R.string.vip_pdf))));
						break;
					case R.string.vip_video:
						startActivity(new Intent(getContext(), VideoListActivity.class)
								.putExtras(VideoListActivity.getExtras(item)));
						break;
					default:
						break;
				}
			}
		});
	}
}
