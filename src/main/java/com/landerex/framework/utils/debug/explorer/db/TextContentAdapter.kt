/*
 * Feeds plain strings to a RecyclerView, inflating item_text_content for each row and binding
 * through TextViewBinder. Rows come from dataList, which addText fills.
 */
package com.landerex.framework.utils.debug.explorer.db

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landerex.framework.R
import com.landerex.framework.utils.debug.explorer.base.AbsRecyclerAdapter
import com.landerex.framework.utils.debug.explorer.base.AbsViewBinder

internal class TextContentAdapter(context: Context)
    : AbsRecyclerAdapter<AbsViewBinder<String>, String>(context) {

    override fun onCreateItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int, ): View {
        return inflater.inflate(R.layout.item_text_content, parent, false)
    }

    override fun onCreateViewBinder(view: View, viewType: Int): AbsViewBinder<String> {
        return TextViewBinder(view)
    }

    /**
     * A null text is dropped, so dataList only ever holds non-null strings.
     */
    fun addText(text: String?) {
        if (text == null) {
            return
        }
        dataList.add(text)
    }

    /**
     * initViews looks up the TextView once and keeps it, so bindData only sets the text on each
     * bind.
     */
    inner class TextViewBinder internal constructor(itemView: View?) : AbsViewBinder<String>(itemView) {
        var textView: TextView? = null

        override fun initViews() {
            textView = getView(R.id.text) as TextView
        }

        override fun bindData(entry: String) {
            textView?.text = entry
        }
    }
}
