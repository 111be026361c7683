/*
 * Lets the user set a phone wake-up call or start a sleep session for one character, with the
 * routed sleep flag choosing which. onCreate injects the route arguments, observes the model's
 * LiveData, starts the load and then wires the buttons. Loaded data fills the header and stores
 * the character id on tvName's tag. Save and sleep read that tag, so they send nothing before data
 * arrives. The embedded hour-minute picker writes each wheel change into alarmTime, which save
 * sends and delete resets.
 */
package com.drabetor.jieyu.role.alarm

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import com.landerex.framework.utils.time.TimeUtils
import com.drabetor.jieyu.R
import com.drabetor.jieyu.role.RoloSettingModel
import com.drabetor.jieyu.utils.net.data.RoloData
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.android.synthetic.main.activity_alarm.*
import java.util.Date

@Route(path = "/app/AlarmActivity")
class AlarmActivity : BaseTitleBarActivity() {

    private var timePicker: TimePickerView? = null

    /**
     * Milliseconds since the epoch. It stays 0 until the picker opens.
     */
    private var alarmTime = 0L

    @JvmField
    @Autowired
    var sleep = false

    @JvmField
    @Autowired
    var characterId = 0

    private val viewModel by viewModels<RoloSettingModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before loadData and initView, because both read sleep and characterId.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_alarm)
        loadData()
        initView()
    }


    private fun initView() {
        // Sleep mode shows the sleep section and hides both wake-up sections.
        if (sleep) {
            resSleep.setVisible()
            resTime.setGone()
            resSetting.setGone()
        }
        setTitle(if (sleep) "哄睡" else "电话叫醒")
        tvSetting.setClickDelay {
            showTimeSetting()
        }
        tvSave.setClickDelay {
            // bindRoloData sets this tag from the loaded character. The is Int check skips the
            // request when the tag is missing or holds another type.
            tvName.tag?.let {
                if (it is Int) {
                    viewModel.setting(it, alarmTime) {
                        finish()
                    }
                }
            }
        }

        tvDel.setClickDelay {
            // A later save would send 0 as the wake-up time. The picker goes too, so the next
            // opening builds one that shows the moment it saves.
            alarmTime = 0L
            timePicker?.dismiss()
            timePicker = null
            resTime.setGone()
            resSetting.setVisible()
        }

        tvSleep.setClickDelay {
            tvName.tag?.let {
                if (it is Int) {
                    viewModel.sleep(it) {
                        finish()
                    }
                }
            }
        }
    }

    private fun loadData() {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.roloData.observe(this) {
            bindRoloData(it)
        }
        viewModel.load(sleep, characterId)
    }


    private fun bindRoloData(data: RoloData) {
        // In sleep mode resSetting stays hidden even after data arrives.
        if (!sleep) {
            resSetting.setVisible()
        }
        data.wakeUp?.apply {
            imgHead.loadPlaceholder(cover)
            tvName.text = characterName
            tvDesc.text = tag
            tvHint.text = "“ $intro ”"
            tvName.tag = characterId
        }
        data.wakeUpRecords?.apply {
            // Only the first record is shown. For example, a record set for 07:30 tomorrow yields
            // the clock text plus the tomorrow-morning label.
            if (isNotEmpty()) {
                val data = get(0)
                tvAlarmName.text = TimeUtils.formatTime(data.wakeUpTime, TimeUtils.DateFormat.HHMM)
                tvAlarmTime.text = viewModel.formatWakeTime(data.wakeUpTime)
            }
        }
    }

    private fun showTimeSetting() {
        resTime.setVisible()
        resSetting.setGone()
        initTimePicker()
        timePicker?.findViewById(R.id.tvCheck)?.setGone()
        timePicker?.show()
        // Until a wheel moves, save sends this moment of opening.
        alarmTime = System.currentTimeMillis()
    }

    private fun initTimePicker() {
        // The picker is built only once and reused on later openings, until a delete drops it.
        if (null != timePicker) {
            return
        }
        timePicker = TimePickerBuilder(this) { date, v ->
            onTimeSelected(date, v)
        }
            .setTimeSelectChangeListener {
                alarmTime = it.time
            }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel("", "", "", "", "", "")
            .isDialog(false)
            .setDecorView(flTime)
            .setItemVisibleCount(6)
            .setLineSpacingMultiplier(2f)
            .isAlphaGradient(true)
            .setContentTextSize(30)
            .setTextColorCenter(Color.WHITE)
            .setDividerColor(Color.TRANSPARENT)
            .setTextColorOut(Color.parseColor("#99FFFFFF"))
            .isCyclic(false)
            .setBgColor(
                resources.getColor(
                    R.color
                        .background
                )
            )
            .build()
    }

    private fun onTimeSelected(date: Date?, v: View?) {

    }


}
