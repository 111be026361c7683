package ui.module.model

import app.util.dpToPx

/**
 * 分隔栏模型
 */
data class ModuleSeparatorBarModel(
    val height: Int = dpToPx(8),
    val tag: Any? = null,
    val color: Int = 0,
)
