/*
 * The weak reference lets the model be collected once no screen holds it; the safe cast gives null
 * for a model of another type.
 */
package model

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * Hands a view model bound by one screen (binding.ViewModelBinder.bind) to the next screen of the same flow;
 * null when none of that type is bound.
 */
object ActivityModelFactory {
    var bound: WeakReference<ViewModel>? = null

    inline fun <reified T : ViewModel> get(): T? = bound?.get() as? T
}
