/*
 * Callback interface receiving three string values in one call.
 */
package app.callback

interface TripleStringCallback {
    fun handle(first: String, second: String, third: String)
}
