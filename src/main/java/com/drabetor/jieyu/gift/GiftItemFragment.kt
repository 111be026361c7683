/*
 * Shows one type of gift as a 4-column grid and tracks which single gift is selected. The gift
 * model is shared with the parent fragment. onViewCreated reads the type from the arguments, sets
 * up the RecyclerView and then loads that type's gifts. Each selection change sets the item's
 * select flag and reports the gift to the model under this fragment's type. syncSelection makes
 * this fragment's type the model's active one, so the model accepts its current gift.
 */
package com.drabetor.jieyu.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.base.BaseFragment
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.GiftData

class GiftItemFragment() : BaseFragment() {
    /**
     * Scoped to the parent fragment, so sibling fragments of different types share one GiftModel,
     * and its selectionType decides whose selection counts.
     */
    private val giftModel: GiftModel by viewModels({ requireParentFragment() })
    private val adapter: GiftAdapter = GiftAdapter()
    var type: Int = 1

    // 默认选中第一个礼物
    var selectedPosition: Int = 0

    override fun getLayoutId(): Int =
        R.layout.fragment_gift_item

    companion object {
        fun createFragment(type: Int): GiftItemFragment {
            val fragment = GiftItemFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null before loading, or when the list is shorter than selectedPosition; with 3 items and
     * position 0 it returns item 0.
     */
    val selectedGift: GiftData?
        get() = if (adapter.data.size > selectedPosition) adapter.getItem(selectedPosition) else null

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the gift that is already selected changes nothing, so its flag is never cleared
        // by a second tap.
        if (position == selectedPosition) return
        val giftData = adapter.getItem(position) as GiftData
        giftData.select = true
        // The model keeps this gift only if type equals its current selectionType.
        giftModel.selectGift(giftData, type)
        (adapter.getItem(selectedPosition) as GiftData).select = false
        selectedPosition = position
        // A full refresh redraws both the old and the new item, so both select flags show.
        adapter.notifyDataSetChanged()
    }

    fun initView() {
        requireView().findViewById<RecyclerView>(R.id.refreshCommonList).setLayoutManager(GridLayoutManager(context, 4))
        requireView().findViewById<RecyclerView>(R.id.refreshCommonList).setAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.refreshCommonList).getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    fun syncSelection() {
        // This must come before selectGift; otherwise the model would still hold the old
        // selectionType and drop this gift when the types differ.
        giftModel.selectionType = type
        giftModel.selectGift(selectedGift, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, type stays 1. createFragment stores it under "TYPE".
        if (this.arguments != null) {
            type = this.arguments!!.getInt("TYPE")
        }
        this.initView()
        bindViewModel()
    }

    fun bindViewModel() {
        // Marks and reports the item at selectedPosition before the list reaches the adapter, so
        // the first bind already shows it selected.
        giftModel.loadGifts(type) { data: List<GiftData> ->
            if (data.size > selectedPosition) {
                val giftData = data[selectedPosition]
                giftData.select = true
                giftModel.selectGift(giftData, type)
            }
            adapter.setNewInstance(data.toMutableList())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
