/*
 * Extension that hides the soft keyboard through the view's window insets controller.
 */
package app.common

import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun EditText.hideKeyboard(){
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
}
