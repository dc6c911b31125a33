// Stand-in for the unserved library android-visualizer fork (package com.tian.audio.wave): only the members this app calls.
package com.tian.audio.wave.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Paint;

/**
 * The waveform as a line across the rect; a loud capture is drawn again with the flash paint.
 * With cycleColor the line's hue turns a little on every capture.
 */
public class LineRenderer extends Renderer {
    private final Paint paint, flashPaint;
    private final boolean cycleColor;
    private float hue;

    public LineRenderer(Paint paint, Paint flashPaint, boolean cycleColor) {
        this.paint = paint;
        this.flashPaint = flashPaint;
        this.cycleColor = cycleColor;
    }

    @Override
    public void render(Canvas canvas, byte[] waveform, Rect rect) {
        if (waveform == null || waveform.length < 2) return;
        if (cycleColor) {
            hue = (hue + 1) % 360;
            int alpha = Color.alpha(paint.getColor());
            paint.setColor(Color.HSVToColor(alpha, new float[]{hue, 1, 1}));
        }
        float[] points = new float[(waveform.length - 1) * 4];
        int loudest = 0;
        for (int i = 0; i < waveform.length - 1; i++) {
            points[i * 4] = rect.left + rect.width() * i / (float) (waveform.length - 1);
            points[i * 4 + 1] = y(waveform[i], rect);
            points[i * 4 + 2] = rect.left + rect.width() * (i + 1) / (float) (waveform.length - 1);
            points[i * 4 + 3] = y(waveform[i + 1], rect);
            loudest = Math.max(loudest, Math.abs((waveform[i] & 0xFF) - 128));
        }
        canvas.drawLines(points, paint);
        if (loudest > 100) canvas.drawLines(points, flashPaint);
    }

    private static float y(byte sample, Rect rect) {
        return rect.top + rect.height() / 2f + ((sample & 0xFF) - 128) * (rect.height() / 2f) / 128;
    }
}
