/*
 * Shows a gift panel as a transparent, undimmed dialog: three tabbed gift pages in a ViewPager2
 * linked to a MagicIndicator title bar, a pop-up list of quantities, a coin balance, and send,
 * recharge and first-recharge buttons. The companion's attachArguments writes the character id and
 * room type, and initData reads them back and hands them to the fragment-scoped GiftModel before
 * it observes that model's user-info and coin LiveData and asks it to load. Quantity picks and
 * sends go through the model. A finished send either opens the wallet dialog or posts a gift_send
 * event, and a PAY_SUCCESS event reloads user info.
 */
package com.drabetor.jieyu.gift

import util.UiUtils
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.base.BaseFragmentPageAdapter
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.isVisible
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.landerex.framework.widget.indicator.MagicIndicatorHelper
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.drabetor.jieyu.utils.pay.PayManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GiftDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to this dialog fragment, so the model lives as long as the dialog; its characterId,
     * roomType and giftNumber are set from here before sendGift uses them.
     */
    private val viewModel by viewModels<GiftModel>()
    /**
     * Index in this list equals ViewPager2 position and tab index, which onPageSelected relies on
     * when it calls fragments[position].
     */
    private val fragments = mutableListOf<GiftItemFragment>()
    private val numAdapter= GiftNumAdapter()
    private var characterId = 0
    /**
     * Starts at 2, the same default attachArguments uses for type, and is overwritten in initData;
     * updateUserInfo compares it with 1.
     */
    private var type =2

    companion object {
        fun newInstance(characterId: Int, type: Int) =
            GiftDialogFragment().apply {
                // The keys written here must match the ones initData reads, or the dialog falls
                // back to its defaults.
                attachArguments(characterId, type)
            }

        /**
         * Declared as an extension so it can also be applied to an existing instance, with type
         * defaulting to 2 when omitted.
         */
        fun GiftDialogFragment.attachArguments(characterId: Int, type: Int = 2) {
            arguments = Bundle().apply {
                putInt("TYPE", type)
                putInt("characterId", characterId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_gift, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val win = it.window
            // Clearing the dim flag and making the window background transparent leaves all
            // visible styling to fragment_gift, including the full-screen root whose tap dismisses
            // the dialog.
            win?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            win?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first because it only builds widgets; initData then wires data into them,
        // so the observers can write to views that already exist.
        initView()
        initData()
    }

    private fun initData() {
        // getInt returns 0 for a missing key, so each fallback after it applies only when
        // arguments itself is null.
        characterId = arguments?.getInt("characterId") ?: 0
        type = arguments?.getInt("TYPE") ?: 2

        // The model receives the ids before any load or send call so its requests use them.
        viewModel.characterId =characterId
        viewModel.roomType = type

        // Observers are attached before loadUserInfo so the first result reaches updateUserInfo
        // and updateBalance.
        viewModel.userInfo.observe(this) { info -> updateUserInfo(info) }
        viewModel.coins.observe(this) { money -> updateBalance(money) }

        viewModel.loadUserInfo()
        viewModel.registerListener()

        // Each recharge success reloads user info, which refreshes both the balance text and the
        // first-recharge badge.
        LiveEventBus.get<Any>("PAY_SUCCESS").observe(this) { any -> onPaySuccess(any) }

    }


    private fun initView() {

        val titleData = mutableListOf("普通", "守护", "背包")

        setupIndicator(requireContext(), titleData, requireView().findViewById(R.id.magicIndicator), requireView().findViewById(R.id.viewPager2))

        // Each page is built with position + 1, so page 0 gets 1 and page 2 gets 3, matching the
        // three titles above.
        fragments.add(GiftItemFragment.createFragment(1))
        fragments.add(GiftItemFragment.createFragment(2))
        fragments.add(GiftItemFragment.createFragment(3))

        // The adapter receives a copy of the list, but it holds the same fragment instances that
        // onPageSelected reaches through fragments.
        val pagerAdapter = BaseFragmentPageAdapter<GiftItemFragment>(this)
            .setFragments(fragments.toMutableList())

        requireView().findViewById<ViewPager2>(R.id.viewPager2)?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With the limit set to the page count, all three pages stay created while the user
            // switches tabs.
            offscreenPageLimit = fragments.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Every time a tab becomes current, its fragment is told to syncSelection,
                    // which keeps the shown selection in step with that page.
                    fragments[position].syncSelection()
                }
            })
            adapter = pagerAdapter
        }
        pagerAdapter.notifyDataSetChanged()


        // Quantity choices shown in rvSize; onNumItemClick indexes this same list, so a tap on
        // position 3 picks 188.
        val nums= mutableListOf(1,10,99,188,520,1314)

        requireView().findViewById<RecyclerView>(R.id.rvSize).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Turning off change animations stops the list from cross-fading rows when an item is
        // refreshed.
        requireView().findViewById<RecyclerView>(R.id.rvSize).itemAnimator?.let { itemAnimator ->
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        numAdapter.setOnItemClickListener { adapter, view, position ->
            onNumItemClick(nums, adapter, view, position)
        }
        requireView().findViewById<RecyclerView>(R.id.rvSize).adapter = numAdapter
        numAdapter.setNewInstance(nums)

        requireView().findViewById<ImageView>(R.id.imgFirstCharge).setClickDelay {
            dismiss()
            // The dialog closes before the event is posted, so whatever shows the first-recharge
            // offer opens with this panel gone.
            LiveEventBus.get<Any>("first_recharge_show").post(null)
        }

        requireView().findViewById<TextView>(R.id.tvPay).setClickDelay {
            // 充值
            ARouter.getInstance().build("/app/WalletActivity").navigation()
        }

        // 发礼物
        requireView().findViewById<TextView>(R.id.tvSend).setClickDelay {
            // The callback runs with the send result; dismiss comes first so either the wallet
            // dialog or the gift event follows with this panel closed.
            viewModel.sendGift {
                dismiss()

                if (it.showWallet) {
                    // The wallet dialog gets the price of the gift that could not be paid for,
                    // shown in the host activity's fragment manager.
                    PayManager.showWalletDialog(ActivityHolder.getFragmentActivity(context)!!.supportFragmentManager,
                        it.giftPrice)
                } else {
                    LiveEventBus.get<Any>("gift_send").post(it)// 发送礼物
                }
            }
        }

        // 关闭弹窗
        requireView().findViewById<ConstraintLayout>(R.id.root).setClickDelay {
            dismiss()
        }

        // 数量显示
        requireView().findViewById<LinearLayout>(R.id.llSend).setClickDelay {
            // Opens the quantity list; it is hidden again by a pick or by a tap on giftRoot.
            requireView().findViewById<RecyclerView>(R.id.rvSize).setVisible()
        }

        // 消耗数量选择收起
        requireView().findViewById<ConstraintLayout>(R.id.giftRoot).setClickDelay {
            if (requireView().findViewById<RecyclerView>(R.id.rvSize).isVisible()) {
                requireView().findViewById<RecyclerView>(R.id.rvSize).setGone()
            }
        }
    }


    private fun setupIndicator(
        context: Context,
        data: List<String>,
        magicIndicator: MagicIndicator?,
        viewPager: ViewPager2?,
    ) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = data.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws a fixed 12dp line under the selected title, 2dp tall with
                    // a 1dp radius, which makes both ends fully round.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = UiUtils.dpToPx(2F)
                    lineWidth = UiUtils.dpToPx(12F)
                    roundRadius = UiUtils.dpToPx(1F)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0F)
                    setColors(Color.parseColor("#B5E740"))
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = data[index]
                simplePagerTitleView.normalColor = Color.parseColor("#A9A9A9")
                simplePagerTitleView.selectedColor = Color.parseColor("#B5E740")
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setOnClickListener { v ->
                    selectPage(viewPager, index, v)
                }
                return simplePagerTitleView
            }

            // Every title gets the same weight, so the three tabs are weighted equally.
            override fun getTitleWeight(context: Context?, index: Int) =
                1F

            private fun selectPage(viewPager: ViewPager2?, index: Int, v: View) {
                viewPager?.currentItem = index
            }
        }
        magicIndicator?.navigator = commonNavigator
        // Binding keeps the indicator's selected title and line following ViewPager2 swipes, while
        // title clicks move the pager through selectPage.
        MagicIndicatorHelper.bind(magicIndicator, viewPager)
    }

    // /////////////////////////////////////////////////////////////////////////
    // 更新用户信息
    // /////////////////////////////////////////////////////////////////////////
    private fun updateUserInfo(info: UserInfo?) {
        // Shows 0 when info or its coin is null; updateBalance later overwrites this text when the
        // coins LiveData changes.
        requireView().findViewById<TextView>(R.id.tvPriceMoney).text = "${info?.coin ?: 0}"
        // The first-recharge badge is shown only when the user still has a first recharge and the
        // room type is 1; any other type hides it.
        if (info!!.firstRecharge && type == 1) {
            requireView().findViewById<ImageView>(R.id.imgFirstCharge).setVisibleOrGone(true)
        } else {
            requireView().findViewById<ImageView>(R.id.imgFirstCharge).setVisibleOrGone(false)
        }
    }

    private fun updateBalance(money: Long?) {
        requireView().findViewById<TextView>(R.id.tvPriceMoney).text = "$money"
    }

    // /////////////////////////////////////////////////////////////////////////
    // 消息
    // /////////////////////////////////////////////////////////////////////////
    private fun onPaySuccess(any: Any?) {
        viewModel.loadUserInfo()
    }



    private fun onNumItemClick(
        data: List<Int>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Position maps straight into the list handed to the adapter, for example position 0 gives
        // 1 and position 5 gives 1314.
        val num = data[position]
        // Stored on the model so the next sendGift uses this quantity, then the list collapses and
        // tvNum shows the chosen number.
        viewModel.giftNumber = num
        requireView().findViewById<RecyclerView>(R.id.rvSize).setGone()
        requireView().findViewById<TextView>(R.id.tvNum).text = num.toString()
    }
}
