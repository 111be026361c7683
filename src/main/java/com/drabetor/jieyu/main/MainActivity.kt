/*
 * Hosts the four main tabs in a ViewPager2 tied to a TabLayout with custom tab views, then starts
 * the post-login work and pop-up loading through MainViewModel. Pop-ups move on when a
 * main_check_pop event arrives, and the message tab badge follows message_unread_count events.
 * Posting startup_finish is the last step of setup.
 */
package com.drabetor.jieyu.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.home.HomeFragment
import com.drabetor.jieyu.main.me.MeFragment
import com.drabetor.jieyu.main.message.MainConversationListFragment
import com.drabetor.jieyu.main.virtual.MentalFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity

/**
 * The main screen: the Home, Mental, Message and Me tabs. It runs the post-login setup, closes the launch screen,
 * shows the pop-ups one after another and the unread message count.
 */
@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity() {
    private val viewModel by viewModels<MainViewModel>()
    private val tabNames = listOf("首页", "心理", "消息", "我的")
    /**
     * Same order as tabNames and createFragment, since one position indexes all three.
     */
    private val tabIcons = listOf(
        R.drawable.selector_main_home, R.drawable.selector_main_mental,
        R.drawable.selector_main_message, R.drawable.selector_main_me
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        ImmersionBar.with(this).init()
        val homeBar = findViewById<View>(R.id.homeBar)
        // homeBar is sized to the status bar height so it fills the area under the immersive
        // status bar. The cast needs homeBar to have LinearLayout params.
        homeBar.layoutParams = (homeBar.layoutParams as LinearLayout.LayoutParams).apply {
            height = ImmersionBar.getStatusBarHeight(this@MainActivity)
        }

        val viewPager2 = findViewById<ViewPager2>(R.id.viewPager2)
        // Swiping is off, so pages change only through the tabs.
        viewPager2.isUserInputEnabled = false
        // A limit of 4 keeps every page alive, so switching tabs does not recreate fragments.
        viewPager2.offscreenPageLimit = tabNames.size
        viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabNames.size

            override fun createFragment(position: Int): Fragment = when (position) {
                // Any position past 2 becomes MeFragment, and with an item count of 4 that means
                // only position 3.
                0 -> HomeFragment()
                1 -> MentalFragment()
                2 -> MainConversationListFragment()
                else -> MeFragment()
            }
        }
        // The two false flags turn off auto-refresh and smooth scrolling, so a tab click jumps
        // straight to its page.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager2, false, false) { tab, position ->
            tab.customView = LayoutInflater.from(this).inflate(R.layout.tab_main_view, null).apply {
                findViewById<ImageView>(R.id.ivTab).setImageResource(tabIcons[position])
                findViewById<TextView>(R.id.tvTabName).text = tabNames[position]
            }
        }.attach()

        // The observers below use this activity as lifecycle owner, so they stop when it is
        // destroyed.
        viewModel.initAfterLogin()
        viewModel.getPopData()
        LiveEventBus.get<Any>("main_check_pop").observe(this) { viewModel.checkNextPopUp(this) }
        LiveEventBus.get<Int>("message_unread_count").observe(this) { showUnreadCount(it) }
        LiveEventBus.get<Any>("startup_finish").post(null)
    }

    private fun showUnreadCount(count: Int) {
        // Position 2 is the message tab. If its custom view or badge view is missing, the count is
        // ignored.
        val badge = findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.customView
            ?.findViewById<TextView>(R.id.textViewMessageNum) ?: return
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Counts above 99 show as 99+, e.g. 120 shows 99+. A count of 0 or less hides the badge.
        badge.text = if (count > 99) "99+" else count.toString()
    }
}
