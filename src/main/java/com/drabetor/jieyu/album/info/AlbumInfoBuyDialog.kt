/*
 * Shows a purchase prompt in one of two layouts, chosen by isFriendCircle, filling the tags,
 * background, description and price text. Tapping the buy row closes the dialog and then runs the
 * caller's action. Each showDialog call refills the views and shows the dialog.
 */
package com.drabetor.jieyu.album.info

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialog
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.AlbumData
import com.drabetor.jieyu.utils.net.data.PictureData
import tags.TagFlowHelper

class AlbumInfoBuyDialog(context: Context, layoutId: Int = R.layout.dialog_album_info_buy) : BaseDialog(context, layoutId, true) {
    /**
     * With isFriendCircle false, albumData must be non-null or the !! below throws. The
     * friend-circle branch prices from data, while the other branch prices from albumData.
     */
    fun showDialog(data: PictureData, isFriendCircle: Boolean, albumData: AlbumData?, clickAction: () -> Unit) {
        TagFlowHelper.setTags(data.tag, context, findViewById(R.id.tvTags))
        if (isFriendCircle) {
            findViewById<ImageView>(R.id.imgBg).setBackgroundResource(R.drawable.bg_album_info_buy)
            findViewById<TextView>(R.id.tvDesc).text = "可查看所有朋友圈"
            findViewById<TextView>(R.id.tvMoney).text = "${data.price}花币"
            findViewById<TextView>(R.id.tvBuyDesc).text = "独家私照内容"
        } else {
            findViewById<TextView>(R.id.tvDesc).text = "${data.name}完整图集${albumData!!.pictures.size}张"
            findViewById<ImageView>(R.id.imgBg).setBackgroundResource(R.drawable.bg_album_info_buy_part)
            findViewById<TextView>(R.id.tvMoney).text = "${albumData.price}花币"
            findViewById<TextView>(R.id.tvBuyDesc).text = "获取高清完整图集"
        }
        // The click handler is set again on every call. dismiss runs before clickAction, so the
        // dialog is closed before the caller's action starts.
        findViewById<LinearLayout>(R.id.llBuy).setClickDelay {
            dismiss()
            clickAction()
        }
        show()
    }
}
