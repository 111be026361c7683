/*
 * Holds a mutable pending action whose string form is its JSON serialization.
 */
package app.action

import app.json.JsonUtils

class PendingAction(
    var code: Int,
    var delay: Int,
    var description: String,
    var success: () -> Unit
) {
    override fun toString(): String {
        return JsonUtils.toJson(this)
    }
}
