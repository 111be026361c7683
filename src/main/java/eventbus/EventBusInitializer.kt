/*
 * Changes the bus's global configuration, so it applies to every event channel in the app; one
 * call at start-up is enough.
 */
package eventbus

import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Sets LiveEventBus up for the app: it gets the application context, and observers stop at their owner's end.
 */
object EventBusInitializer {
    fun init(app: Application) {
        LiveEventBus.config().setContext(app).autoClear(true)
    }
}
