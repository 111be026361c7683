/*
 * Shows a pop-up with a character image and an animated open button, set up from the fragment
 * arguments "icon", "id" and "roomId". Tapping the button opens the role details route with a web
 * view builder for the live2d page, then dismisses and reports an accepted LIVE choice. The close
 * image dismisses, reports a declined choice and posts a "main_check_pop" event.
 */
package com.drabetor.jieyu.main.dialog

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.constants.PopUpType
import app.svga.SvgaManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.MainViewModel
import com.drabetor.jieyu.utils.buildUrl

class LiveDialog : BaseDialogFragment() {
    private val viewModel: MainViewModel by viewModels()
    private var characterId = 0
    private var iconUrl: String = ""
    private var roomId : Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_live, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Back press and outside taps cannot close the dialog, so the two click handlers are the
        // only ways out and each reports a choice.
        isCancelable = false
        arguments?.run {
            iconUrl = getString("icon", "")
            // Absent keys leave id and roomId at 0 and the icon URL empty.
            characterId = getInt("id")
            roomId = getLong("roomId")
        }
        rootView.findViewById<ImageView>(R.id.imgCharacter).loadPlaceholder(iconUrl)
        SvgaManager.playInto(rootView.findViewById<SVGAImageView>(R.id.svgaOpen), "svga/btn_live.svga")
        rootView.findViewById<SVGAImageView>(R.id.svgaOpen).setClickDelay {
            // The character id goes in as a query parameter, so id 12 adds id=12 to the live2d
            // URL.
            val webViewUrl = "live2d".buildUrl {
                appendQueryParameter("id", characterId.toString())
            }
            val extra =
                WebViewBuilder().apply {
                    loadUrl = webViewUrl
                }

            // The ids travel as route extras while the builder is sent as a Serializable.
            ARouter.getInstance()
                .build("/app/RoloDetailsActivity")
                .withInt("characterId", characterId)
                .withLong("roomId", roomId)
                .withSerializable("WEBVIEW_BUILDER_PARAMS", extra)
                .navigation()
            dismiss()
            viewModel.reportPopUpChoice(PopUpType.LIVE,true)
        }

        rootView.findViewById<ImageView>(R.id.imgClose)
            .setClickListener {
                dismiss()
                viewModel.reportPopUpChoice(PopUpType.LIVE,false)
                // Only the close path posts this event; the open path does not.
                LiveEventBus.get<Any>("main_check_pop").post(null)
            }
    }
}
