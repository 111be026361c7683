/*
 * Binds one AlbumItemData to a list row. It splits the comma-separated picture URLs across the
 * children of rlPhotos, then fills the tags, praise count, name and intro text.
 */
package com.drabetor.jieyu.album

import app.image.loadRoundedWithMargin
import app.image.loadPlaceholder
import util.UiUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.AlbumItemData
import tags.TagFlowHelper
import kotlinx.android.synthetic.main.photo_album_item_layout.view.*

class PhotoAlbumAdapter : BaseQuickAdapter<AlbumItemData, BaseHolder>(R.layout.photo_album_item_layout){
    override fun convert(holder: BaseHolder, item: AlbumItemData) {
        val view = holder.itemView
        val context = view.context

        // URL i goes to child i. For "a,b,c", a and b load rounded with a 4dp radius and user_icon
        // fallbacks, while c uses loadPlaceholder.
        item.pictures.split(",").forEachIndexed { index, url ->
            if (index > 1){
                (view.rlPhotos.getChildAt(index) as ImageView).loadPlaceholder(url)
            }else{
                (view.rlPhotos.getChildAt(index) as ImageView).loadRoundedWithMargin(url, UiUtils.dpToPx(4), R.drawable.user_icon, R.drawable.user_icon)
            }
        }

        TagFlowHelper.setTags(item.tag, context, view.tvTags)

        // The conversion to a string is needed because setText with an Int would be read as a
        // resource id.
        view.tvPraise.text = item.praise.toString()
        view.tvName.text = item.name
        view.tvSign.text = item.intro


    }
}
