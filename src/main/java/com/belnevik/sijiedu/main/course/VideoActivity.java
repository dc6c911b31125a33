/*
 * Plays one media file from a path passed through getExtras. onCreate reads the path, then
 * setupVideoView binds the VideoView and the back button, and setListeners attaches the click
 * handler. setupVideoView has to run first, or ib_back is still null.
 */
package com.belnevik.sijiedu.main.course;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

/**
 * 播放视频
 */
public class VideoActivity extends MyActivity {

    private String path;
    private ImageButton ib_back;

    public static Bundle getExtras(String name, String path) {
        Bundle b = new Bundle();
        b.putString("title", name);
        b.putString("path", path);
        return b;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRemove();
        setContentView(R.layout.video);

        String title = getIntent().getExtras().getString("title");
        path = getIntent().getExtras().getString("path");
        setupVideoView();
        setListeners();
    }

    private void setListeners() {
        ib_back.setOnClickListener(v -> finish());
    }

    //配置视频
    private void setupVideoView() {
        VideoView videoView = (VideoView) findViewById(R.id.video);
        ib_back = findViewById(R.id.ib_back);
        //视频地址
        videoView.setVideoURI(Uri.parse(path));
        // The MediaController supplies the standard play, pause and seek controls.
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
        //监听错误
        videoView.setOnErrorListener((mp, what, extra) -> {
            return false;
        });
        //开始播放
        videoView.setOnPreparedListener(mp -> {
            if (getContext() == null) {
                return;
            }
            mp.start();
        });
    }

}
