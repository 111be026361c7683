/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM. */
package com.ss.ugc.android.alpha_player.model;

/** How the video is fitted into its view; a DataSource names one by its index here. */
public enum ScaleType {
    ScaleToFill,
    ScaleAspectFitCenter,
    ScaleAspectFill,
    TopFill,
    BottomFill,
    LeftFill,
    RightFill,
    TopFit,
    BottomFit,
    LeftFit,
    RightFit
}
