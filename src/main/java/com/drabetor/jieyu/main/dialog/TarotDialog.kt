/*
 * Shows a dialog that can't be cancelled, where the user types a short question and then opens a
 * web page built from it in another activity. The view model records whether the popup was
 * accepted or closed. Closing also posts an event on "main_check_pop". A "title" argument fills in
 * the input before the user types.
 */
package com.drabetor.jieyu.main.dialog

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.constants.PopUpType
import app.svga.SvgaManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.getEditTextString
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.MainViewModel
import com.drabetor.jieyu.utils.buildUrl
import text.filter.NewlineStripFilter

class TarotDialog : BaseDialogFragment() {

    private val viewModel: MainViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_tarot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps do not dismiss it; the two click handlers below call
        // dismiss() themselves.
        isCancelable = false

        // Limits input to 30 characters and also runs it through NewlineStripFilter.
        requireView().findViewById<EditText>(R.id.etProblem).filters = arrayOf(
            InputFilter.LengthFilter(30),
            NewlineStripFilter()
        )

        // setText runs through the filters set above, so a 40-character title shows only its first
        // 30.
        arguments?.let {
            val title = it.getString("title")
            requireView().findViewById<EditText>(R.id.etProblem).setText(title)
        }

        requireView().findViewById<ImageView>(R.id.imgClose).setClickListener {
            dismiss()
            viewModel.reportPopUpChoice(PopUpType.TAROT, false)
            // The payload is null, so the event only signals that the popup was closed.
            LiveEventBus.get<Any>("main_check_pop").post(null)
        }

        SvgaManager.playInto(
            requireView().findViewById(R.id.svgaOpen),
            "svga/btn_tarot.svga"
        )

        requireView().findViewById<SVGAImageView>(R.id.svgaOpen).setClickDelay {
            val question = requireView().findViewById<EditText>(R.id.etProblem).getEditTextString()
            // Empty or whitespace-only input shows a toast and leaves the dialog open, with
            // nothing reported.
            if (question.isNullOrBlank()) {
                ToastHelper.showText("内容不能为空～")
                return@setClickDelay
            }

            // The question goes into the "ask" query parameter of the URL built from "tarot".
            val url = "tarot".buildUrl {
                appendQueryParameter("ask", requireView().findViewById<EditText>(R.id.etProblem).getEditTextString())
            }
            ARouter.getInstance().build("/app/RoloDetailsActivity")
                .withSerializable(
                    "WEBVIEW_BUILDER_PARAMS",
                    WebViewBuilder().apply { loadUrl = url }
                ).navigation()

            viewModel.reportPopUpChoice(PopUpType.TAROT, true)
            dismiss()
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
