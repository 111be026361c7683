/*
 * Builds an OkHttp JSON request body from a mutable JSONObject. put chains fields, and
 * toRequestBody serialises the object as it is at that moment.
 */
package app.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class JsonRequestBody {
    var json = JSONObject()

    fun toRequestBody(): RequestBody {
        return RequestBody.Companion.create("application/json".toMediaTypeOrNull(), json.toString())
    }

    fun putAndBuild(name: String, value: Any): RequestBody {
        put(name, value)
        return toRequestBody()
    }

    fun put(name: String, value: Any): JsonRequestBody {
        // Exceptions from JSONObject.put, such as a non-finite number, are printed and the field
        // is left unset.
        try {
            json.put(name, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
}
