/*
 * Shows one character's detail screen. onCreate first fills characterId from the routed extras,
 * then sets the layout and calls initData, which observes the view model's roloData and asks it to
 * load that id. Each emitted RoloData is bound by bindRole into images, texts, a two-color
 * gradient and a row of skill tags built by renderSkills. Tapping the chat image routes onward
 * with this id and the character's name.
 */
package com.drabetor.jieyu.role.details

import drawable.DrawableHelper
import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import util.UiUtils
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.role.RoloSettingModel
import com.drabetor.jieyu.utils.net.data.CharacterData
import com.drabetor.jieyu.utils.net.data.RoloData
import kotlinx.android.synthetic.main.activity_character_details.*

@Route(path = "/app/CharacterDetailsActivity")
class CharacterDetailsActivity : BaseActivity() {


    // Set by ARouter.inject in onCreate from the "characterId" extra; stays 0 when the extra is
    // absent.
    @Autowired
    @JvmField
    var characterId: Int = 0

    val viewModel: RoloSettingModel by viewModels()


    fun initData() {
        // The observer is attached before the load request; a null emission throws here because of
        // the !! assertion.
        viewModel.roloData.observe(this) { data ->
            bindRole(data!!)
        }
        viewModel.loadRoloData(characterId)
    }


    fun bindRole(data: RoloData) {
        imgBg.loadPlaceholder(data.introCover)
        imgTop.loadPlaceholder(data.maskCover)
        tvName.text = data.characterName
        tvRoleDesc.text = data.intro

        // Passes on the same id plus the name from the data bound now.
        imgChatBg.setClickDelay {
            ARouter.getInstance().build("/app/TitleSettingActivity")
                .withInt("characterId", characterId)
                .withString("characterName", data.characterName)
                .navigation()
        }
        renderSkills(data.skills)
        imgBack.setClickDelay {
            finish()
        }
        // Needs at least two entries in colorValues, each a string Color.parseColor accepts, or
        // binding throws.
        imgContentBg.setBackgroundDrawable(
            DrawableCreator.Builder()
                .setGradientColor(
                    Color.parseColor(data.colorValues[0]),
                    Color.parseColor(data.colorValues[1])
                )
                .setGradient(DrawableCreator.Gradient.Linear)
                .setGradientAngle(270).build()
        )
    }

    fun renderSkills(skills: List<CharacterData>) {
        // Clears old tags so a later emission replaces the row instead of appending to it.
        llSkill.removeAllViews()
        skills.forEachIndexed { index, skillInfo ->
            val textView = TextView(this)
            // Each tag is 26dp tall, as wide as its text, with an 8dp gap after it.
            val lp =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(26))
            lp.rightMargin = UiUtils.dpToPx(8)
            textView.text = skillInfo.name
            textView.gravity = Gravity.CENTER
            textView.setPadding(UiUtils.dpToPx(12), 0, UiUtils.dpToPx(12), 0)
            // rounded tag background from a color resource
            textView.setBackgroundDrawable(DrawableHelper.createRoundDrawable(this, R.color.color_33A9A9A9, 16f))
            textView.setTextColor(Color.parseColor("#FFFFFF"))
            textView.textSize = 14f
            llSkill.addView(textView,lp)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so characterId is filled before initData reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_character_details)

        // Must follow setContentView, since bindRole writes to the layout's views.
        initData()

    }
}
