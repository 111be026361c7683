/*
 * An open PopupWindow base class that passes the no-argument, two-argument and three-argument
 * platform constructors through unchanged, for subclasses to build on.
 */
package com.landerex.framework.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow

open class BasePopupWindow: PopupWindow {
    constructor() : super()

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

}
