/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM. */
package com.ss.ugc.android.alpha_player.player;

/** The decoder a PlayerController plays through. The stand-in decodes nothing, so it has no members. */
public interface IMediaPlayer {
}
