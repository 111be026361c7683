/* Stand-in for RongCloud IMKit's io.rong.imkit.model.UiMessage: a Message as one row of the conversation list. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UiMessage {
    private Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
