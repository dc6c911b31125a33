// Stand-in for the unserved library android-visualizer fork (package com.tian.audio.wave): only the members this app calls.
package com.tian.audio.wave.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import com.tian.audio.wave.renderer.Renderer;

import java.util.ArrayList;
import java.util.List;

/** Draws, with each added renderer, the live waveform of the linked MediaPlayer's output (android.media.audiofx.Visualizer). */
public class VisualizerView extends View {
    private final List<Renderer> renderers = new ArrayList<>();
    private final Rect rect = new Rect();
    private Visualizer visualizer;
    private byte[] waveform;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRenderer(Renderer renderer) {
        if (renderer != null) renderers.add(renderer);
    }

    /** Captures the player's audio session; without the RECORD_AUDIO permission nothing is drawn. */
    public void link(MediaPlayer player) {
        release();
        try {
            visualizer = new Visualizer(player.getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                    waveform = bytes.clone();
                    invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            release();
        }
    }

    private void release() {
        if (visualizer != null) visualizer.release();
        visualizer = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        for (Renderer renderer : renderers) renderer.render(canvas, waveform, rect);
    }
}
