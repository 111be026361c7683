package ui.module.model

import app.util.dpToPx

/**
 * Module empty model
 */
data class ModuleEmptyModel(
    val height: Int = dpToPx(8),
    val tag: Any? = null,
)
