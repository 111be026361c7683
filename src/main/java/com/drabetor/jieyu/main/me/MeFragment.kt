/*
 * Builds the profile screen as a three-column grid of gift-wall items under a header view that
 * holds the user's profile and shortcut tiles. MeViewModel's gift-wall and user-info LiveData feed
 * the adapter and header, while the "refresh_user_info" and "teenage_mode" bus events trigger
 * reloads. Each gift-wall update checks DeviceCache.teenageMode. When the mode is on, the shared
 * header is moved into a teenage-mode empty view and the list is cleared. When it is off, the
 * header goes back to being the adapter header.
 */
package com.drabetor.jieyu.main.me

import app.common.ClipboardHelper
import app.image.loadPlaceholder
import com.drabetor.jieyu.main.PrivacyDialogHelper
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseFragment
import com.landerex.framework.utils.ext.removeFromParent
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import com.landerex.framework.widget.round.RoundImageView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.me.protected_.ProtectedActivity
import com.drabetor.jieyu.main.me.protected_.ProtectedPasswordActivity
import com.drabetor.jieyu.utils.net.data.GiftWallData
import com.drabetor.jieyu.utils.net.data.UserInfo

import app.store.DeviceCache
import kotlinx.android.synthetic.main.fragment_me.*

class MeFragment : BaseFragment() {

    // Inflated once in initView and then moved between the adapter header slot and the
    // teenage-mode container, so every move first detaches it from its current parent.
    private var headerView :View ?= null

    private val viewModel: MeViewModel by viewModels()


    private val giftWallAdapter = GiftWallAdapter()
    override fun getLayoutId(): Int = R.layout.fragment_me

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before bindViewModel so headerView and the adapter exist before any
        // observer or load result touches them.
        initView()
        bindViewModel()
    }

    fun bindViewModel() {
        // Bound to viewLifecycleOwner so these callbacks stop when the fragment's view is
        // destroyed.
        viewModel.getGiftWall().observe(viewLifecycleOwner, {

            onGiftWallChanged(it)
        })
        viewModel.getUserInfo().observe(viewLifecycleOwner, {
            onUserInfoChanged(it)
        })

        viewModel.loadGiftData()
        viewModel.loadUserData()


        // The event payload is ignored; any post on this key simply reloads user data.
        LiveEventBus.get<Any>("refresh_user_info").observe(this) {
            onRefreshUserInfo(it)
        }

        // Reloading gift data is what re-applies the layout, because onGiftWallChanged reads the
        // current teenage-mode flag.
        LiveEventBus.get<Any>("teenage_mode").observe(this) {
            onTeenageModeChanged(it)
        }
    }

    fun initView() {

        // Inflated with no parent so it stays detached until the adapter or the teenage container
        // adopts it.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_wall_header, null, false)
        giftWallAdapter.setHeaderView(headerView!!)

        refreshCommonList.layoutManager = GridLayoutManager(context, 3)
        refreshCommonList.adapter = giftWallAdapter
        (refreshCommonList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        giftWallAdapter.setOnItemChildClickListener { adapter, view, position ->
            onGiftItemClick(adapter, view, position)
        }

    }


    /**
     * 开启青少年模式UI
     */
    private fun showTeenageMode() {
        // A fresh teenage header is inflated on every call; setEmptyView below replaces the
        // previous one.
        val teenageModeHeader = LayoutInflater.from(context).inflate(R.layout.item_wall_teenage_header, null, false)
        val llHeader = teenageModeHeader.findViewById<LinearLayout>(R.id.llHeader)

        // A View can have only one parent, so addView below would throw if the header were still
        // attached to the adapter.
        headerView?.removeFromParent()
        // The top-user section is hidden only in teenage mode; onGiftWallChanged makes it visible
        // again.
        headerView?.findViewById<View>(R.id.llTopUser)?.setGone()

        llHeader.removeAllViews()
        llHeader.addView(headerView)

        teenageModeHeader.findViewById<TextView>(R.id.tvClose).setClickDelay {
            ProtectedPasswordActivity.launch(true)
        }

        // Emptying the list makes the adapter show this empty view, with the profile header nested
        // inside it.
        giftWallAdapter.setEmptyView(teenageModeHeader)
        giftWallAdapter.setNewInstance(mutableListOf())
    }


    // Runs on every gift-wall update, so the mode badge reflects the flag at that moment and the
    // tile listeners are attached again each time.
    private fun updateModeStatus() {
        headerView?.let { header ->
            if (DeviceCache.teenageMode) {
                header.findViewById<ImageView>(R.id.imgMode).setBackgroundResource(R.drawable.ic_teenager_mode_status_select)
                header.findViewById<TextView>(R.id.tvMode).text = "已开启"
            }else {
                header.findViewById<ImageView>(R.id.imgMode).setBackgroundResource(R.drawable.ic_teenager_mode_status_default)
                header.findViewById<TextView>(R.id.tvMode).text = "青少年模式"

            }

           header.findViewById<ImageView>(R.id.imgService).setClickDelay {
               PrivacyDialogHelper.openWebPage("https://www.sample-app.example/weixin/")
           }

            header.findViewById<ConstraintLayout>(R.id.clMonthPass).setClickDelay {
                // 跳转到包月会员页面
                ARouter.getInstance().build("/app/MonthPassActivity").navigation()
            }

            header.findViewById<ConstraintLayout>(R.id.clMoney).setClickDelay {
                // 跳转到钱包页面
                ARouter.getInstance().build("/app/WalletActivity").navigation()
            }

            header.findViewById<RoundImageView>(R.id.imgPic).setClickDelay {
                // 跳转到用户信息编辑页面
                ARouter.getInstance().build("/app/UserDataEditActivity").navigation()
            }

            header.findViewById<ImageView>(R.id.imgSetting).setClickDelay {
                // 跳转到设置页面
                ARouter.getInstance().build("/app/SettingActivity").navigation()
            }

            header.findViewById<LinearLayout>(R.id.llMode).setClickDelay {
                // 跳转到青少年模式页面
                if (DeviceCache.teenageMode){
                    // While the mode is on, this tile does nothing; the close action in the
                    // teenage header is the only control shown here.
                    return@setClickDelay
                } else {
                    header.context?.startActivity(Intent(header.context, ProtectedActivity::class.java))
                }
            }
        }
    }

    // Reloading on each resume lets profile edits made on the edit or settings screens appear on
    // return.
    override fun onResume() {
        super.onResume()
        viewModel.loadUserData()
    }




    /**
     * 礼物墙
     */
    private fun onGiftWallChanged(giftWall: List<GiftWallData>) {
        // Called before the branch so the badge is correct in both layouts.
        updateModeStatus()

        // 青少年模式
        if (DeviceCache.teenageMode) {
            // In teenage mode the received gift list is discarded and the grid stays empty.
            showTeenageMode()
            return
        }

        // The header may still sit inside the teenage container from an earlier update, so it is
        // detached before setHeaderView.
        headerView?.removeFromParent()
        headerView?.findViewById<View>(R.id.llTopUser)?.let { llTopUser->
            llTopUser.setVisible()
        }
        giftWallAdapter.setHeaderView(headerView!!)

        // The adapter receives its own mutable copy, which replaces the whole data set.
        giftWallAdapter.setNewInstance(giftWall.toMutableList())

    }

    /**
     *  显示用户信息
     */
    private fun onUserInfoChanged(userInfo: UserInfo) {
        // If the header has not been inflated, the update is silently skipped.
        headerView?.let {header->
            header.findViewById<RoundImageView>(R.id.imgPic).loadPlaceholder(userInfo.avatar)
            header.findViewById<TextView>(R.id.tvUserId).text = "ID:${userInfo.id}"
            header.findViewById<TextView>(R.id.tvUserName).text = userInfo.nickName
            // The copied text is the bare id; for an id of 1024 the label reads "ID:1024" and
            // "1024" is copied.
            header.findViewById<TextView>(R.id.tvUserId).setClickDelay {
                ClipboardHelper.copyToClipboard(userInfo.id.toString())
            }
        }

    }

    /**
     *刷新用户信息
     */
    private fun onRefreshUserInfo(any: Any?) {
        viewModel.loadUserData()
    }

    /**
     * 青少年模式
     */
    private fun onTeenageModeChanged(any: Any?) {
        viewModel.loadGiftData()
    }

    /**
     * 点击礼物事件
     */
    private fun onGiftItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as GiftWallData
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



}
