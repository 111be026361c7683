package ui.module.model

import util.AppExitHelper


/**
 * 分隔栏模型
 */
data class ModuleSeparatorBarModel(
    val height: Int = AppExitHelper.dpToPx(8),
    val tag: Any? = null,
    val color: Int = 0,
)
