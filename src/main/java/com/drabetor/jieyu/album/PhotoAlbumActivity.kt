/*
 * Shows a vertical list of albums whose data comes from PhotoAlbumViewModel's albums LiveData and
 * is handed to PhotoAlbumAdapter. onCreate sets the layout first, then configures the list, then
 * attaches the observer and triggers loading. Tapping an item's imgUserIcon1 opens
 * AlbumInfoActivity for that album's id. The list is drawn shifted 86dp down.
 */
package com.drabetor.jieyu.album

import com.alibaba.android.arouter.launcher.ARouter
import util.UiUtils
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.recyclerview.VerticalSpaceItemDecoration
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.AlbumItemData
import keys.RouterKeys
import app.json.LogUtil
import kotlinx.android.synthetic.main.photo_album_activity.*

@Route(path = "/app/PhotoAlbumActivity")
class PhotoAlbumActivity: BaseTitleBarActivity() {
    // The viewModels() delegate scopes the view model to this activity, so loaded albums survive
    // configuration changes.
    private val viewModel: PhotoAlbumViewModel by viewModels()
    private val adapter: PhotoAlbumAdapter = PhotoAlbumAdapter()

    private fun initView() {
        setTitle("")
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        refreshCommonList.layoutManager = layoutManager
        refreshCommonList.adapter = adapter
        (refreshCommonList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // dpToPx converts 10dp to the pixel gap between rows.
        refreshCommonList.addItemDecoration(VerticalSpaceItemDecoration(UiUtils.dpToPx(10)))

        // Only views registered here forward child clicks, so taps elsewhere in a row do nothing.
        adapter.addChildClickViewIds(R.id.imgUserIcon1)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AlbumItemData
            // The clicked item's id is passed under RouterKeys.portrayIdKey() so the details screen can
            // load that album.
            ARouter.getInstance()
                .build("/app/AlbumInfoActivity")
                .withInt(RouterKeys.portrayIdKey(), item.id)
                .navigation()
        }

        // The offset is in pixels, for example 86dp becomes 258px at density 3.
        refreshCommonList.translationY = UiUtils.dpToPx(86f)

        var translationY = imgBg.translationY

        // This listener only logs each vertical scroll delta.
        refreshCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.error("test", "dy ${dy}")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references used in initView resolve against this layout, so it must
        // be set first.
        setContentView(R.layout.photo_album_activity)
        initView()
        observeAlbums()
    }


    private fun observeAlbums() {
        viewModel.albums.observe(this) {
            // Null emissions are ignored, and each non-null list replaces the whole adapter
            // content as a mutable copy.
            it?.let { it1 -> adapter.setNewInstance(it1.toMutableList()) }
        }
        // The observer is attached before loading, so the result reaches the adapter when the view
        // model publishes it.
        viewModel.loadAlbums()
    }
}
