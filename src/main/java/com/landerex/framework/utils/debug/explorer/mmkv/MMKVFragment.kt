/*
 * Lists every key and value of the MMKV instance whose ID is the name of the File passed under
 * "file_key". loadEntries opens the instance and stores it in mmkv and mmkvName, which readValue
 * and the title depend on, so it must run before either. Each value's type is guessed by
 * readValue. The entries go to an MMKVAdapter with a change listener. If nothing loads, the
 * fragment navigates back at once.
 */
package com.landerex.framework.utils.debug.explorer.mmkv

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.R
import com.landerex.framework.base.BaseFragment
import com.tencent.mmkv.MMKV
import java.io.File
import app.core.OnBackPressedListener
import navigation.FragmentNav
import storage.MMKVDataChangeListener
import storage.MMKVEntry

class MMKVFragment : BaseFragment(), OnBackPressedListener {
    private var mmkvName: String? = null

    /**
     * 数据实例对象
     */
    private var mmkv: MMKV? = null
    /**
     * Returns an empty list when there is no file argument or the store has no keys.
     */
    private fun loadEntries(): MutableList<MMKVEntry> {
        val entries = mutableListOf<MMKVEntry>()
        val mmkvFile = arguments?.getSerializable("file_key") as File?
        if (mmkvFile == null) {
            return entries
        }
        mmkvName = mmkvFile.name
        mmkv = mmkvName?.let { MMKV.mmkvWithID(it) }
        val keys = mmkv?.allKeys()!!
        if (keys.isEmpty()) {
            return entries
        } else {
            keys.forEach { key ->
                val value: Any = readValue(key)
                entries.add(MMKVEntry(key, value))
            }
        }
        return entries
    }

    // 依次按 String、Int、Long、Float 试读，均为默认值时按 Boolean 读取
    private fun readValue(key: String): Any {
        // Each type is tried in order, and a read counts as a hit only if it differs from that
        // type's default. For example, if getInt returns anything other than -2339, that Int is
        // used. A stored value equal to its default falls through to the next type. If all four
        // reads return their defaults, the key is read as a Boolean with default false.
        return if (mmkv?.getString(key, defaultString) != defaultString) {
            mmkv?.getString(key, defaultString)!!
        } else if (mmkv?.getInt(key, defaultInt) != defaultInt) {
            mmkv?.getInt(key, defaultInt)!!
        } else if (mmkv?.getLong(key, defaultLong) != defaultLong) {
            mmkv?.getLong(key, defaultLong)!!
        } else if (mmkv?.getFloat(key, defaultFloat) != defaultFloat) {
            mmkv?.getFloat(key, defaultFloat)!!
        } else {
            mmkv?.getBoolean(key, false)!!
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val entries: MutableList<MMKVEntry> = loadEntries()
        // An empty list, from a missing file or a store with no keys, leaves the fragment instead
        // of showing a blank list.
        if (entries.isEmpty()) {
            FragmentNav.goBack(this)
            return
        }
        requireView().findViewById<RecyclerView>(R.id.rvMmkv).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvMmkv).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        val adapter = MMKVAdapter(activity)
        // The listener is built from this fragment, and the adapter reports value edits through
        // it.
        adapter.setOnSpDataChangerListener(MMKVDataChangeListener(this))
        adapter.setData(entries)
        requireView().findViewById<RecyclerView>(R.id.rvMmkv).adapter = adapter
        FragmentNav.setTitle(this@MMKVFragment, mmkvName)
    }

    override fun getLayoutId() = R.layout.fragment_mmkv_show
    /**
     * Navigates back but returns false, so the back press is not reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        FragmentNav.goBack(this)
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These defaults only serve readValue's type probing as "not this type" markers.
     */
    private val defaultString = "---1---"
    private val defaultInt = -2339
    private val defaultLong: Long = -2340
    private val defaultFloat = -2341f
}
