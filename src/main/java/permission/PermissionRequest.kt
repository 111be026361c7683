/*
 * Asks for runtime permissions through a fluent builder. request checks which of the added
 * permissions are not held, and reports at once when none are missing. Otherwise, once the
 * optional rationale calls back, it adds a headless RequestFragment whose onCreate launches the
 * system prompt. The prompt's result comes back through a closure that request sets, which calls
 * the caller's callback; the fragment then removes itself.
 */
package permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission request: with(page).permission(..).interceptor(rationale).request { granted, all -> }.
 * Permissions already held are not asked again; the others are asked through the system prompt, after the
 * rationale (if any) has been accepted. The callback gets the granted permissions and whether all were granted.
 */
class PermissionRequest private constructor(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String>()
    private var rationale: PermissionRationale? = null

    fun permission(permission: String): PermissionRequest {
        permissions.add(permission)
        return this
    }

    fun interceptor(rationale: PermissionRationale): PermissionRequest {
        this.rationale = rationale
        return this
    }

    fun request(callback: (permissions: List<String>, allGranted: Boolean) -> Unit) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            callback(permissions.toList(), true)
            return
        }
        // The callback gets the added permissions in their order, each kept if it was already held
        // or the prompt granted it. For example, with A, B and C added, A held, and the prompt
        // granting B and refusing C, the callback gets [A, B] and false. commitAllowingStateLoss
        // lets the add go through even after the activity has saved its state.
        val ask: () -> Unit = {
            val fragment = RequestFragment()
            fragment.permissions = denied.toTypedArray()
            fragment.onResult = { result ->
                val granted = permissions.filter { !denied.contains(it) || result[it] == true }
                callback(granted, granted.size == permissions.size)
            }
            activity.supportFragmentManager.beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss()
        }
        val r = rationale
        // With a rationale, the prompt runs only if the rationale invokes ask; if it never does,
        // the callback is never called.
        if (r == null) ask() else r.show(activity, denied, ask)
    }

    /** Headless fragment that runs the system prompt and hands back its result. */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = arrayOf()
        var onResult: (Map<String, Boolean>) -> Unit = {}

        /**
         * Registered in a field initializer so it exists before the fragment is created, as the
         * Activity Result API requires.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onResult(it)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(permissions)
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity) = PermissionRequest(activity)

        @JvmStatic
        fun with(fragment: Fragment) = PermissionRequest(fragment.requireActivity())
    }
}
