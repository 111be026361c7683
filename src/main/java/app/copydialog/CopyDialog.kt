/*
 * A dialog shows a title and a piece of text, and offers two buttons: one only closes it, the
 * other copies the text to the clipboard and then closes it. Callers set the text and title with
 * the chained content() and title() calls before showing the dialog, because onCreate reads the
 * stored params once. onCreate finds the views, wires the buttons, then fills them with bindData.
 * When no text was set, the dialog closes itself as soon as it is created.
 */
package app.copydialog

import app.common.ClipboardHelper
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.dialog.BaseDialog
import com.landerex.framework.R

class CopyDialog(context: Context, @LayoutRes layoutId: Int = R.layout.dialog_net_url) : BaseDialog(context, layoutId) {


    private var titleView: TextView? = null
    private val params = Params()


    private var contentTextView: TextView? = null
    private var noSaveView: TextView? = null
    private var saveView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViews()
        bindListeners()

        setCancelable(params.cancelable)
        setCanceledOnTouchOutside(params.canceledOnTouchOutside)




        bindData()
    }

    private fun onNoSaveClick(view: View){
        dismiss()
    }
    private fun onSaveClick(view: View){
        // The clipboard gets the full stored text, not the shortened text shown on screen.
        params.content?.also {
            ClipboardHelper.copyToClipboard(it)
        }
        dismiss()
    }



    /**
     * Keeps at most the first 200 characters: a 250-character string comes back as its first 200,
     * and a 200-character string comes back unchanged.
     */
    private fun truncate(text: String): String {
        return if (text.length > 200) {
            text.substring(0, 200)
        } else {
            text
        }
    }


    private fun bindData() {
        val title = params.title
        if (!title.isNullOrEmpty()) {
            titleView?.text = title
        } else {
            // A null or empty title falls back to this fixed prompt text.
            titleView?.text = "复制下面数据"
        }

        val content = params.content
        if (content != null) {
            contentTextView?.text = truncate(content)
        } else {
            // With nothing to copy, the dialog closes right after it is created.
            dismiss()
        }
    }


    private fun findViews() {
        titleView = findViewById(R.id.tvTitle)
        contentTextView = findViewById(R.id.tv_content)
        noSaveView = findViewById(R.id.tv_no_save)
        saveView = findViewById(R.id.tv_save)
    }

    private fun bindListeners() {
        noSaveView?.setOnClickListener(::onNoSaveClick)
        saveView?.setOnClickListener(::onSaveClick)
    }


    /// Build
    class Params {
        var title: String? = null
        var content: String? = null

        /**
         * These are vals, so every dialog can be cancelled with back or an outside touch.
         */
        val cancelable = true
        val canceledOnTouchOutside = true
    }

    /**
     * Only takes effect if called before the dialog is first shown, since bindData reads it in
     * onCreate; it returns this so calls can be chained.
     */
    fun content(c: String?): CopyDialog {
        params.content = c
        return this
    }
    fun title(t: String?): CopyDialog {
        params.title = t
        return this
    }
}
