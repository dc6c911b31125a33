/*
 * Shows a text reply and plays a downloaded audio comment on a waveform view, with a check box for
 * play and pause. The file comes from the url extra through a local-or-download step in init.
 * loadFile then decodes it on a background thread into a SoundFile, builds the SamplePlayer and
 * hands both to the waveform view. PlayerPrepareRunnable prepares the player on the UI thread and
 * enables the box. currentTime holds the resume position in milliseconds. It is written by
 * waveform taps while paused, by pausing and by completion, and read whenever play starts.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cokus.wavelibrary.utils.SamplePlayer;
import com.cokus.wavelibrary.utils.SoundFile;
import com.cokus.wavelibrary.view.WaveformView;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.course.dialog.DownloadAudioDialog;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.io.File;

import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.LogUtil;

public class AudioCommentActivity extends MyActivity implements DownloadAudioDialog.DownloadAudioCallback {

    private String reply;
    private String url;

    private WaveformView mWaveformView;

    private SamplePlayer mPlayer;

    private CheckBox playCB;

    /**
     * Starts at 0, so the first play begins at the start of the audio.
     */
    private int currentTime;

    private boolean isBackPressed;

    /**
     * Builds the extras that onCreate reads back. The key names must match there, and haveReply
     * falls back to false when absent.
     */
    public static Bundle getExtras(String studentId, String courseId, String lessonId, boolean isHaveReply, String content, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        bundle.putBoolean("haveReply", isHaveReply);
        bundle.putString("reply", content);
        bundle.putString("url", url);
        return bundle;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_audio_comment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);//设置标题左边的返回箭头
        toolbar.setNavigationIcon(R.mipmap.back);
        // getIntent().getExtras() must be non-null, so the activity has to be started with a
        // bundle such as the one getExtras builds.
        String studentId = getIntent().getExtras().getString("studentId");
        String courseId = getIntent().getExtras().getString("courseId");
        String lessonId = getIntent().getExtras().getString("lessonId");
        Boolean isHaveReply = getIntent().getExtras().getBoolean("haveReply", false);
        reply = getIntent().getExtras().getString("reply");
        url = getIntent().getExtras().getString("url");
        initViews();
        if (PermissionUtils.checkStorage(getContext())) {
            PermissionUtils.requestStorage(getActivity());
        } else {
            init();
        }
    }

    private String getAudioPath() {
        return FileUtils.getInstance().getSaveAudioPath(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 with write-storage granted as the first entry calls init.
        if (requestCode == 3
                && permissions.length > 0 && grantResults.length > 0
                && TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        }
    }

    private void initViews() {
        mWaveformView = findViewById(R.id.wv_audio_comment);
        mWaveformView.setLine_offset(DensityUtil.dip2px(10));
        mWaveformView.setOnProgressChangedListener(new WaveformView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int currentTime) {
                if (getContext() == null) {
                    return;
                }
                // Until the background decode has built mPlayer, waveform taps are ignored.
                if (mPlayer == null) {
                    return;
                }
                // While playing, a tap seeks directly. While paused, it only stores the time and
                // moves the cursor, so the next start resumes there.
                if (mPlayer.isPlaying()) {
                    mPlayer.seekTo(currentTime);
                } else {
                    AudioCommentActivity.this.currentTime = currentTime;
                    mWaveformView.setPlayback(mWaveformView.millisecsToPixels(currentTime));
                }
            }
        });
        TextView replyTV = findViewById(R.id.tv_audio_comment_reply);
        replyTV.setText(reply);
        playCB = findViewById(R.id.cb_audio_comment_play);
        playCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard lets onPause and completion uncheck the box while it is disabled
                // without touching the player.
                if (!buttonView.isEnabled()) {
                    return;
                }
                if (isChecked) {
                    mPlayer.seekTo(currentTime);
                    mPlayer.start();
                } else {
                    // The cursor position in pixels is converted back to milliseconds, so the next
                    // check resumes from the same spot.
                    currentTime = mWaveformView.pixelsToMillisecs(mWaveformView.getPlaybackPos());
                    mPlayer.pause();
                }
            }
        });
    }

    private void init() {
        LogUtil.d(getAudioPath());
        File file = new File(getAudioPath());
        if (file.exists()) {
            loadFile(file);
        } else {
            getSupportFragmentManager().beginTransaction().add(DownloadAudioDialog.newInstance(url, getAudioPath()), DownloadAudioDialog.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    private void loadFile(final File file) {
        if (!file.exists()) {
            return;
        }
        // Decoding runs off the UI thread; only the prepare step is posted back through
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    SoundFile soundFile = SoundFile.create(file.getAbsolutePath(), new SoundFile.ProgressListener() {
                        @Override
                        public boolean reportProgress(double fractionComplete) {
                            LogUtil.e("fractionComplete>" + fractionComplete);
                            return true;
                        }
                    });

                    // A null result ends the thread without posting prepare, so the box never gets
                    // enabled by onPrepared.
                    if (soundFile == null) {
                        return;
                    }
                    mPlayer = new SamplePlayer(getContext(), soundFile.getFilePath());
                    // 设置要显示的音频文件
                    mWaveformView.setSoundFile(soundFile);
                    // 绑定播放器
                    mWaveformView.setPlayer(mPlayer);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in decoding or in building the player skips the prepare step.
                    return;
                }
                getActivity().runOnUiThread(new PlayerPrepareRunnable());
            }
        }.start();
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isBackPressed)
            if (mPlayer != null && mPlayer.isPlaying()) {
                // The position is saved before pausing so the next play resumes there. Disabling
                // the box around setChecked(false) keeps its listener from pausing again.
                currentTime = mWaveformView.pixelsToMillisecs(mWaveformView.getPlaybackPos());
                mPlayer.pause();
                playCB.setEnabled(false);
                playCB.setChecked(false);
                playCB.setEnabled(true);
            }
    }

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        // Only a playing player is stopped and released here; a paused one is released in
        // onDestroy.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            isBackPressed = true;
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The waveform view is torn down and the player released before the base class finishes
        // destroying.
        mWaveformView.destroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadAudioSuccess(File file) {
        if (getContext() == null) {
            return;
        }
        loadFile(file);
    }

    @Override
    public void onDownloadAudioError(Throwable ex, boolean isOnCallback) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    /**
     * Posted once per successful decode. The prepared callback enables the box, and the completion
     * callback resets everything to the start.
     */
    private class PlayerPrepareRunnable implements Runnable {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }
            // 准备播放
            mPlayer.ready(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (getContext() == null) {
                        return;
                    }
                    playCB.setEnabled(true);
                }
            }, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resets the resume point to 0 and unchecks the box while it is disabled so
                    // the listener stays silent. It then stops the player and moves the cursor
                    // back to the first pixel.
                    currentTime = 0;
                    playCB.setEnabled(false);
                    playCB.setChecked(false);
                    playCB.setEnabled(true);
                    stopPlay();
                    mWaveformView.setPlayback(0);
                }
            });
        }
    }

}
