package ui.module.model

import android.graphics.Color
import app.util.dpToPx

/**
 * 分割线模型
 */
data class ModuleDividerModel(
    val height: Int = dpToPx(0.5f).toInt(),
    val color: Int = Color.parseColor(""),
    val tag: Any? = null,
    val start: Int = 0,
    val end: Int = 0
)
