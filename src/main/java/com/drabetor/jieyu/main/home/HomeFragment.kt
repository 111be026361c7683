/*
 * Shows a home screen with a character list, a header of shortcut buttons and a two-way gender
 * filter. onViewCreated builds the list and header, subscribes to the view model's LiveData and
 * then asks for a load. Each HomeData emission ends the pull-to-refresh, updates the header icons,
 * shows the header and fills the adapter with only the characters that match the selected tag. The
 * header is inflated once into headerView, and every later step reads it, so initView must run
 * before anything else touches it. Tapping a row may first request notification permission, then
 * routes to a detail activity carrying a WebViewBuilder.
 */
package com.drabetor.jieyu.main.home

import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import app.image.loadPlaceholder
import util.UiUtils
import com.drabetor.jieyu.main.PrivacyDialogHelper
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.base.BaseFragment
import com.landerex.framework.recyclerview.VerticalSpaceItemDecoration
import com.landerex.framework.refresh.RefreshCommonList
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.landerex.framework.widget.item.BackgroundView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.buildUrl
import com.drabetor.jieyu.utils.cache.AppCache
import com.drabetor.jieyu.utils.net.data.HomeCharacterData
import com.drabetor.jieyu.utils.net.data.HomeData
import permission.PermissionRequest
import permission.PermissionRationale
import app.store.UserCache
import app.helper.LoadingViewFactory

class HomeFragment : BaseFragment() {

    /** 顶部标题区域视图，包含拍照、星图、商城按钮及角色性别筛选 */
    private lateinit var headerView: View

    /**
     * Scoped to this fragment, so the same view model serves refresh, filter toggles and the
     * privacy dialog for the fragment's lifetime.
     */
    private val viewModel: HomeViewModel by viewModels()

    /** 首页角色列表适配器 */
    private val adapter = HomeAdapter()

    /** 是否需要首次点击时弹出通知权限弹窗（仅弹一次） */
    private var enablePermissionDialog = true

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun enableImmersionBar(immersionBar: ImmersionBar?): Boolean {
        immersionBar?.apply {
            statusBarDarkFont(false)
            init()
        }
        return false
    }

    private fun initHeaderView() {
        // 拍照按钮：跳转相册页面
        headerView.findViewById<ImageView>(R.id.imgPhoto).setClickDelay {
            ARouter.getInstance().build("/app/PhotoAlbumActivity").navigation()
        }
        // 星图按钮：以 WebView 方式打开星图塔罗页
        headerView.findViewById<ImageView>(R.id.imgStarMap).setClickDelay {
            // The WebViewBuilder is passed as a Serializable under the same key that openRolo
            // uses, so the target activity reads its URL the same way in both paths.
            val url = "tarot".buildUrl()
            val webViewBuilder = WebViewBuilder().apply {
                loadUrl = url
            }
            ARouter.getInstance().build("/app/RoloDetailsActivity")
                .withSerializable("WEBVIEW_BUILDER_PARAMS", webViewBuilder)
                .navigation()
        }
        // 商城按钮：打开商城外链
        headerView.findViewById<ImageView>(R.id.imgMall).setClickDelay {
            PrivacyDialogHelper.openWebPage("mall".buildUrl())
        }
        // 性别筛选切换点击回调，切换选中状态并刷新列表
        val toggleGender: (View) -> Unit = {
            headerView.findViewById<BackgroundView>(R.id.bvGirl).toggleSelected()
            headerView.findViewById<BackgroundView>(R.id.bvBoy).toggleSelected()
            viewModel.refresh()
        }
        // Both tags share one handler, so tapping either one, even the one already selected, flips
        // both states. The pair stays mutually exclusive only because they start opposite, and
        // each tap reloads through viewModel.refresh().
        headerView.findViewById<BackgroundView>(R.id.bvGirl).setClickDelay(toggleGender)
        headerView.findViewById<BackgroundView>(R.id.bvBoy).setClickDelay(toggleGender)
        // 默认选中女性标签
        headerView.findViewById<BackgroundView>(R.id.bvGirl).isSelected = true
        headerView.findViewById<BackgroundView>(R.id.bvBoy).isSelected = false
        // 根据用户设置的性别反向初始化选中状态
        if (UserCache.userSex >= 0) {
            val isBoy = UserCache.userSex == 1
            headerView.findViewById<BackgroundView>(R.id.bvGirl).isSelected = isBoy
            headerView.findViewById<BackgroundView>(R.id.bvBoy).isSelected = !isBoy
        }
        // The header stays hidden until onHomeDataLoaded receives a non-empty list and calls
        // setVisible.
        headerView.setGone()
    }

    private fun initView() {
        // 初始化 RecyclerView 布局管理器和适配器
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // requireView only works once the view exists, which is why this runs from onViewCreated.
        val refreshCommonList: RefreshCommonList = requireView().findViewById(R.id.refreshCommonList)
        refreshCommonList.setLayoutManager(layoutManager)
        // 加载顶部标题布局并注入列表头视图
        headerView = LayoutInflater.from(context).inflate(R.layout.view_home_header, null, false)
        adapter.setHeaderView(headerView)
        // 设置空数据状态视图，点击重试时触发界面刷新。
        adapter.setEmptyView(
            LoadingViewFactory.createErrorView(requireContext()) {
                requireView().findViewById<RefreshCommonList>(R.id.refreshCommonList).finishLoadMore()
            },
        )
        // 设置适配器到 RecyclerView
        refreshCommonList.setAdapter(adapter)

        // 添加垂直方向的项目装饰，间距为 14dp
        refreshCommonList.getRecyclerView().addItemDecoration(VerticalSpaceItemDecoration(UiUtils.dpToPx(14)))
        // 关闭列表项变更动画
        (refreshCommonList.getRecyclerView().itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // 设置下拉刷新监听
        refreshCommonList.setOnRefreshListener { onRefresh() }
        refreshCommonList.finishLoadMore()
        // 设置列表项点击监听
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        viewModel.showProtectedDialog(requireContext())
        val showConfig = AppCache.showConfigData
        if (showConfig != null) {
            // Each flag hides only its own button. The row at 135 stays visible if any flag is
            // true, for example portray=false, tarot=false, shop=true. When showConfigData is
            // null, the layout defaults stay as they are.
            headerView.findViewById<ImageView>(R.id.imgPhoto).setVisibleOrGone(showConfig.portray)
            headerView.findViewById<ImageView>(R.id.imgStarMap).setVisibleOrGone(showConfig.tarot)
            headerView.findViewById<ImageView>(R.id.imgMall).setVisibleOrGone(showConfig.shop)
            headerView.findViewById<LinearLayout>(R.id.llTop).setVisibleOrGone(showConfig.shop || showConfig.portray || showConfig.tarot)
        }
    }

    /**
     * 根据选中的性别过滤并刷新首页角色列表
     *
     * @param list 完整角色列表数据
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun setCharacterList(list: List<HomeCharacterData>) {
        // 女性标签已选中时仅展示女性角色，否则仅展示男性角色
        val girlView = headerView.findViewById<BackgroundView>(R.id.bvGirl)
        // The header that the fragment holds is read, whether or not the adapter has it attached yet.
        // A selected bvGirl keeps sex == 2 items; otherwise only sex == 1 items remain.
        val girlSelected = girlView.isSelected
        if (girlSelected) {
            // setList replaces the whole adapter content. Filtering an empty list gives an empty
            // list, which brings up the empty view set in initView.
            adapter.setList(list.filter { it.sex == 2 })
        } else {
            adapter.setList(list.filter { it.sex == 1 })
        }
        adapter.notifyDataSetChanged()
    }

    private fun onRefresh() {
        viewModel.loadData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The click position indexes the adapter's data, so the item is cast directly to the row
        // type.
        val item = adapter.getItem(position) as HomeCharacterData
        // The flag is cleared before the request, so only the first tap after this fragment
        // instance is created asks for the permission. Every later tap opens the item straight
        // away.
        if (!enablePermissionDialog) {
            openRolo(item)
            return
        }
        enablePermissionDialog = false
        // 请求通知权限，授权后打开 Rolo 详情
        PermissionRequest.with(this)
            .permission(Manifest.permission.POST_NOTIFICATIONS)
            .interceptor(PermissionRationale())
            .request { permissions, allGranted ->
                openRolo(item)
            }
    }

    /**
     * 以 WebView 方式打开角色详情页
     *
     * @param data 被点击的角色数据
     */
    private fun openRolo(data: HomeCharacterData) {
        // The id query parameter is the character's id as text; for example, characterId 42
        // appends id=42. The same id and the roomId also go as separate extras.
        val url = "live2d".buildUrl {
            appendQueryParameter("id", data.characterId.toString())
        }
        val webViewBuilder = WebViewBuilder().apply {
            loadUrl = url
        }
        ARouter.getInstance().build("/app/RoloDetailsActivity")
            .withInt("characterId", data.characterId)
            .withLong("roomId", data.roomId)
            .withSerializable("WEBVIEW_BUILDER_PARAMS", webViewBuilder)
            .navigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initView assigns headerView and the adapter, initHeaderView wires the
        // header and sets the initial filter, observeData subscribes, and only then does onRefresh
        // start a load whose result can be delivered.
        initView()
        initHeaderView()
        observeData()
        onRefresh()
    }

    /**
     * 订阅 ViewModel 数据流，并在数据更新时刷新界面
     */
    private fun observeData() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // gets a fresh observer rather than a duplicate.
        viewModel.liveData.observe(viewLifecycleOwner) { data ->
            onHomeDataLoaded(data)
        }
    }

    /**
     * 处理首页接口返回数据，更新顶部标题图片及列表数据
     *
     * @param resp 首页数据响应对象
     */
    private fun onHomeDataLoaded(resp: HomeData) {
        // 结束下拉刷新
        requireView().findViewById<RefreshCommonList>(R.id.refreshCommonList).finishRefresh()
        // 空数据时清空列表
        if (resp.home.isNullOrEmpty()) {
            // An empty or null list clears the rows but leaves the header icons and visibility
            // from the previous load unchanged.
            setCharacterList(ArrayList())
            return
        }
        // 更新拍照、星图、商城图标
        headerView.findViewById<ImageView>(R.id.imgPhoto).loadPlaceholder(resp.portrayUrl)
        headerView.findViewById<ImageView>(R.id.imgStarMap).loadPlaceholder(resp.tarotUrl)
        headerView.findViewById<ImageView>(R.id.imgMall).loadPlaceholder(resp.shopUrl)
        // Shown here rather than in initHeaderView, so the shortcut header appears only after real
        // data has arrived.
        headerView.setVisible()
        setCharacterList(resp.home)
    }
}
