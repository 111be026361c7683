/*
 * Debug menu screen that shows the app version and swaps the host activity's content area for the
 * request list or trace fragments. It opens the file explorer by its router path. It also asks a
 * given user's client to upload logs by sending an upload_logs command through the IM service.
 */
package com.landerex.framework.utils.debug.explorer

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.AppInfo
import app.json.JsonUtils
import app.router.ServiceProvider
import com.landerex.framework.R
import com.landerex.framework.base.BaseFragment
import com.landerex.framework.utils.ext.getEditTextString
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.log.LogReportData
import com.landerex.framework.utils.network.okhttp.ui.OkHttpRequestListFragment
import com.landerex.framework.utils.network.okhttp.ui.OkHttpRequestTraceFragment

class DebugInfoFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvVersion = requireView().findViewById<TextView>(R.id.tvVerison)!!
        tvVersion.text = "当前版本: ${AppInfo.appVersion}    ${AppInfo.versionCode}"
        val tvNext = requireView().findViewById<TextView>(R.id.tvNext)!!
        tvNext.setClickDelay {
            replaceContent(OkHttpRequestListFragment())
        }
        requireView().findViewById<TextView>(R.id.tvTrace).setClickDelay {
            replaceContent(OkHttpRequestTraceFragment())
        }
        val tvFile = requireView().findViewById<TextView>(R.id.tvFile)!!
        tvFile.setClickDelay {
            // This path matches the @Route on FileExplorerActivity.
            ARouter.getInstance().build("/framework/FileExplorerActivity").navigation()
        }

        val btnGetLog = requireView().findViewById<Button>(R.id.btnGetLog)!!
        btnGetLog.setClickDelay {
            val etTime = requireView().findViewById<EditText>(R.id.etTime)!!
            // Both fields must be non-blank before anything is sent; a blank one shows a toast and
            // ends the click.
            if (etTime.getEditTextString().isBlank()) {
                ToastHelper.showText("请输入时间～")
                return@setClickDelay
            }
            val etUserId = requireView().findViewById<EditText>(R.id.etUserId)!!
            if (etUserId.getEditTextString().isBlank()) {
                ToastHelper.showText("请输入用户id～")
                return@setClickDelay
            }

            val logData = LogReportData()
            // The id text must parse as a Long; the same text is also the command's target.
            logData.userId = etUserId.getEditTextString().toLong()
            logData.uploadDate = etTime.getEditTextString()
            // With no IM service available, the command is skipped without any message.
            ServiceProvider.imService
                ?.sendCMDMessage(
                    etUserId.getEditTextString(),
                    "upload_logs",
                    JsonUtils.toJson(logData)
                )
        }

    }


    /**
     * Replaces whatever is in the host activity's flContent container and commits at once, even
     * after state has been saved; with no attached activity, nothing happens.
     */
    private fun replaceContent(fragment: Fragment) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.flContent, fragment)
            ?.commitNowAllowingStateLoss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_debug_info
    }

}
