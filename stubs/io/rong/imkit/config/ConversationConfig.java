/* Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationConfig: settings of the conversation screen and
 * its message item providers (the app's providers first, then the kit's own text provider). */
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationConfig {
    /** Whether the conversation screen shows a warning notice bar (the kit's bool resource of this name). */
    public boolean rc_is_show_warning_notification = true;

    private boolean showReceiverUserTitle;
    private ConversationClickListener conversationClickListener;
    private final ProviderManager<UiMessage> appProviders = new ProviderManager<>();
    private final TextMessageItemProvider textProvider = new TextMessageItemProvider();

    /** Show the sender's name above received messages. */
    public void setShowReceiverUserTitle(boolean show) {
        showReceiverUserTitle = show;
    }

    public boolean isShowReceiverUserTitle() {
        return showReceiverUserTitle;
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        appProviders.addProvider(provider);
    }

    /** The providers in lookup order: the app's, then the kit's text provider. */
    public ProviderManager<UiMessage> getMessageListProvider() {
        ProviderManager<UiMessage> all = new ProviderManager<>(appProviders.getProviders());
        all.addProvider(textProvider);
        return all;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** The provider for a message, or null when none takes it. */
    public BaseMessageItemProvider<?> findMessageProvider(UiMessage message) {
        ProviderManager<UiMessage> all = getMessageListProvider();
        IViewProvider<UiMessage> provider = all.getProvider(all.getProviderIndex(message));
        return (BaseMessageItemProvider<?>) provider;
    }
}
