// Stand-in for the unserved library ArtPlayer (package org.salient.artplayer): only the members this app calls.
package org.salient.artplayer.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The overlay of a VideoView: a play button, shown while the video is not playing. */
public class ControlPanel extends FrameLayout {
    private final ImageView playButton;

    public ControlPanel(Context context) {
        super(context);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPlaying(boolean playing) {
        playButton.setVisibility(playing ? GONE : VISIBLE);
    }
}
