// Stand-in for the unserved library ArtPlayer (package org.salient.artplayer): only the members this app calls.
package org.salient.artplayer.exo;

import android.content.Context;

import org.salient.artplayer.AbsMediaPlayer;

/** Here an AbsMediaPlayer like any other (MediaPlayer based); no ExoPlayer library is used. */
public class ExoPlayer extends AbsMediaPlayer {
    public ExoPlayer(Context context) {
    }
}
