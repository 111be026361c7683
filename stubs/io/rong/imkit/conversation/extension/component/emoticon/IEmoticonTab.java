/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab: one tab of
 * the emoticon panel under a conversation's input bar. */
package io.rong.imkit.conversation.extension.component.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public interface IEmoticonTab {
    /** The tab's icon, or null for a plain numbered tab. */
    Drawable obtainTabDrawable(Context context);

    /** The tab's page, built for parent. */
    View obtainTabPager(Context context, ViewGroup parent);

    void onTableSelected(int position);
}
