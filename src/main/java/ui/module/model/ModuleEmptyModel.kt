package ui.module.model

import util.UiUtils


/**
 * Module empty model
 */
data class ModuleEmptyModel(
    val height: Int = UiUtils.dpToPx(8),
    val tag: Any? = null,
)
