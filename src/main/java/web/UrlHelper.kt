/*
 * Accepts trimmed text as a URL only when its scheme is http or https.
 */
package web

import android.net.Uri

object UrlHelper {
    /**
     * The web address in the text, or null when it is empty or not an http(s) address.
     */
    fun parseUrl(text: String?): String? {
        val url = text?.trim() ?: return null
        // Lowercases the scheme so HTTPS passes; text without a scheme gives null.
        val scheme = Uri.parse(url).scheme?.lowercase()
        return if (scheme == "http" || scheme == "https") url else null
    }
}
