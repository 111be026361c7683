package io.rong.imkit.conversation.extension.component.emoticon

import android.widget.ImageView
import android.widget.TextView
import image.loadRounded
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import io.rong.imkit.R
import io.rong.imkit.jieyu.data.ExpressionData
import utils.ddp

class ExpressionAdapter : BaseQuickAdapter<ExpressionData, BaseHolder>(
    R.layout.rc_ext_emoji_item
) {
    override fun convert(holder: BaseHolder, item: ExpressionData) {
        val itemView = holder.itemView
        if (item.type == 2) {
            val iv  = itemView.findViewById<ImageView>(R.id.rc_ext_emoji_item)
            iv.loadRounded(item.imageUrl, 6.ddp)
        } else {
            val iv  = itemView.findViewById<ImageView> (R.id.rc_ext_emoji_item)
            iv.loadRounded(item.imageUrl, 6.ddp)
        }
        (itemView.findViewById<TextView>(R.id.rc_ext_emoji_text_item)).text = item.remark
    }
}
