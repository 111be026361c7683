/*
 * Vibrates the device for a given number of milliseconds. It does nothing when the service is
 * missing or the device has no vibrator.
 */
package app.json

import android.content.Context
import android.os.Vibrator
import com.landerex.framework.utils.context.ActivityHolder

object VibratorHelper {

    /**
     * Looked up once, when the object is first used.
     */
    var vibrator: Vibrator? =
        ActivityHolder.mApp.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    fun vibrate(milliseconds: Long) {
        vibrator?.run {
            if (hasVibrator()) {
                try {
                    vibrate(milliseconds)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

}
