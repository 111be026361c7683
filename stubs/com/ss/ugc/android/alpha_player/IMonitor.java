/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM. */
package com.ss.ugc.android.alpha_player;

/** Reports the outcome of each play request. */
public interface IMonitor {
    void monitor(boolean result, String playType, int what, int extra, String errorInfo);
}
