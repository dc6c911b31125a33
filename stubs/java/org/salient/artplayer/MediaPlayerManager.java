// Stand-in for the unserved library ArtPlayer (package org.salient.artplayer): only the members this app calls.
package org.salient.artplayer;

import android.content.Context;

/** The one player shared by all VideoViews, and the VideoView it currently plays for. */
public class MediaPlayerManager {
    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();
    AbsMediaPlayer player;
    VideoView currentVideoView;

    public static MediaPlayerManager instance() {
        return INSTANCE;
    }

    public void setMediaPlayer(AbsMediaPlayer mediaPlayer) {
        if (player != null && player != mediaPlayer) releasePlayerAndView(null);
        player = mediaPlayer;
    }

    public void pause() {
        if (player != null) player.pause();
        if (currentVideoView != null) currentVideoView.showPlaying(false);
    }

    /** True when back was used to leave a full-screen or floating player; this stand-in has neither, so false. */
    public boolean backPress() {
        return false;
    }

    /** Stops and releases the player and detaches it from its VideoView. */
    public void releasePlayerAndView(Context context) {
        if (player != null) player.release();
        if (currentVideoView != null) currentVideoView.showPlaying(false);
        currentVideoView = null;
    }
}
