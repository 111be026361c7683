/* Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationListConfig: settings of the conversation list
 * (data processor, item providers, click listener). */
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private DataProcessor<Conversation> dataProcessor = new BaseDataProcessor<>();
    private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>();
    private ConversationListBehaviorListener behaviorListener;

    public ConversationListConfig() {
        providerManager.addProvider(new PrivateConversationProvider());
    }

    public void setDataProcessor(DataProcessor<Conversation> processor) {
        dataProcessor = processor == null ? new BaseDataProcessor<Conversation>() : processor;
    }

    public DataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }

    public ProviderManager<BaseUiConversation> getProviderManager() {
        return providerManager;
    }

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationListBehaviorListener getBehaviorListener() {
        return behaviorListener;
    }
}
