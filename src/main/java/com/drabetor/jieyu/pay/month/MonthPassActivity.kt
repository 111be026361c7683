/*
 * Shows a purchase screen with three selectable pass rows (year, quarter, month) and a list of
 * config entries for whichever row is selected. Data flows from the ViewModel's LiveData into
 * onMonthPassLoaded, which writes each card into its row and stores the card as that row's tag.
 * Row clicks and the buy button then read that tag. selectedView is the shared selection, and
 * initView must set it before observeViewModel starts loading, because both the load handler and
 * the buy button dereference it.
 */
package com.drabetor.jieyu.pay.month

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.MonthPassCardData
import com.drabetor.jieyu.utils.net.data.MonthPassConfigData
import com.drabetor.jieyu.utils.net.data.MonthPassData
import com.drabetor.jieyu.utils.pay.PayManager
import drawable.DrawableHelper
import span.SpanLinkMovement

@Route(path = "/app/MonthPassActivity")
class MonthPassActivity : BaseTitleBarActivity() {
    private val viewModel: MonthPassViewModel by viewModels()
    private val adapter = MonthPassAdapter()
    /**
     * Built on first access in initView and reused by every row. The click listener clears all
     * three rows before applying it, so only one row shows it at a time.
     */
    private val selectDrawable: Drawable by lazy {
        DrawableHelper.createStrokeDrawable(
            this,
            10f,
            1.5f,
            R.color.color_B7DE6A,
            com.landerex.framework.R.color.transparent
        )
    }
    private var selectedView: View? = null
    /**
     * Holds the full config list from the last load, so each selection filters it locally instead
     * of refetching.
     */
    private var configs: List<MonthPassConfigData> = arrayListOf()

    /**
     * Shared by all three rows. It clears every highlight, marks the clicked row and shows only
     * the configs whose monthlyId equals the tagged card's id. For example, configs with monthlyId
     * 1, 1 and 2 and a tapped card with id 2 leave one entry.
     */
    private val clickListener = { it: View ->
        findViewById<LinearLayout>(R.id.llYear).setBackgroundDrawable(null)
        findViewById<LinearLayout>(R.id.llMonth).setBackgroundDrawable(null)
        findViewById<LinearLayout>(R.id.llQuarter).setBackgroundDrawable(null)
        selectedView = it
        selectedView!!.setBackgroundDrawable(selectDrawable)

        val list = configs.filter { item ->
            item.monthlyId == (selectedView!!.tag as MonthPassCardData).id
        }
        adapter.setNewInstance(list.toMutableList())
        Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_month_pass)
        // initView runs first so that selectedView is already set when the data callback reads it.
        initView()
        observeViewModel()
    }

    private fun onMonthPassLoaded(data: MonthPassData) {
        configs = data.configs
        // Card id 1 fills the year row, id 2 fills the quarter row, and any other id fills the
        // month row, which has no description field. If several cards fall to the month row, the
        // last one's values remain.
        data.cards.forEach {
            when (it.id) {
                1 -> {
                    findViewById<TextView>(R.id.tvYear).text = it.name
                    findViewById<TextView>(R.id.tvYearDesc).text = it.remark
                    findViewById<TextView>(R.id.tvYearMoney).text = "¥" + it.price
                    findViewById<LinearLayout>(R.id.llYear).tag = it
                }

                2 -> {
                    findViewById<TextView>(R.id.tvQuarter).text = it.name
                    findViewById<TextView>(R.id.tvQuarterDesc).text = it.remark
                    findViewById<TextView>(R.id.tvQuarterMoney).text = "¥" + it.price
                    findViewById<LinearLayout>(R.id.llQuarter).tag = it
                }

                else -> {
                    findViewById<TextView>(R.id.tvMonth).text = it.name
                    findViewById<TextView>(R.id.tvMonthMoney).text = "¥" + it.price
                    findViewById<LinearLayout>(R.id.llMonth).tag = it
                }
            }
        }
        // Refreshes the list for the row selected when data arrives. This is the year row unless
        // the user tapped another row first.
        val list = configs.filter { item ->
            item.monthlyId == (selectedView!!.tag as MonthPassCardData).id
        }
        adapter.setNewInstance(list.toMutableList())
    }

    private fun initView() {
        setTitle("解月卡")
        findViewById<LinearLayout>(R.id.llYear).setBackgroundDrawable(selectDrawable)
        setClickDelay(findViewById<LinearLayout>(R.id.llYear), clickListener)
        setClickDelay(findViewById<LinearLayout>(R.id.llMonth), clickListener)
        setClickDelay(findViewById<LinearLayout>(R.id.llQuarter), clickListener)
        selectedView = findViewById<LinearLayout>(R.id.llYear)
        // Passes the selected row's coin, type and name to the pay dialog.
        setClickDelay(findViewById<TextView>(R.id.tvBuy)) {
            val data = selectedView!!.tag as MonthPassCardData
            PayManager.showPayDialog(supportFragmentManager, data.coin, data.type,data.name)
        }
        findViewById<TextView>(R.id.tvProtocol).text = viewModel.buildAgreementText()
        // Lets taps on the ViewModel's clickable spans reach their listeners.
        findViewById<TextView>(R.id.tvProtocol).movementMethod = SpanLinkMovement
        val linearManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvService).layoutManager = linearManager
        findViewById<RecyclerView>(R.id.rvService).adapter = adapter
        (findViewById<RecyclerView>(R.id.rvService).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun observeViewModel() {
        viewModel.data.observe(this) {
            onMonthPassLoaded(it)
        }
        // Runs after the observer is registered, so the result reaches onMonthPassLoaded.
        viewModel.loadData()
    }
}
