/*
 * Passes initialization and resource or text toasts straight to ToastUtil, with no logic of its
 * own.
 */
package app.json

import android.app.Application
import app.toast.ToastUtil

object ToastHelper {

    @JvmStatic
    fun init(context: Application) {
        ToastUtil.init(context)
    }

    @JvmStatic
    fun showResource(resId:Int) {
        ToastUtil.showResource(resId)
    }

    @JvmStatic
    fun showText(text: CharSequence) {
        ToastUtil.showText(text)
    }

}
