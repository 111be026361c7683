package com.drabetor.jieyu.main.me.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.store.UserCache
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.ext.setVisibleOrInvisible
import com.landerex.framework.widget.item.BackgroundView
import com.landerex.framework.widget.round.RoundImageView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.UserInfo
import router.ServiceRouter
import app.common.ClipboardHelper
import common.loadUrl

/**
 * 用户信息弹框
 */
class UserInfoDialogFragment : BaseDialogFragment() {

    companion object {

        fun show(manager: FragmentManager, userId: Int) {
            val fragment = UserInfoDialogFragment()
            val bundle = Bundle()
            // The "userId" key must match the one read in initData.
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            fragment.show(manager, "UserInfoDialogFragment")
        }

    }

    private val viewModel: UserInfoViewModel by viewModels()

    private var userId: Int = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_user_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }


    private fun initView() {
        requireView().findViewById<ConstraintLayout>(R.id.root).setClickListener { onRootClick(it) }
        requireView().findViewById<ConstraintLayout>(R.id.clContent).setClickListener { onContentClick(it) }
        // These handlers read userId when tapped, so they see the value set in initData even
        // though initView runs first.
        requireView().findViewById<ImageView>(R.id.imgReport).setClickDelay {
            ServiceRouter.getInstance().build("/app/ReportActivity").withInt("userId", userId).navigation()
        }
        requireView().findViewById<ImageView>(R.id.imgCopy).setClickDelay {
            ClipboardHelper.copyToClipboard(userId.toString())
        }
    }

    private fun initData() {
        // A missing argument falls back to 0, which is still sent to the load request.
        userId = arguments?.getInt("userId", 0) ?: 0
        viewModel.userInfo.observe(this) { bindUserInfo(it) }
        viewModel.loadUserInfo(userId)
    }

    private fun bindUserInfo(it: UserInfo) {
        requireView().findViewById<RoundImageView>(R.id.imgHead).loadUrl(it.avatar)
        requireView().findViewById<TextView>(R.id.tvName).text = it.nickName
        requireView().findViewById<TextView>(R.id.tvId).text = "ID:${it.id}"
        // Sex 0 hides the badge but keeps its space; 1 marks it selected, and any other nonzero
        // value shows it unselected.
        requireView().findViewById<BackgroundView>(R.id.bvSex).setVisibleOrInvisible(it.sex != 0)
        // Reporting is hidden when the shown profile is the signed-in user's own.
        requireView().findViewById<ImageView>(R.id.imgReport).setVisibleOrInvisible(it.id != UserCache.userId)
        requireView().findViewById<BackgroundView>(R.id.bvSex).setSelected(it.sex == 1)
    }


    private fun onRootClick(view: View) {
        dismiss()
    }

    // Consumes clicks on the content so they don't reach the root and dismiss the dialog
    private fun onContentClick(view: View) {

    }

}
