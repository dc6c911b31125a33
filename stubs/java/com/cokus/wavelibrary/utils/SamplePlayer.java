// Stand-in for the unserved library cokus wavelibrary (package com.cokus.wavelibrary): only the members this app calls.
package com.cokus.wavelibrary.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays a file through MediaPlayer; stop() rewinds to the start and leaves it ready to play again. */
public class SamplePlayer {
    private MediaPlayer player;

    public SamplePlayer(Context context, String path) throws IOException {
        player = new MediaPlayer();
        player.setDataSource(path);
    }

    /** Prepares in the background; prepared is called when it can start. */
    public void ready(MediaPlayer.OnPreparedListener prepared, MediaPlayer.OnCompletionListener completion) {
        player.setOnPreparedListener(prepared);
        player.setOnCompletionListener(completion);
        player.prepareAsync();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    public void stop() {
        pause();
        if (player != null) player.seekTo(0);
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public int getPlaybackPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void release() {
        if (player != null) player.release();
        player = null;
    }
}
