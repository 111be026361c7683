/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.component.plugin.IPluginModule: one entry the
 * app adds to a conversation's input area; ConversationFragment shows its title as a button and hands it the click. */
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, int index);
}
