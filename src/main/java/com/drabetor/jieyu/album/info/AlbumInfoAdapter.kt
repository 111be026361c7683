/*
 * Binds each album row: the date parts, the text, the praise state, and a pay button shown only
 * for locked albums. It then builds a nested picture grid whose size and column count follow the
 * number of pictures. Tapping an unlocked picture opens the photo viewer with all unlocked
 * pictures of that album, and tapping a locked one triggers the row's pay button click. Each bind
 * replaces the nested grid's layout manager and adapter, so no picture state carries over between
 * albums that have pictures.
 */
package com.drabetor.jieyu.album.info

import com.landerex.framework.utils.ext.setVisibleOrGone
import com.alibaba.android.arouter.launcher.ARouter
import util.UiUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.widget.UiTextView
import com.landerex.framework.widget.item.BackgroundView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.AlbumData
import com.drabetor.jieyu.utils.net.data.PictureData

/**
 * Binds one album per row. The picture grid's size and column count depend on how many pictures
 * the album has.
 */
class AlbumInfoAdapter : BaseQuickAdapter<AlbumData, BaseHolder>(R.layout.item_portray_info_list) {

    override fun convert(holder: BaseHolder, item: AlbumData) {
        holder.itemView.run {
            findViewById<UiTextView>(R.id.tvDay).text = item.dateStr
            findViewById<TextView>(R.id.tvMonth).text = "${item.month}\u6708"
            findViewById<TextView>(R.id.tvYear).text = "${item.yearStr}\u5e74"
            findViewById<TextView>(R.id.tvCaseStudy).text = item.content
            // The pay button is visible only while the album is not unlocked.
            findViewById<TextView>(R.id.tvPay).setVisibleOrGone(!item.unlock)

            // The praise icon's selected state mirrors whether this user has praised the album.
            findViewById<BackgroundView>(R.id.imgPraise).isSelected = item.userPraise
            findViewById<TextView>(R.id.tvPraise).text = item.praise.toString()
            // With null pictures the nested grid is not touched, so it keeps whatever size, layout
            // manager and adapter the view last had.
            if (item.pictures != null) {
                // A new grid manager and item adapter are built on every bind. They default to 3
                // columns, which is the layout used for every count except 1 and 4.
                val layoutManager = GridLayoutManager(findViewById<RecyclerView>(R.id.rvAlbum).context, 3)
                // lockBig stays false here except in the one-picture case.
                val albumInfoItemAdapter = AlbumInfoItemAdapter()
                // 1 picture gives one large 190x270 cell. 4 pictures give a 2x2 grid in 190x190.
                // Any other count gives 3 columns in 280x190.
                when (item.pictures.size) {
                    1 -> {
                        // The view's existing params are changed and then assigned back so the
                        // view lays out again. The cast assumes the grid sits in a
                        // ConstraintLayout.
                        findViewById<RecyclerView>(R.id.rvAlbum).layoutParams.run {
                            (this as ConstraintLayout.LayoutParams).width = UiUtils.dpToPx(190)
                            height = UiUtils.dpToPx(270)
                            findViewById<RecyclerView>(R.id.rvAlbum).layoutParams = this
                        }
                        albumInfoItemAdapter.lockBig = true
                        layoutManager.setSpanCount(1)
                    }
                    4 -> {
                        findViewById<RecyclerView>(R.id.rvAlbum).layoutParams.run {
                            (this as ConstraintLayout.LayoutParams).width = UiUtils.dpToPx(190)
                            height = UiUtils.dpToPx(190)
                            findViewById<RecyclerView>(R.id.rvAlbum).layoutParams = this
                        }
                        // Two 92 dp tiles span 184 dp, which fits the 190 dp width.
                        layoutManager.setSpanCount(2)
                    }
                    else -> {
                        // Three 92 dp tiles span 276 dp, which fits the 280 dp width. This branch
                        // also covers zero pictures.
                        findViewById<RecyclerView>(R.id.rvAlbum).layoutParams.run {
                            (this as ConstraintLayout.LayoutParams).width = UiUtils.dpToPx(280)
                            height = UiUtils.dpToPx(190)
                            findViewById<RecyclerView>(R.id.rvAlbum).layoutParams = this
                        }
                    }
                }
                // Pictures beyond six: 9 pictures pass 3. Fewer than six pass a negative value,
                // e.g. 4 pictures pass -2.
                albumInfoItemAdapter.moreCount = item.pictures.size - 6
                // The span count is already final when the layout manager is attached.
                findViewById<RecyclerView>(R.id.rvAlbum).layoutManager = layoutManager
                findViewById<RecyclerView>(R.id.rvAlbum).adapter = albumInfoItemAdapter
                // The item list is set only after the layout manager and adapter are attached.
                albumInfoItemAdapter.setNewInstance(item.pictures)
                // The listener belongs to this bind's fresh item adapter, so it always captures
                // the current album item.
                albumInfoItemAdapter.setOnItemClickListener { _, _, position ->
                    val pictureData = albumInfoItemAdapter.getItem(position)
                    // position indexes this album's picture adapter, not the outer list.
                    if (pictureData.unlock) {
                        // Only the unlocked pictures of this album are shown in the photo viewer
                        val photoDataList = ArrayList<PictureData>()
                        // The viewer receives every unlocked picture of the album, not only the
                        // one tapped.
                        photoDataList.addAll(item.pictures.filter { picture -> picture.unlock })
                        // The list travels as a Parcelable ArrayList under the key photoData.
                        ARouter.getInstance().build("/app/PhotoActivity")
                            .withParcelableArrayList("photoData", photoDataList)
                            .navigation()
                    } else {
                        // A locked picture leads to the pay button of the album
                        holder.itemView.findViewById<TextView>(R.id.tvPay).performClick()
                    }
                }
            }
        }

    }
}
