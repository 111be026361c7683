/* Stand-in for RongCloud IMKit's io.rong.imkit.config.DataProcessor: decides which conversations the list shows. */
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface DataProcessor<T> {
    /** Conversation types the list shows. */
    Conversation.ConversationType[] supportedTypes();

    /** The list's data after the app's filtering. */
    List<T> filtered(List<T> data);

    /** Whether conversations of this type are folded into one entry (the stand-in shows them unfolded). */
    boolean isGathered(Conversation.ConversationType type);
}
