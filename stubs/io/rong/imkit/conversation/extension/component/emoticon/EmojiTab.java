/* Stand-in for the app's version of RongCloud IMKit's EmojiTab
 * (io.rong.imkit.conversation.extension.component.emoticon.EmojiTab). The app carries its sticker code inside the
 * kit's packages (io.rong.imkit.jieyu, ExpressionAdapter here) and builds one EmojiTab per sticker category
 * (ExpressionManager.getEmoticonTabs). The tab shows the category's stickers in a grid through the app's
 * ExpressionAdapter; tapping one sends it through the app's backend (ExpressionManager.sendEmoticon) to the
 * conversation's target, which the conversation Activity carries as its "targetId" extra. */
package io.rong.imkit.conversation.extension.component.emoticon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import io.rong.imkit.jieyu.ExpressionManager;
import io.rong.imkit.jieyu.data.ExpressionCategory;
import io.rong.imkit.jieyu.data.ExpressionData;

public class EmojiTab implements IEmoticonTab {
    private static final int COLUMNS = 4;

    private final ExpressionCategory category;

    public EmojiTab(ExpressionCategory category) {
        this.category = category;
    }

    public ExpressionCategory getCategory() {
        return category;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return null;
    }

    @Override
    public View obtainTabPager(final Context context, ViewGroup parent) {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        final ExpressionAdapter adapter = new ExpressionAdapter();
        adapter.setList(category == null || category.expressions == null
                ? new ArrayList<ExpressionData>() : category.expressions);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            ExpressionData item = adapter.getItem(position);
            String targetId = targetIdOf(context);
            if (item != null && targetId != null) {
                ExpressionManager.sendEmoticon(targetId, String.valueOf(item.id));
            }
        });
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onTableSelected(int position) {
    }

    private static String targetIdOf(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        return current instanceof Activity ? ((Activity) current).getIntent().getStringExtra("targetId") : null;
    }
}
