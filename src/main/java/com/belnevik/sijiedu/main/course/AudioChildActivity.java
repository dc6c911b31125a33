/*
 * Plays one child audio file with a play/pause check box, a seek bar measured in milliseconds, two
 * time labels and a line visualizer. The file is stored at a local path derived from the url
 * extra. init loads it if it is already there, or else adds a download dialog whose success
 * callback loads it. loadFile builds and prepares the MediaPlayer, sizes the seek bar to the
 * duration, and starts two polling loops, a timer task and MyThread. Both loops copy the playback
 * position into the bar until isBackPressed is set or mediaPlayer becomes null. Lifecycle
 * callbacks release the player on stop, back or destroy, and reload it from the stored file on
 * restart.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.course.dialog.DownloadAudioDialog;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.tian.audio.wave.renderer.LineRenderer;
import com.tian.audio.wave.widget.VisualizerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class AudioChildActivity extends MyActivity implements DownloadAudioDialog.DownloadAudioCallback {

	private String url;

	private TextView tv_left;
	private TextView tv_right;
	private SeekBar sb_music;
	/**
	 * Null before loading, after a failed prepare and after each release, so the listeners and
	 * polling loops check it before every use.
	 */
	private MediaPlayer mediaPlayer;
	private CheckBox playCB;

	private SimpleDateFormat time = new SimpleDateFormat("m:ss");
	private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。
	private Timer timer;
	/**
	 * Set by the back key or the toolbar home arrow. It ends both polling loops and makes onPause
	 * leave the player alone.
	 */
	private boolean isBackPressed = false;
	private VisualizerView mVisualizerView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_audio_child);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);//设置标题左边的返回箭头
		toolbar.setNavigationIcon(R.mipmap.back);
		String title = getIntent().getStringExtra("title");
		// The url both names the download source and, through getAudioPath, picks the local file.
		url = getIntent().getStringExtra("url");

		toolbar.setTitle(title);

		initViews();
		// When checkStorage returns true, permission is requested and loading waits for
		// onRequestPermissionsResult; otherwise the file is loaded or downloaded at once.
		if (PermissionUtils.checkStorage(getContext())) {
			PermissionUtils.requestStorage(getActivity());
		} else {
			init();
		}

		// add LineRenderer
		addLineRenderer();
	}

	private String getAudioPath() {
		return FileUtils.getInstance().getSaveChildAudioPath(url);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 3 with write-storage granted as the first entry calls init. A denial
		// leaves the screen with no player.
		if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0
				&& TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			init();
		}
	}

	private void initViews() {
		sb_music = findViewById(R.id.sb_music);
		tv_left = findViewById(R.id.tv_left);
		tv_right = findViewById(R.id.tv_right);
		playCB = findViewById(R.id.cb_audio_comment_play);
		mVisualizerView = findViewById(R.id.visualizerView);
		playCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The isEnabled guard lets code uncheck the box while it is disabled without
				// pausing again. With no player yet, the box toggles but nothing plays.
				if (!buttonView.isEnabled() || mediaPlayer == null) {
					return;
				}
				if (isChecked) {
					mediaPlayer.start();
				} else {
					mediaPlayer.pause();
				}
			}
		});
		sb_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// While the user drags, the labels are left alone; otherwise both read the player,
				// not the bar value. Example: a duration of 185000 ms gives total 185 and a right
				// label of 03:05.
				if (isSeekBarChanging == false && mediaPlayer != null) {

					int total = (int) mediaPlayer.getDuration() / 1000;
					int currentPosition = mediaPlayer.getCurrentPosition();

					tv_left.setText(calculateTime(currentPosition / 1000));//当前时间。拖动停止时回复

					tv_right.setText(calculateTime(total));//总时间，mp3每次都是一样的

				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				isSeekBarChanging = true;

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				isSeekBarChanging = false;
				int progress = seekBar.getProgress();
				if (mediaPlayer == null) {
					return;
				}
				// Bar progress is in milliseconds because loadFile sets the bar maximum to the
				// duration, so the value goes straight to seekTo.
				mediaPlayer.seekTo(progress);
				int l_time = mediaPlayer.getCurrentPosition();
				tv_left.setText(calculateTime(l_time / 1000));//拖动停止后，左边的时间改成拖动后的时间。
			}
		});
	}

	private void init() {
		// A file already at the derived path is reused. Otherwise the dialog downloads to that
		// same path and reports back through onDownloadAudioSuccess.
		File file = new File(getAudioPath());
		if (file.exists()) {
			loadFile(file);
		} else {
			getSupportFragmentManager().beginTransaction().add(DownloadAudioDialog.newInstance(url, getAudioPath()), DownloadAudioDialog.class.getSimpleName()).commitAllowingStateLoss();
		}
	}

	private void addLineRenderer() {
		Paint linePaint = new Paint();
		linePaint.setStrokeWidth(1f);
		linePaint.setAntiAlias(true);
		// Alpha 88 of 255 keeps the base line translucent; the flash paint is wider and more
		// opaque.
		linePaint.setColor(Color.argb(88, 0, 128, 255));

		Paint lineFlashPaint = new Paint();
		lineFlashPaint.setStrokeWidth(5f);
		lineFlashPaint.setAntiAlias(true);
		lineFlashPaint.setColor(Color.argb(188, 255, 255, 255));

		LineRenderer lineRenderer = new LineRenderer(linePaint, lineFlashPaint, true);
		mVisualizerView.addRenderer(lineRenderer);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Disabling the box around setChecked(false) keeps its listener from calling pause a
		// second time. After back or home, the player is left to the handlers that set
		// isBackPressed.
		if (!isBackPressed)
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playCB.setEnabled(false);
				playCB.setChecked(false);
				playCB.setEnabled(true);
			}


	}

	@Override
	public void onBackPressed() {
		isBackPressed = true;
		// Only a playing player is stopped and released here. A paused one stays until onStop or
		// onDestroy releases it.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The home arrow gets the same teardown as the back key before the base class handles
			// the item.
			isBackPressed = true;
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (timer != null) {
				timer.cancel();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The player released in onStop is loaded again from the stored file.
		if (mediaPlayer == null) {
			File file = new File(getAudioPath());
			if (file.exists()) {
				loadFile(file);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the player whenever the activity stops and nulls it so the polling loops end;
		// onRestart loads it again.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();//停止播放
			}
			mediaPlayer.release();//释放资源
			mediaPlayer = null;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {//如果正在播放
				mediaPlayer.stop();//停止播放
			}
			mediaPlayer.release();//释放资源
			mediaPlayer = null;
			timer.cancel();
		}

	}

	@Override
	public void onDownloadAudioSuccess(File file) {
		if (getContext() == null) {
			return;
		}
		loadFile(file);
	}

	private void loadFile(File file) {
		// A call while a player already exists does nothing, so a repeated download callback keeps
		// the current player.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();//创建多媒体
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置类型为音乐
			boolean prepared = false;
			try {
				//设置 多媒体 文件路径
				mediaPlayer.setDataSource(this, Uri.parse(file.getAbsolutePath()));
				mediaPlayer.prepare();
				prepared = true;
				playCB.setEnabled(true);
				// audio visualiser
				mVisualizerView.link(mediaPlayer);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure before prepare finishes discards the player. A failure after it, for
				// example while linking the visualizer, still goes on to set up the bar, the loops
				// and the completion listener.
				if (!prepared) {
					mediaPlayer.release();
					mediaPlayer = null;
					return;
				}
			}

			int duration = mediaPlayer.getDuration();
			// From here on, bar progress and player position share one unit, milliseconds.
			sb_music.setMax(duration);//设置进度条的最大进度为文件最大时长
			timer = new Timer();
			// The task loops internally every 200 ms instead of relying on the 50 ms period, so
			// one run lasts until back or release. It skips updates while paused or while the user
			// drags.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					while (!isBackPressed) {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (mediaPlayer == null) {
							// Cancelling inside the task stops further runs once the player is
							// released.
							timer.cancel();
							break;
						}
						if (!mediaPlayer.isPlaying()) {
							continue;
						}
						if (!isSeekBarChanging) {

							sb_music.setProgress(mediaPlayer.getCurrentPosition());
						}
					}
				}
			}, 0, 50);
			// Rewinds to the start and unchecks the box. Because the box is enabled, its listener
			// also calls pause.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.seekTo(0);
					playCB.setChecked(false);
				}
			});
			// Runs alongside the timer task, so the bar has two writers while audio plays.
			new MyThread().start();//开启线程来获取播放进度
		}
	}

	/**
	 * Polls every 200 ms until back is pressed or the player is released, copying the player position into
	 * the seek bar.
	 */
	class MyThread extends Thread {

		@Override
		public void run() {
			while (!isBackPressed) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (mediaPlayer == null) {
					break;
				}
				if (!mediaPlayer.isPlaying()) {

					continue;
				}
				if (sb_music.getProgress() <= sb_music.getMax()) {

					int mcurrentTime = mediaPlayer.getCurrentPosition();//获取当前音乐播放的位置

					sb_music.setProgress(mcurrentTime);
				}

			}

		}

	}

	@Override
	public void onDownloadAudioError(Throwable ex, boolean isOnCallback) {
		if (getContext() == null) {
			return;
		}
		ToastUtils.showShortToast(getContext(), R.string.error_net);
	}

	/**
	 * Formats whole seconds as minutes:seconds, padding one-digit parts with a zero. Examples: 125
	 * gives m=2, s=5, so "02:05"; 45 gives "00:45"; 7 gives "00:07"; 600 gives "10:00". A negative
	 * input takes the under-60 branch and gives, for example, "00:-3".
	 */
	public String calculateTime(int time) {
		if (time >= 60) {
			int m = time / 60;
			int s = time % 60;

			if ((m >= 0) && (m < 10)) {
				if ((s >= 0) && (s < 10)) {
					return "0" + m + ":0" + s;
				} else {
					return "0" + m + ":" + s;
				}
			} else {
				if ((s >= 0) && (s < 10)) {
					return m + ":0" + s;
				} else {
					return m + ":" + s;
				}
			}
		} else if (time < 60) {
			int s = time;
			if ((s >= 0) && (s < 10)) {
				return "00" + ":0" + s;
			} else {
				return "00" + ":" + s;
			}
		}
		return null;
	}
}
