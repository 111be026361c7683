/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM. */
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

/** Playback callbacks: video size, start and end. */
public interface IPlayerAction {
    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);

    void startAction();

    void endAction();
}
