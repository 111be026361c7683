/*
 * Shows a form where the user picks a sex, a birthday and a nickname, and submits them through
 * UserDataEditViewModel. Choosing a sex or tapping the reset icon calls viewModel.update with the
 * sex code and starts an endless rotation on that icon. When publicCurrentItem emits a string, the
 * rotation is cancelled and the string is written into the name field. The birthday label starts
 * at today's date and can be changed through a bottom-anchored date picker that is built once.
 * Saving checks the fields, sends all three values, then caches the sex and routes to the main
 * screen.
 */
package com.drabetor.jieyu.main.me.data

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.getEditTextString
import com.landerex.framework.utils.ext.getTextViewString
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.widget.item.BackgroundView
import com.drabetor.jieyu.R
import app.store.UserCache
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import text.filter.NewlineStripFilter
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/app/EditSexActivity")
class EditSexActivity : BaseTitleBarActivity() {
    private val viewModel by viewModels<UserDataEditViewModel>()
    /**
     * Formats both the initial label and picked dates, so the birthday sent on save is always in
     * yyyy-MM-dd form.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Built on the first birthday tap by showBirthdayPicker and reused after that.
     */
    private var pickerView: TimePickerView? = null
    /**
     * Keeps the running rotation so it can be cancelled before a new one starts, or when a name
     * arrives.
     */
    private var resetAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_sex)
        this.initView()
        // Must run after initView, because getSelectedSex reads the selection state that initView
        // sets.
        this.observeViewModel()
    }

    private fun observeViewModel() {
        // Registered before the first update request, so a name produced by that request reaches
        // onNickNameChanged.
        viewModel.publicCurrentItem.observe(this, ::onNickNameChanged)
        viewModel.update(getSelectedSex())
        startResetAnimation()
    }

    private fun initView() {
        this.setTitle("")
        // The boy option starts selected, so the first update and an untouched save both use sex
        // 1.
        this.findViewById<BackgroundView>(R.id.bvBoy).isSelected = true
        this.findViewById<BackgroundView>(R.id.bvGirl).isSelected = false
        // One listener serves both options, because a click on either simply swaps the selection.
        val onSelectClick = View.OnClickListener { view -> onGenderClick(view) }
        this.setOnBackListener(::onBackClick)
        this.findViewById<ImageView>(R.id.imgReset).setClickDelay { view ->
            startResetAnimation()
            viewModel.update(getSelectedSex())
        }
        findViewById<TextView>(R.id.tvBirthday).text =
                dateFormat.format(System.currentTimeMillis())
        this.findViewById<BackgroundView>(R.id.bvGirl)
            .setClickListener(onSelectClick)
        this.findViewById<BackgroundView>(R.id.bvBoy).setClickListener(onSelectClick)
        this.findViewById<RelativeLayout>(R.id.rlBirthday).setClickDelay {
            showBirthdayPicker()
            pickerView?.show()
        }
        // Caps the nickname at 6 characters and applies NewlineStripFilter.
        this.findViewById<EditText>(R.id.editName).filters = arrayOf(InputFilter.LengthFilter(6), NewlineStripFilter())
        this.findViewById<TextView>(R.id.tvSave).setClickDelay {
            val birthday = this.findViewById<TextView>(R.id.tvBirthday).getTextViewString()
            // On a blank value, shows a toast and returns without sending anything.
            if (birthday.isNullOrBlank()) {
                ToastHelper.showText("请先选择生日在提交～")
                return@setClickDelay
            }
            val nickname = this.findViewById<EditText>(R.id.editName).getEditTextString()
            if (nickname.isNullOrBlank()) {
                ToastHelper.showText("请先设置昵称在提交～")
                return@setClickDelay
            }
            // The first lambda fills the request JSON, re-reading the views at that moment. The
            // second lambda, invoked by updateUserInfo, stores the sex in UserCache, opens the
            // main route and closes this screen.
            viewModel.updateUserInfo({ jsonObject ->
                jsonObject.put("sex", getSelectedSex())
                jsonObject.put("birthday", this.findViewById<TextView>(R.id.tvBirthday).getTextViewString())
                jsonObject.put("nickName", this.findViewById<EditText>(R.id.editName).getEditTextString())
            }, {
                UserCache.userSex = getSelectedSex()
                ARouter.getInstance().build("/app/MainActivity").navigation()
                finish()
            })
        }
    }

    /**
     * Closes this screen and opens the login route instead of returning to the previous one.
     */
    private fun onBackClick(view: View) {
        finish()
        ARouter.getInstance().build("/app/LoginActivity").navigation()
    }

    /**
     * Both options are toggled. Because initView starts them opposite, exactly one stays selected.
     * With boy selected, takeIf keeps gray for the girl label and blue for the boy label.
     * Otherwise takeIf yields null, and the elvis picks pink for girl and gray for boy.
     */
    private fun onGenderClick(view: View) {
        this.findViewById<BackgroundView>(R.id.bvBoy).toggleSelected()
        this.findViewById<BackgroundView>(R.id.bvGirl).toggleSelected()
        this.findViewById<TextView>(R.id.tvGirl).setTextColor(Color.parseColor("#787878".takeIf {
            this.findViewById<BackgroundView>(R.id.bvBoy).isSelected
        } ?: "#FF47A0"))
        this.findViewById<TextView>(R.id.tvBoy).setTextColor(Color.parseColor("#2492FF"
            .takeIf { this.findViewById<BackgroundView>(R.id.bvBoy).isSelected } ?: "#ff787878"))
        viewModel.update(getSelectedSex())
        startResetAnimation()
    }

    private fun showBirthdayPicker() {
        // Returns early once the picker exists, so its configuration is applied only once.
        if (pickerView != null) return
        // The type flags show year, month and day and hide hour, minute and second. Picked dates
        // go to onBirthdaySelected.
        pickerView = TimePickerBuilder(this) { date, view ->
            onBirthdaySelected(date, view)
        }.setTimeSelectChangeListener {
            onDateChanged(it)
        }
            .setType(booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            )).isDialog(true)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2F)
            .isAlphaGradient(true)
            .setContentTextSize(20)
            .setTextColorOut(Color.parseColor("#99FFFFFF")).setTitleText("选择你的生日")
            .setDividerColor(0)
            .setTitleBgColor(resources.getColor(R.color.text_color))
            .setTitleColor(Color.WHITE)
            .setTextColorCenter(Color.WHITE)
            .setTitleSize(18)
            .setSubmitText("保存")
            .setSubmitColor(Color.parseColor("#B5E740"))
            .setSubCalSize(18)
            .setCancelColor(Color.parseColor("#A9A9A9"))
            .setBgColor(resources.getColor(R.color.text_color))
            .build()

        val dialog = pickerView!!.dialog
        // Anchors the picker content to the bottom at full width with no side margins.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        layoutParams.apply {
            leftMargin = 0
            rightMargin = 0
        }
        pickerView?.dialogContainerLayout?.layoutParams = layoutParams
        // Slides the dialog in at the bottom and dims the screen behind it by 0.8.
        dialog.apply {
            window?.setWindowAnimations(R.style.picker_view_slide_anim)
            window?.setGravity(Gravity.BOTTOM)
            window?.setDimAmount(0.8f)
        }
    }

    private fun onBirthdaySelected(date: Date, view: View) {
        // A future date shows a toast and leaves the current label unchanged.
        if(date.time > System.currentTimeMillis()) {
            ToastHelper.showText("生日不能超过今天～")
            return
        }
        this.findViewById<TextView>(R.id.tvBirthday).text = dateFormat.format(date)
    }

    private fun onDateChanged(date: Date) {
    }

    private fun onNickNameChanged(item: String?) {
        // Assumes startResetAnimation has already created the animator.
        resetAnimator!!.cancel()
        this.findViewById<EditText>(R.id.editName).setText(item)
    }

    // 1 for boy, 2 for girl
    private fun getSelectedSex(): Int {
        // Reads the live view state rather than a stored field, so it reflects the latest toggle.
        return if (this.findViewById<BackgroundView>(R.id.bvBoy).isSelected) {
            1
        } else {
            2
        }
    }

    private fun startResetAnimation() {
        // Cancels any previous rotation first, so two animators never drive the same view. The new
        // one turns 0 to 360 degrees every 300 ms, linearly and without end, until it is
        // cancelled.
        resetAnimator?.cancel()
        resetAnimator =
            ObjectAnimator.ofFloat(this.findViewById<ImageView>(R.id.imgReset), "rotation", 0F, 360F).setDuration(300L)
        resetAnimator!!.interpolator = LinearInterpolator()
        resetAnimator?.repeatCount = ObjectAnimator.INFINITE
        resetAnimator?.start()
    }

}
