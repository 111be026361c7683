/*
 * Full-screen photo viewer opened through the router path. It reads the PictureData list passed in
 * the intent and pages through it with a ViewPager2 backed by PhotoAdapter.
 */
package com.drabetor.jieyu.album.photo

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.PictureData

/**
 * Description: 查看照片
 */
@Route(path = "/app/PhotoActivity")
class PhotoActivity : BaseTitleBarActivity() {
    private val photoAdapter = PhotoAdapter()
    private var pictureList = mutableListOf<PictureData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        // The launcher must put a parcelable list under "photoData"; if it is missing, the !!
        // throws and the screen fails to open.
        pictureList = intent.getParcelableArrayListExtra("photoData")!!
        photoAdapter.setNewInstance(pictureList.toMutableList())
        findViewById<ViewPager2>(R.id.photoList).adapter = photoAdapter
        setTitle("")
    }
}
