/*
 * Shows one portray's detail screen: a header with its images, name, tags and an unlock button,
 * then a list of its albums. onCreate injects the routed portrayId, builds the list, header and
 * footer in initView, then subscribes in observeData. Each emission of viewModel.portray replaces
 * the album list and rebinds the header. Unlock, per-album purchase and praise taps all go through
 * AlbumInfoBuyDialog or the view model, keyed by portrayId.
 */
package com.drabetor.jieyu.album.info

import com.landerex.framework.utils.ext.setVisibleOrGone
import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.refresh.RefreshCommonList
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.widget.round.RoundImageView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.AlbumData
import com.drabetor.jieyu.utils.net.data.PictureData
import tags.TagFlowHelper

/**
 * ARouter opens this screen by this path and fills portrayId through inject in onCreate.
 */
@Route(path = "/app/AlbumInfoActivity")
class AlbumInfoActivity : BaseActivity() {

    /**
     * JvmField exposes a plain field for ARouter's injection to assign; the click handlers read it
     * with !!.
     */
    @JvmField
    @Autowired
    var portrayId: Int? = 0
    private val viewModel: AlbumInfoModel by viewModels()
    private val adapter = AlbumInfoAdapter()
    /**
     * Both views are inflated in initView, so bindPortray must not run before it.
     */
    lateinit var headerView: View
    lateinit var footerView: View

    private fun initView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RefreshCommonList>(R.id.refreshCommonList).setLayoutManager(layoutManager)
        headerView = LayoutInflater.from(this).inflate(R.layout.portray_info_header, null, false)
        footerView = LayoutInflater.from(this).inflate(R.layout.portray_info_load_more, null, false)
        headerView.findViewById<TextView>(R.id.tvEnter).setClickDelay {
            // This needs portray data to have arrived: it reads portray.value with !!. Passing
            // true and no album opens the dialog for the whole portray.
            AlbumInfoBuyDialog(this).showDialog(
                viewModel.portray.value!!.portray,
                true,
                null,
            ) {
                // A whole-portray unlock sends album id -1 with mode 1, while a single album at
                // showPayDialog sends its own id with mode 2.
                viewModel.portrayUnlock(portrayId!!, -1, 1)
            }
        }
        adapter.setHeaderView(headerView)
        findViewById<RefreshCommonList>(R.id.refreshCommonList).setAdapter(adapter)
        (findViewById<RefreshCommonList>(R.id.refreshCommonList).getRecyclerView().itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        findViewById<RefreshCommonList>(R.id.refreshCommonList).setOnRefreshListener {
            viewModel.loadData(
                portrayId!!,
            )
        }
        findViewById<RefreshCommonList>(R.id.refreshCommonList).finishLoadMore()
        // Only these child ids are passed to the listener below.
        adapter.addChildClickViewIds(
            R.id.tvChat,
            R.id.tvPay,
            R.id.imgPraise,
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            val albumData = adapter.getItem(position)
            when (view.id) {
                R.id.tvPay -> {
                    showPayDialog(albumData)
                }
                R.id.imgPraise -> {
                    viewModel.praise(portrayId!!, albumData.id, position)
                }
            }
        }
        findViewById<ImageView>(R.id.imgBack).setClickDelay {
            finish()
        }
    }

    private fun showPayDialog(data: AlbumData) {
        AlbumInfoBuyDialog(this).showDialog(
            viewModel.portray.value!!.portray,
            false,
            data,
        ) {
            viewModel.portrayUnlock(portrayId!!, data.id, 2)
        }
    }


    private fun observeData() {
        // A null value still ends the refresh spinner, so a failed load does not leave it running.
        viewModel.portray.observe(this) {
            if (it != null) {
                adapter.setList(it.albums)
                bindPortray(it.portray)
            }
            findViewById<RefreshCommonList>(R.id.refreshCommonList).finishRefresh()
        }
        // A refresh_page event reloads the page.
        LiveEventBus.get<Boolean>("refresh_page").observe(this) {
            findViewById<RefreshCommonList>(R.id.refreshCommonList).finishLoadMore()
        }
    }

    private fun bindPortray(it: PictureData) {
        headerView.run {
            findViewById<ImageView>(R.id.imgBg).loadPlaceholder(it.bgCover)
            findViewById<RoundImageView>(R.id.tvPic).loadPlaceholder(it.cover)
            findViewById<TextView>(R.id.tvName).text = it.name
            findViewById<TextView>(R.id.tvName).text = it.name
            // The tag container is cleared first, because each refresh calls setTags again and
            // would otherwise duplicate tags.
            findViewById<LinearLayout>(R.id.tvTags).removeAllViews()
            TagFlowHelper.setTags(it.tag, context, findViewById<LinearLayout>(R.id.tvTags))
            // The unlock button shows only while the portray is locked.
            findViewById<TextView>(R.id.tvEnter).setVisibleOrGone(!it.unlock)
            // Removing the footer first keeps repeated binds from stacking it. It is re-added only
            // while the portray is locked.
            adapter.removeFooterView(footerView)
            if (!it.unlock) adapter.addFooterView(footerView)
            if (it.unlock) adapter.removeFooterView(footerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView, so portrayId is set before any handler reads it.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_info)
        initView()
        // Observers are registered after initView, so headerView and footerView already exist when
        // bindPortray runs.
        observeData()
    }
}
