/*
 * Dialog fragment that shows a caller-supplied agreement text with clickable spans; tapping the
 * agree button closes it and posts an event on the "agreement_protocol" LiveEventBus channel.
 */
package com.drabetor.jieyu.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.setClickListener
import com.drabetor.jieyu.R
import span.SpanLinkMovement

class AgreementDialog : BaseDialogFragment() {
    /**
     * Stays an empty builder until showAgreement replaces it; onViewCreated binds whatever it
     * holds at that time.
     */
    var agreementText = SpannableStringBuilder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_agreement, container, false)
    }

    /**
     * Call this rather than show so the text is stored before the view is created and read in
     * onViewCreated; plain show leaves the text empty.
     */
    fun showAgreement(spannable: SpannableStringBuilder, manager: FragmentManager, tag: String?) {
        agreementText = spannable
        super.show(manager, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvAgreement).run {
            text = agreementText
            // 关键：让 Span 可点击
            movementMethod = SpanLinkMovement
        }
        // Dismisses first, then posts an empty-string event on the "agreement_protocol" channel.
        requireView().findViewById<TextView>(R.id.tvAgree).setClickListener {
            dismiss()
            LiveEventBus.get<Any>("agreement_protocol").post("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
