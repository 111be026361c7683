/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM. */
package com.ss.ugc.android.alpha_player.player;

/** The MediaPlayer-based decoder; the stand-in only names it. */
public class DefaultSystemPlayer implements IMediaPlayer {
    public DefaultSystemPlayer() {
    }
}
