/*
 * Creates its boxes once at construction from styled attributes; each is an EditText limited to
 * one digit, and they are kept in order in boxes. A text watcher on each box moves the focus on
 * and checks for a full code after each digit. A key listener turns delete on an empty box into
 * clearing the box before it. The code is always rebuilt by joining all boxes, so it reflects what
 * each box holds at that moment.
 */
package com.landerex.framework.widget.input

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.landerex.framework.R

/**
 * A row of single-digit boxes for a verification code or a numeric password (vciv_et_number boxes, 4 by
 * default). Typing moves to the next box, delete on an empty box goes back; the listener hears each input,
 * the clearing of all boxes, and the complete code.
 */
class VerificationCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Implement onComplete and whichever of onInput / onInputCleared is of interest. */
    interface OnInputListener {
        fun onComplete(text: String?)

        fun onInput() {}

        fun onInputCleared() {}
    }

    private val boxes = mutableListOf<EditText>()
    private var listener: OnInputListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInputView)
        // Defaults when the layout sets nothing: 4 boxes, 48dp wide, 12dp apart, with white text
        // 22dp high.
        val number = typedArray.getInt(R.styleable.VerificationCodeInputView_vciv_et_number, 4)
        val boxWidth = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_width, dp(48))
        val spacing = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_spacing, dp(12))
        val textColor = typedArray.getColor(R.styleable.VerificationCodeInputView_vciv_et_text_color, Color.WHITE)
        val textSize = typedArray.getDimension(R.styleable.VerificationCodeInputView_vciv_et_text_size, dp(22).toFloat())
        typedArray.recycle()
        for (i in 0 until number) {
            val box = EditText(context)
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            // With the length filter a box holds one character, so a digit typed into a full box
            // is dropped and does not move on.
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.setTextColor(textColor)
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val params = LayoutParams(boxWidth, LayoutParams.MATCH_PARENT)
            if (i > 0) params.marginStart = spacing
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Clearing a box also lands here, with empty text, and stops, so deletions
                    // never fire onInput or onComplete.
                    if (s.isNullOrEmpty()) return
                    listener?.onInput()
                    if (i < number - 1) boxes[i + 1].requestFocus()
                    val code = getInputCode()
                    // With 4 boxes holding 1, nothing, 3 and 4, the join is "134", length 3, so
                    // nothing fires until the gap is filled.
                    if (code.length == number) listener?.onComplete(code)
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isEmpty() && i > 0) {
                    boxes[i - 1].text.clear()
                    boxes[i - 1].requestFocus()
                    // onInputCleared is sent only from here, once no box holds a digit.
                    if (getInputCode().isEmpty()) listener?.onInputCleared()
                    true
                } else false
            }
            boxes.add(box)
            addView(box, params)
        }
    }

    /**
     * Truncates: 22dp at density 2.75 is 60.5px, which gives 60.
     */
    private fun dp(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
    ).toInt()

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    /** Reading it puts the focus in the first empty box. */
    val etFocus: Boolean
        get() = (boxes.firstOrNull { it.text.isEmpty() } ?: boxes.last()).requestFocus()

    /**
     * Empty boxes add nothing, so the length counts only the filled boxes.
     */
    fun getInputCode(): String = boxes.joinToString("") { it.text.toString() }
}
