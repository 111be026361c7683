/*
 * Supplies the pass screen with its agreement text and its network data. loadData writes the
 * fetched MonthPassData into dataLive, which the activity observes through the read-only data
 * property. Request failures show their message as a toast.
 */
package com.drabetor.jieyu.pay.month

import util.SpanClickListener
import util.SpanFactory
import app.json.ToastHelper
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.drabetor.jieyu.main.PrivacyDialogHelper
import com.drabetor.jieyu.utils.net.data.MonthPassData
import app.json.HtmlUrls
import app.network.RetrofitManager

class MonthPassViewModel : ViewModel() {

    /**
     * Builds plain text joined with two clickable spans. Each span opens its own web page through
     * PrivacyDialogHelper when tapped.
     */
    fun buildAgreementText(): SpannableStringBuilder {
        return SpannableStringBuilder()
            .append("查看")
            .append(SpanFactory.createClickSpan("《用户协议》", "#FFFFFF", false, UserAgreementClickListener()))
            .append("和")
            .append(SpanFactory.createClickSpan("《隐私政策》", "#FFFFFF", false, PrivacyPolicyClickListener()))
    }

    class UserAgreementClickListener : SpanClickListener {
        override fun onClick(widget: View) {
            PrivacyDialogHelper.openWebPage(HtmlUrls.userUrl)
        }
    }

    class PrivacyPolicyClickListener : SpanClickListener {
        override fun onClick(widget: View) {
            PrivacyDialogHelper.openWebPage(HtmlUrls.privacyUrl)
        }
    }

    private val dataLive = MutableLiveData<MonthPassData>()
    var data: LiveData<MonthPassData> = dataLive

    fun loadData() {
        RetrofitManager.getApi().getMonthlyConfig().enqueueWithCallbacks({
            // The response's data field is assigned as received, so observers get whatever it
            // holds, null included.
            dataLive.value = it?.data
        }, {
            // A failure without a message shows no toast.
            it?.message?.let { it1 -> ToastHelper.showText(it1) }
        })
    }
}
