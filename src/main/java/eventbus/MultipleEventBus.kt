/*
 * Keeps one bus observer per event name in a map. Each forwards values to the single wrapped
 * observer with the name attached, so that observer can tell the events apart.
 */
package eventbus

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Observes several LiveEventBus event names for one observer, wrapping each value in an EventMessage.
 * Observers are registered forever, so the owner unregisters them (BaseActivity/BaseFragment do in onDestroy).
 */
class MultipleEventBus(private val observer: Observer<EventMessage>) {

    private val observers = HashMap<String, Observer<Any>>()

    fun register(eventName: String) {
        // A repeated name is ignored, so each event is delivered once however often register runs
        // for it.
        if (observers.containsKey(eventName)) return
        val o = Observer<Any> { observer.onChanged(EventMessage(eventName, it)) }
        observers[eventName] = o
        LiveEventBus.get<Any>(eventName).observeForever(o)
    }

    fun unregister(eventName: String) {
        observers.remove(eventName)?.let { LiveEventBus.get<Any>(eventName).removeObserver(it) }
    }

    fun unregisterAll() {
        // The keys are copied first because unregister removes entries from the map during the
        // loop.
        for (name in observers.keys.toList()) unregister(name)
    }
}
