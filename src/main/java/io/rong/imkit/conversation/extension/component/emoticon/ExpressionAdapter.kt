/*
 * Binds each ExpressionData to the emoji item layout. It loads the item's image URL into the image
 * view with corners rounded by 6 dp, then sets the remark as the caption below it. The adapter
 * takes its list and recycling from BaseQuickAdapter.
 */
package io.rong.imkit.conversation.extension.component.emoticon

import app.image.loadRounded
import util.UiUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import io.rong.imkit.R
import io.rong.imkit.jieyu.data.ExpressionData

class ExpressionAdapter : BaseQuickAdapter<ExpressionData, BaseHolder>(
    R.layout.rc_ext_emoji_item
) {
    override fun convert(holder: BaseHolder, item: ExpressionData) {
        val itemView = holder.itemView
        // Type 2 and every other type take the same path.
        if (item.type == 2) {
            val iv  = itemView.findViewById<ImageView>(R.id.rc_ext_emoji_item)
            iv.loadRounded(item.imageUrl, UiUtils.dpToPx(6))
        } else {
            val iv  = itemView.findViewById<ImageView> (R.id.rc_ext_emoji_item)
            iv.loadRounded(item.imageUrl, UiUtils.dpToPx(6))
        }
        (itemView.findViewById<TextView>(R.id.rc_ext_emoji_text_item)).text = item.remark
    }
}
