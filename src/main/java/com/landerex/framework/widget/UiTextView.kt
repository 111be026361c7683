/*
 * A text view that switches to the shared Fonts typeface when the ui_textStyle attribute equals
 * MEDIUM. It also offers one call that applies a text appearance style on every API level.
 */
package com.landerex.framework.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import com.landerex.framework.R
import span.Fonts

class UiTextView @JvmOverloads constructor(
   context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
  val NORMAL = 0
  val MEDIUM = 1
  /**
   * Read only once, in init, so changing it later does not change the typeface.
   */
  var mTextStyle = NORMAL

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiTextStyle)
    mTextStyle = typedArray.getInt(R.styleable.UiTextStyle_ui_textStyle, NORMAL)
    if (mTextStyle == MEDIUM) {
      typeface = Fonts.typeface
    }
    typedArray.recycle()
  }

  fun setUiTextAppearance(@StyleRes resId: Int) {
    // API 23 added the context-free overload; older levels fall back to the deprecated one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setTextAppearance(resId)
    } else {
      @Suppress("DEPRECATION")
      setTextAppearance(context, resId)
    }
  }
}
