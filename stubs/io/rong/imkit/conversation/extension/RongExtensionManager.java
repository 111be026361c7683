/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtensionManager: holds the input-area
 * configuration that ConversationFragment asks for emoticon tabs. */
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private IExtensionConfig extensionConfig = new DefaultExtensionConfig();

    protected RongExtensionManager() {
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public IExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }

    public void setExtensionConfig(IExtensionConfig config) {
        extensionConfig = config == null ? new DefaultExtensionConfig() : config;
    }
}
