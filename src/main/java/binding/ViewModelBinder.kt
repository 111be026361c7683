/*
 * Holds at most one bound view model at a time.
 */
package binding

import androidx.lifecycle.ViewModel
import model.ActivityModelFactory
import java.lang.ref.WeakReference

/**
 * Binds a screen's view model so that the following screen of the flow can share it (model.ActivityModelFactory.get).
 */
object ViewModelBinder {
    fun bind(viewModel: ViewModel) {
        // A weak reference, so binding does not keep the view model alive; each bind replaces the
        // previous one.
        ActivityModelFactory.bound = WeakReference(viewModel)
    }
}
