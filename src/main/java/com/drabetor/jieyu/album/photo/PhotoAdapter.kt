/*
 * Binds each PictureData to a pager page's PhotoView, choosing the image loader by the item's
 * unlock flag; PhotoActivity supplies the list and hosts this adapter in a ViewPager2.
 */
package com.drabetor.jieyu.album.photo

import app.image.loadPlaceholder
import util.UiUtils
import app.image.loadRoundedWithMargin
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.photoview.PhotoView
import com.landerex.framework.recyclerview.BaseHolder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.PictureData

class PhotoAdapter : BaseQuickAdapter<PictureData, BaseHolder>(R.layout.item_photo) {
    override fun convert(holder: BaseHolder, item: PictureData) {
        val itemView = holder.itemView
        // Unlocked items load their content through the plain placeholder loader, with no rounding
        // or margin applied.
        if (item.unlock){
            itemView.findViewById<PhotoView>(R.id.photoView).loadPlaceholder(item.content)
        }else{
            // Locked photos are shown through the 10dp processed loader
            itemView.findViewById<PhotoView>(R.id.photoView).loadRoundedWithMargin(item.content, UiUtils.dpToPx(10), R.drawable.bg_default_logo, R.drawable.bg_default_logo)
        }
    }
}
