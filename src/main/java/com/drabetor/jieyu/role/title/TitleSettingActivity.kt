/*
 * Lets the user set how a character addresses them and which gender the character takes them to
 * be. Router injection fills the character id and name. initView wires the name field and the two
 * gender choices. bindViewModel loads the saved setting and finishes the activity once a save
 * completes. The state shared across these steps is sex, the field text and the setting id held in
 * the save button's tag, and updateSaveButton restyles the button from sex and the text after
 * every change.
 */
package com.drabetor.jieyu.role.title

import drawable.DrawableHelper
import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.getEditTextString
import com.landerex.framework.utils.ext.setAfterTextChanged
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.UserSettingData
import text.filter.NewlineStripFilter
import kotlinx.coroutines.launch

@Route(path = "/app/TitleSettingActivity")
class TitleSettingActivity : BaseTitleBarActivity() {
    /**
     * Filled by ARouter injection from the route's extras; it stays 0 if absent and is what
     * loadData receives.
     */
    @JvmField
    @Autowired
    var characterId: Int = 0

    /**
     * Filled the same way and used only in the hint and heading texts, so injection must run
     * before initView.
     */
    @JvmField
    @Autowired
    var characterName: String = ""

    // 当前性别：0 未设置，1 男，2 女
    private var sex: Int = 0

    private val viewModel by viewModels<TitleSettingViewModel>()

    private val selectedGenderBg = DrawableHelper.createRoundDrawable(16f, "#26B5E740")
    private val unselectedGenderBg = DrawableHelper.createRoundDrawable(16f, "#33A9A9A9")
    private val enabledSaveBg = DrawableHelper.createRoundDrawable(10f, "#B5E740")
    private val disabledSaveBg = DrawableHelper.createRoundDrawable(10f, "#33A9A9A9")
    private val selectedGenderTextColor = Color.parseColor("#ffb5e740")
    private val unselectedGenderTextColor = Color.parseColor("#A9A9A9")
    private val enabledSaveTextColor = Color.parseColor("#030303")
    private val disabledSaveTextColor = Color.parseColor("#A9A9A9")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to precede initView and bindViewModel, since they read characterName and
        // characterId.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_title_setting)
        initView()
        bindViewModel()
    }

    private fun initView() {
        setTitle("聊天设定")

        val etCall = findViewById<EditText>(R.id.etCall)
        etCall.hint = "${characterName}对我的称呼"
        val tvSettingTitle = findViewById<TextView>(R.id.tvSettingTitle)
        tvSettingTitle.text = "${characterName}对我性别的认知"

        // 限制输入：最多20字符
        etCall.filters = arrayOf(
            InputFilter.LengthFilter(20),
            NewlineStripFilter(),
        )

        etCall.setAfterTextChanged { updateSaveButton() }

        // The gender sent on save is `sex`: loaded with the setting, changed by gender taps.
        val tvBoy = findViewById<TextView>(R.id.tvBoy)
        tvBoy.setClickListener {
            updateGender(true)
            // updateGender already refreshed the button while sex still held its old value, so
            // this later refresh is the one that reflects the new choice.
            sex = 1
            updateSaveButton()
        }

        val tvGirl = findViewById<TextView>(R.id.tvGirl)
        tvGirl.setClickListener {
            updateGender(false)
            sex = 2
            updateSaveButton()
        }

        val tvSave:TextView = findViewById(R.id.tvSave)
        tvSave.setClickDelay {
            // The setting's id is bound with the loaded setting; until then a tap does nothing.
            val id = tvSave.tag as? Int ?: return@setClickDelay
            // The body gets the id, the field's current text and sex; the view model's first
            // callback then emits a navigation event, which finishes this screen.
            viewModel.updateUserSetting { b ->
                b.put("id", id)
                b.put("nickName", etCall.getEditTextString())
                b.put("sex", sex)

            }
        }
    }


    private fun bindViewModel() {
        lifecycleScope.launch {
            // Every emitted event closes the screen; collection stops with the lifecycle scope.
            viewModel.navigationEvents.collect { finish() }
        }
        viewModel.userSetting.observe(this) { it ->
            applyUserSetting(it)
        }
        // Runs after the observer is attached; if the response carries no data the observer never
        // fires and the tag stays unset, so save taps do nothing.
        viewModel.loadData(characterId)
    }


    private fun applyUserSetting(it: UserSettingData) {
        // sex is assigned before updateGender so the refresh inside it sees the loaded value; a
        // stored 0 leaves both choices unhighlighted.
        sex = it.sex
        if (sex != 0) {
            updateGender(sex == 1)
        }
        // A blank stored name leaves whatever the field already holds.
        if (!it.nickName.isNullOrBlank()) {
            val etCall = findViewById<EditText>(R.id.etCall)
            etCall.setText(it.nickName)
        }
        val tvSave = findViewById<TextView>(R.id.tvSave)
        // Setting the tag is what lets the save handler send a request.
        tvSave.tag = it.id
        updateSaveButton()
    }

    private fun updateSaveButton() {
        val etCall = findViewById<EditText>(R.id.etCall)
        val name = etCall.text.toString()
        // Needs a chosen gender and at least two characters: sex 2 with "Ab" enables, "A" does
        // not, and the filter caps the text at 20.
        val enabled = sex > 0 && name.length > 1

        val tvSave = findViewById<TextView>(R.id.tvSave)
        // Only clickability and styling change here; the save handler still checks the tag on its
        // own.
        tvSave.isClickable = enabled
        if (enabled) {
            tvSave.setTextColor(enabledSaveTextColor)
            tvSave.background = enabledSaveBg
        } else {

            tvSave.setTextColor(disabledSaveTextColor)
            tvSave.background = disabledSaveBg
        }
    }

    /**
     * Exactly one option gets the selected styling: isBoy false highlights the girl option and
     * dims the boy option.
     */
    private fun updateGender(isBoy: Boolean) {
        val tvBoy = findViewById<TextView>(R.id.tvBoy)
        tvBoy.background = if (isBoy) selectedGenderBg else unselectedGenderBg
        tvBoy.setTextColor(if (isBoy) selectedGenderTextColor else unselectedGenderTextColor)

        val tvGirl = findViewById<TextView>(R.id.tvGirl)
        tvGirl.background = if (isBoy) unselectedGenderBg else selectedGenderBg
        tvGirl.setTextColor(if (isBoy) unselectedGenderTextColor else selectedGenderTextColor)

        updateSaveButton()
    }

}
