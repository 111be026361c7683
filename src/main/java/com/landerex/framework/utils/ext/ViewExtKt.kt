/*
 * Kotlin extensions for Android views: visibility toggles, text reading, listener setup, hiding
 * the soft keyboard and keeping a bottom padding. The viewTags delegate computes a value once per
 * view and stores it in a view tag. windowInsetsControllerCompat is built on that delegate, and
 * hideIme reads it. setClickDelay keeps its last view hash and click time in ClickDelayHelper,
 * which every view shares.
 */
package com.landerex.framework.utils.ext

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import appstate.AppStateManager
import click.ClickDelayHelper
import com.landerex.framework.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import watcher.SimpleTextWatcher

/**
 * Delegate that creates the value once per view and caches it in the view's tag [id].
 */
fun <T> viewTags(@IdRes id: Int, block: (view: View) -> T) = ReadOnlyProperty<View, T> { thisRef, property ->
    getTagValue(id, block, thisRef, property)
}

/**
 * Runs block only while the tag is null, and a null result is not stored, so block runs again on
 * the next read. Both branches read the tag back and cast it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getTagValue(@IdRes id: Int, block: (view: View) -> T, thisRef: View, property: KProperty<*>): T =
    if (thisRef.getTag(id) == null) {
        thisRef.setTag(id, block(thisRef))
        thisRef.getTag(id) as T
    } else {
        thisRef.getTag(id) as T
    }

/**
 * Stored per view under its tag id, so the controller is fetched once per view.
 */
val View.windowInsetsControllerCompat: WindowInsetsControllerCompat? by viewTags(R.id.tag_window_insets_controller) {
    ViewCompat.getWindowInsetsController(it)
}

val View.rootWindowInsetsCompat: WindowInsetsCompat?
    get() = ViewCompat.getRootWindowInsets(this)

fun TextView.setAfterTextChanged(call: (Editable?) -> Unit) {
    this.addTextChangedListener(object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            call.invoke(s)
        }
    })
}

/**
 * Click listener that ignores repeated clicks on the same view within the configured delay.
 */
fun View.setClickDelay(clickAction: (View) -> Unit) {
    setOnClickListener {
        // A click on a different view always runs and becomes the new reference. A repeat on the
        // same view runs only when more than delayTime ms have passed since the last accepted
        // click, because rejected clicks leave the time unchanged. Example: with delayTime 500,
        // same-view clicks at 0, 300 and 600 ms run at 0 and 600.
        if (this.hashCode() != ClickDelayHelper.lastViewHash) {
            ClickDelayHelper.lastViewHash = this.hashCode()
            ClickDelayHelper.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        } else if (System.currentTimeMillis() - ClickDelayHelper.lastClickTime > ClickDelayHelper.delayTime) {
            ClickDelayHelper.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        }
    }
}

@JvmName("setClickDelayOn")
fun setClickDelay(view: View, clickAction: (View) -> Unit) = view.setClickDelay(clickAction)

fun View.setClickListener(listener: View.OnClickListener): View {
    this.setOnClickListener(listener)
    return this
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setVisibleOrGone(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun EditText.getEditTextString(): String {
    return this.text?.toString() ?: ""
}

fun TextView.getTextViewString(): String {
    return this.text?.toString() ?: ""
}

/**
 * A null receiver counts as not visible, and both INVISIBLE and GONE return false.
 */
fun View?.isVisible(): Boolean {
    return if (this == null) {
        false
    } else visibility == View.VISIBLE
}

fun View.removeFromParent() {
    (this.parent as? ViewGroup)?.removeView(this)
}

fun View.hideIme() = windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.ime())
/**
 * Left, top and right default to zero, and the bottom always takes AppStateManager.bottomPadding.
 * A null view does nothing.
 */
fun setPaddingKeepBottom(view: View?, left: Int = 0, top: Int = 0, right: Int = 0) {
    view?.setPadding(left, top, right, AppStateManager.bottomPadding)
}
