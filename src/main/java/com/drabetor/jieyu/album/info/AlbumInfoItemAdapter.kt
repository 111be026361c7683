/*
 * Binds one picture tile of an album's grid. The parent adapter sets lockBig and moreCount before
 * the items arrive. lockBig picks the tile and lock icon size, moreCount drives a "+N" label on
 * later tiles, and each picture's unlock flag decides both the lock overlay and how its image is
 * loaded.
 */
package com.drabetor.jieyu.album.info

import app.image.loadPlaceholder
import app.image.loadRoundedWithMargin
import util.UiUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.PictureData

class AlbumInfoItemAdapter : BaseQuickAdapter<PictureData, BaseHolder>(R.layout.item_album_info_img) {

    /**
     * Any value above zero shows the "+N" label on later items. Zero hides it.
     */
    var moreCount = 0

    /**
     * The parent sets this to true only when the album has exactly one picture, and it applies to
     * every tile bound afterwards.
     */
    var lockBig = false

    override fun convert(holder: BaseHolder, item: PictureData) {
        val itemView = holder.itemView
        // lockBig switches between a large 190x270 dp tile with a 30x36 dp lock icon and a 92 dp
        // square tile with a 15x18 dp lock icon.
        itemView.findViewById<ImageView>(R.id.imgLock).layoutParams = (itemView.findViewById<ImageView>(R.id.imgLock).layoutParams as LinearLayout.LayoutParams).apply {
            if (lockBig) {
                width = UiUtils.dpToPx(30)
                height = UiUtils.dpToPx(36)
            } else {
                width = UiUtils.dpToPx(15)
                height = UiUtils.dpToPx(18)
            }
        }
        // The casts require the item to be a direct RecyclerView child and the lock icon to sit in
        // a LinearLayout. Any other parent type throws.
        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            if (lockBig) {
                width = UiUtils.dpToPx(190)
                height = UiUtils.dpToPx(270)
            } else {
                width = UiUtils.dpToPx(92)
                height = UiUtils.dpToPx(92)
            }
        }
        // The lock overlay shows only for pictures that are not unlocked.
        itemView.findViewById<LinearLayout>(R.id.llLock).setVisibleOrGone(!item.unlock)
        // The "+N" counter is only shown on items from position 5 onwards
        itemView.findViewById<TextView>(R.id.tvAdd).setVisibleOrGone(moreCount > 0 && getItemPosition(item) >= 5)
        // The text is set even while the label is hidden. With 9 pictures moreCount is 3, so the
        // tiles at positions 5 through 8 all read "+3".
        itemView.findViewById<TextView>(R.id.tvAdd).text = "+${moreCount}"
        // Unlocked items load the plain image. Locked ones go through loadRoundedWithMargin with a UiUtils.dpToPx(4)
        // value.
        if (item.unlock) {
            // content is passed on as is, null included.
            itemView.findViewById<ImageView>(R.id.imgDesc).loadPlaceholder(item.content)
        } else {
            // A null content becomes an empty string, and the same default drawable is passed for
            // both drawable arguments.
            itemView.findViewById<ImageView>(R.id.imgDesc).loadRoundedWithMargin(item.content ?: "", UiUtils.dpToPx(4), R.drawable.bg_album_info_img_default, R.drawable.bg_album_info_img_default)
        }
    }
}
