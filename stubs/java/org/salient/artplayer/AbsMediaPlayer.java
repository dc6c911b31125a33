// Stand-in for the unserved library ArtPlayer (package org.salient.artplayer): only the members this app calls.
package org.salient.artplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/** A player for one video at a time, on android.media.MediaPlayer; a released player can play again. */
public abstract class AbsMediaPlayer {
    private MediaPlayer player;
    private boolean prepared;

    /** Plays url on the surface from the start, once prepared. */
    void play(Context context, String url, Surface surface, MediaPlayer.OnCompletionListener completion) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(context, Uri.parse(url));
            player.setSurface(surface);
            player.setOnCompletionListener(completion);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    boolean isPrepared() {
        return prepared;
    }

    boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    void start() {
        if (prepared) player.start();
    }

    void pause() {
        if (isPlaying()) player.pause();
    }

    void release() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }
}
