// Stand-in for the unserved library ArtPlayer (package org.salient.artplayer): only the members this app calls.
package org.salient.artplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.salient.artplayer.ui.ControlPanel;

/**
 * Shows the video set up with setUp. Tapping the control panel plays it through
 * MediaPlayerManager's player (taking the player from any other VideoView), or pauses/resumes it.
 */
public class VideoView extends FrameLayout {
    private String url;
    private Surface surface;
    private ControlPanel controlPanel;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (MediaPlayerManager.instance().currentVideoView == VideoView.this) MediaPlayerManager.instance().pause();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setControlPanel(ControlPanel panel) {
        if (controlPanel != null) removeView(controlPanel);
        controlPanel = panel;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel.setOnClickListener(v -> togglePlay());
    }

    public void setUp(String url) {
        this.url = url;
    }

    private void togglePlay() {
        MediaPlayerManager manager = MediaPlayerManager.instance();
        AbsMediaPlayer player = manager.player;
        if (player == null || url == null || url.isEmpty() || surface == null) return;
        if (manager.currentVideoView == this && player.isPrepared()) {
            if (player.isPlaying()) player.pause();
            else player.start();
            showPlaying(player.isPlaying());
            return;
        }
        if (manager.currentVideoView != null) manager.currentVideoView.showPlaying(false);
        manager.currentVideoView = this;
        player.play(getContext(), url, surface, mp -> showPlaying(false));
        showPlaying(true);
    }

    void showPlaying(boolean playing) {
        if (controlPanel != null) controlPanel.setPlaying(playing);
    }
}
