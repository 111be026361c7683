/*
 * Lists MMKV entries in editable rows and reports edits. EntryBinder finds the row's views once,
 * fills them on each bind and installs an editor listener. That listener forwards the typed text,
 * with its entry, to the listener set through setOnSpDataChangerListener.
 */
package com.landerex.framework.utils.debug.explorer.mmkv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.landerex.framework.R
import com.landerex.framework.utils.debug.explorer.base.AbsRecyclerAdapter
import com.landerex.framework.utils.debug.explorer.base.AbsViewBinder
import storage.MMKVDataChangeListener
import storage.MMKVEntry

/**
 * Rows of an MMKV store: key, value type and the value, editable; an edited value is handed to the
 * change listener when the edit is done.
 */
class MMKVAdapter(context: Context?) : AbsRecyclerAdapter<AbsViewBinder<MMKVEntry>, MMKVEntry>(context) {
    /**
     * Null until it is set; edits made before then are dropped.
     */
    private var listener: MMKVDataChangeListener? = null

    fun setOnSpDataChangerListener(listener: MMKVDataChangeListener) {
        this.listener = listener
    }

    override fun onCreateItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return inflater.inflate(R.layout.item_mmkv_input, parent, false)
    }

    override fun onCreateViewBinder(view: View, viewType: Int): AbsViewBinder<MMKVEntry> {
        return EntryBinder(view)
    }

    inner class EntryBinder(itemView: View) : AbsViewBinder<MMKVEntry>(itemView) {
        private var key: TextView? = null
        private var type: TextView? = null
        private var value: EditText? = null

        override fun initViews() {
            // These casts throw if the row layout lacks any of the ids.
            key = getView(R.id.tv_sp_key) as TextView
            type = getView(R.id.tv_sp_type) as TextView
            value = getView(R.id.tv_content) as EditText
        }

        override fun bindData(entry: MMKVEntry) {
            key?.text = entry.key
            // The type column shows the runtime class name of the value.
            type?.text = entry.value.javaClass.simpleName
            value?.setText(entry.value.toString())
            // Set anew on each bind, so a recycled row reports its current entry; only Done
            // reports, with the raw text, and returning false keeps the default handling of the
            // action.
            value?.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener?.onDataChanged(entry, v.text.toString())
                }
                false
            }
        }
    }
}
