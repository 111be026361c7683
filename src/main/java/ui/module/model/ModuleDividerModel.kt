package ui.module.model

import util.UiUtils
import android.graphics.Color

/**
 * 分割线模型
 */
data class ModuleDividerModel(
    val height: Int = UiUtils.dpToPx(0.5f).toInt(),
    val color: Int = Color.parseColor("#EBEBEB"),
    val tag: Any? = null,
    val start: Int = 0,
    val end: Int = 0
)
