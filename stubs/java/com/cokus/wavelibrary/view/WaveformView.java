// Stand-in for the unserved library cokus wavelibrary (package com.cokus.wavelibrary): only the members this app calls.
package com.cokus.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cokus.wavelibrary.utils.SamplePlayer;
import com.cokus.wavelibrary.utils.SoundFile;

/**
 * The waveform of a SoundFile across the view, between margins of line_offset, with a playback
 * line. Positions are pixels from the waveform's start. The line follows the player while it
 * plays; dragging it reports the new time (ms) to the OnProgressChangedListener.
 */
public class WaveformView extends View {
    private final Paint wavePaint = new Paint(), linePaint = new Paint();
    private SoundFile soundFile;
    private SamplePlayer player;
    private OnProgressChangedListener listener;
    private int lineOffset, playbackPos;
    private boolean touching;
    private final Runnable follow = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && !touching) setPlayback(millisecsToPixels(player.getPlaybackPosition()));
            postDelayed(this, 50);
        }
    };

    public interface OnProgressChangedListener {
        void onProgressChanged(int currentTime);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF7CB342);
        linePaint.setColor(0xFFE53935);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLine_offset(int lineOffset) {
        this.lineOffset = lineOffset;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** May be called off the UI thread. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        postInvalidate();
    }

    /** May be called off the UI thread. */
    public void setPlayer(SamplePlayer player) {
        this.player = player;
        removeCallbacks(follow);
        post(follow);
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    public int getPlaybackPos() {
        return playbackPos;
    }

    private int waveWidth() {
        return Math.max(0, getWidth() - 2 * lineOffset);
    }

    private int duration() {
        return soundFile == null ? 0 : soundFile.getDuration();
    }

    public int millisecsToPixels(int msecs) {
        return duration() == 0 ? 0 : (int) ((long) msecs * waveWidth() / duration());
    }

    public int pixelsToMillisecs(int pixels) {
        return waveWidth() == 0 ? 0 : (int) ((long) pixels * duration() / waveWidth());
    }

    /** Stops following the player. */
    public void destroy() {
        removeCallbacks(follow);
        player = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = waveWidth(), center = getHeight() / 2;
        int[] gains = soundFile == null ? new int[0] : soundFile.getFrameGains();
        int max = 1;
        for (int g : gains) max = Math.max(max, g);
        canvas.drawLine(lineOffset, center, lineOffset + width, center, wavePaint);
        for (int x = 0; gains.length > 0 && x < width; x++) {
            float h = (float) gains[(int) ((long) x * gains.length / width)] / max * center;
            canvas.drawLine(lineOffset + x, center - h, lineOffset + x, center + h, wavePaint);
        }
        canvas.drawLine(lineOffset + playbackPos, 0, lineOffset + playbackPos, getHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        setPlayback(Math.max(0, Math.min(waveWidth(), (int) e.getX() - lineOffset)));
        if (action == MotionEvent.ACTION_UP && listener != null) listener.onProgressChanged(pixelsToMillisecs(playbackPos));
        return true;
    }
}
