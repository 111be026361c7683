/*
 * Shows the current profile and lets the user change the avatar, nickname and birthday, and open a
 * separate screen for the description. The view model loads the profile, and each value it
 * publishes is bound into the views. View tags mark edits that are not yet saved, so a reload does
 * not overwrite them. A picked image is kept as a local path in imgHead.tag. On save it is
 * uploaded first, and the returned path goes into the profile update; with no image picked, the
 * update is sent without an avatar.
 */
package com.drabetor.jieyu.main.me.data

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import app.image.loadFileNoCache
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.hideIme
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.UserInfo
import text.filter.NewlineStripFilter
import app.image.GlideImageEngine
import keyboard.KeyboardHelper
import kotlinx.android.synthetic.main.activity_mine_data.*
import permission.PermissionRequest
import com.bigkoo.pickerview.view.TimePickerView
import permission.PermissionRationale
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/app/UserDataEditActivity")
class UserDataEditActivity : BaseTitleBarActivity(), KeyboardHelper.Listener {
    private val viewModel by viewModels<UserDataEditViewModel>()
    /**
     * Formats the picked birthday as year-month-day, e.g. "1995-03-07". That text is both shown
     * and sent on save.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_data)
        initView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the description after returning from the description screen.
        // With the call in observeViewModel, a first launch requests the data in both onCreate and
        // onResume.
        viewModel.loadUserData()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so keyboard callbacks arrive only
        // while the screen is visible.
        KeyboardHelper.register(this, this)
    }

    override fun onStop() {
        super.onStop()
        KeyboardHelper.unregister(this)
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // A height of 0 or less hides the cursor. The cursor comes back only above 20 while the
        // field is focused, so a height of 15 changes nothing.
        if (editName.isCursorVisible && height <= 0) {
            editName.isCursorVisible = false
        }else if (height>20 && editName.isFocused){
            editName.isCursorVisible = true
        }
    }

    /**
     * 观察ViewModel数据
     */
    private fun observeViewModel() {
        // The observer follows this activity's lifecycle, so bindUserInfo runs for each published
        // value while the screen is active.
        viewModel.publicUserInfo.observe(this) { user ->
            bindUserInfo(user)
        }
        viewModel.loadUserData()
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(user: UserInfo) {
        // A non-null tag means a picked, unsaved image is being previewed, so the server avatar is
        // not loaded over it.
        if (imgHead.tag == null){
            imgHead.loadPlaceholder(user.avatar)
        }
        // The name's tag holds the text last bound, and the birthday's tag is set once one is
        // picked here; a name typed or a birthday picked but not yet saved survives the reload.
        if (editName.tag == null || editName.tag == editName.text.toString()) {
            editName.setText(user.nickName)
            editName.tag = editName.text.toString()
        }
        setSexText(user.sex)
        if (tvBirthday.tag == null) tvBirthday.text = user.birthday
        // The description is always overwritten, since it is edited on another screen and returns
        // through the reload.
        tvDesc.text = user.idiograph
    }

    /**
     * 设置性别文本
     */
    private fun setSexText(sex: Int) {
        when {
            // A value of 1 shows 男 and values above 2 show 未设置. Any other value, including 0 and
            // 2, shows 女.
            sex > 2 -> tvSex.text = "未设置"
            sex == 1 -> tvSex.text = "男"
            else -> tvSex.text = "女"
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        setTitle("编辑资料")
        // Name input passes a length limit of 6 characters and NewlineStripFilter.
        editName.filters = arrayOf(InputFilter.LengthFilter(6), NewlineStripFilter())
        root.setClickListener {
            // Tapping the background hides the keyboard only while the name field has focus; the
            // keyboard callback then hides the cursor.
            if (editName.hasFocus()){
                editName.hideIme()
            }
        }
        imgHead.setClickDelay {
            // The gallery opens only when every requested permission is granted; otherwise nothing
            // happens.
            requestPermissions({ openGallery() })
        }
        rlName.setClickDelay {
        }
        rlBirthday.setClickDelay {
            showBirthdayPicker()
            // The picker is built on the first tap only; later taps just show the same instance
            // again.
            pvTime?.show()
        }
        rlDesc.setClickDelay {
            // The new description is not returned here; it arrives through the reload in onResume.
            ARouter.getInstance().build("/app/EditDescActivity")
                .withString("desc", tvDesc.text.toString())
                .navigation()
        }
        tvSave.setClickDelay {
            if (imgHead.tag != null) {
                // The callback receives the uploaded path. Clearing the tag first lets later binds
                // load the server avatar again. The refresh event is posted only on this branch.
                viewModel.uploadImage(imgHead.tag.toString()) {
                    imgHead.tag = null
                    imgHead.loadPlaceholder(it)
                    saveUserData(it)

                    LiveEventBus.get<Any>("refresh_user_info").post(Any())
                }
            }else{
                saveUserData(null)
            }
        }
    }

    /**
     * 保存用户数据
     */
    private fun saveUserData(path:String?) {
        // The first lambda fills the request fields. The avatar is added only for a non-empty
        // path, while birthday and nickname are always sent as currently shown. The second lambda
        // finishes the activity.
        viewModel.updateUserInfo({
            if (!path.isNullOrEmpty()) it.put("avatar", path)

            it.put("birthday", tvBirthday.text.toString())
            it.put("nickName", editName.text.toString())
        }) { finish() }
    }

    private fun requestPermissions(onAgree: () -> Unit) {
        // Both permissions are requested in one call, through the rationale interceptor.
        PermissionRequest.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .interceptor(PermissionRationale())
            .request { permissions, allGranted ->
                if (allGranted) onAgree.invoke()
            }
    }

    private var pvTime: TimePickerView? = null

    private fun showBirthdayPicker() {
        if (pvTime != null) return
        //时间选择器
        pvTime = TimePickerBuilder(this) { date: Date, v: View ->
            tvBirthday.text = dateFormat.format(date)
            // Setting the tag marks the birthday as picked locally, so bindUserInfo stops
            // replacing it with the server value.
            tvBirthday.tag = date
        }
            .setTimeSelectChangeListener { date ->

            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2F)
            .isCyclic(true)
            .setSubCalSize(20)
            .setTextColorOut(Color.parseColor("#99FFFFFF"))
            .setTitleText("选择你的生日")
            .setTitleColor(Color.TRANSPARENT)
            .setSubmitColor(resources.getColor(R.color.c_text_color_light_2))
            .setCancelColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setTitleSize(18)
            .setSubmitText("保存")
            .setTitleBgColor(Color.parseColor("#B5E740"))
            .setContentTextSize(18)
            .setDividerColor(Color.parseColor("#A9A9A9"))
            .setTextColorCenter(resources.getColor(R.color.c_text_color_light_2))
            .build()

        // A dialog is available because the picker was built with isDialog(true).
        val dialog = pvTime!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        // Sizes the picker's container to full width with zero side margins, anchored at the
        // bottom.
        pvTime?.dialogContainerLayout?.layoutParams = params

        dialog.window?.run {
            setWindowAnimations(com.landerex.framework.R.style.photo_popAnimation) //设置窗口弹出动画
            setGravity(Gravity.BOTTOM) //设置对话框位置
            setDimAmount(0.3f) //设置窗口以外的透明度
        }

    }

    private fun openGallery() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Entries that are null or lack realPath are skipped. Each valid path is previewed
                // and stored in the tag, so the last one wins.
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    result?.forEach { media ->
                        if (media == null) return@forEach
                        val path = media.realPath ?: return@forEach
                        imgHead.loadFileNoCache(path)
                        imgHead.tag = path
                    }
                }

                // Cancelling leaves any earlier pick and its tag unchanged.
                override fun onCancel() {}
            })
    }
}
