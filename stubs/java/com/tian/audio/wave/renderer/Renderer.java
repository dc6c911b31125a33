// Stand-in for the unserved library android-visualizer fork (package com.tian.audio.wave): only the members this app calls.
package com.tian.audio.wave.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws one waveform capture (unsigned 8-bit samples) into the rect. */
public abstract class Renderer {
    public abstract void render(Canvas canvas, byte[] waveform, Rect rect);
}
