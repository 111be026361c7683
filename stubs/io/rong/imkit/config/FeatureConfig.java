/* Stand-in for RongCloud IMKit's io.rong.imkit.config.FeatureConfig (feature switches of the kit). */
package io.rong.imkit.config;

public class FeatureConfig {
    private boolean hideEmojiButton;

    /** The stand-in's input bar has no emoji keyboard of its own; this hides nothing else. */
    public void setHideEmojiButton(boolean hide) {
        hideEmojiButton = hide;
    }

    public boolean isHideEmojiButton() {
        return hideEmojiButton;
    }
}
