/*
 * Binds each home character record into an item_home_ai row with name, intro, cover image and lock
 * icon; the same intro text fills two separate text views.
 */
package com.drabetor.jieyu.main.home

import app.image.loadPlaceholder
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.HomeCharacterData

class HomeAdapter : BaseQuickAdapter<HomeCharacterData, BaseHolder>(R.layout.item_home_ai) {
    override fun convert(holder: BaseHolder, item: HomeCharacterData) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvName).text = item.characterName
            findViewById<TextView>(R.id.tvDesc).text = item.intro
            findViewById<TextView>(R.id.tvDesvPlus).text = item.intro
            findViewById<ImageView>(R.id.imgBg).loadPlaceholder(item.homeCover)
            // The visibility flag is the inverse of verified, so an unverified character passes
            // true and a verified one false.
            findViewById<ImageView>(R.id.imgLock).setVisibleOrGone(!item.verified)
        }
    }
}
