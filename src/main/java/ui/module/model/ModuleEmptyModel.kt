package ui.module.model

import util.AppExitHelper


/**
 * Module empty model
 */
data class ModuleEmptyModel(
    val height: Int = AppExitHelper.dpToPx(8),
    val tag: Any? = null,
)
