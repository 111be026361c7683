/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig: how the
 * item frame around a provider's content looks. */
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    /** Draw a chat bubble behind the content. */
    public boolean showContentBubble = true;
    /** Show the sending indicator next to an outgoing message. */
    public boolean showProgress = true;
    /** Show the read receipt of an outgoing message. */
    public boolean showReadState = false;
    /** Show the failure mark next to an outgoing message that failed. */
    public boolean showWarning = true;
}
