package ui.module.model

import util.UiUtils


/**
 * 分隔栏模型
 */
data class ModuleSeparatorBarModel(
    val height: Int = UiUtils.dpToPx(8),
    val tag: Any? = null,
    val color: Int = 0,
)
