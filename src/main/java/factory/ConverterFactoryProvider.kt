/*
 * Uses the one Gson instance from JsonUtils instead of a default one, so Retrofit follows the same
 * JSON settings.
 */
package factory

import app.json.JsonUtils
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reads and writes bodies as JSON with the app's Gson.
 */
object ConverterFactoryProvider {
    fun create(): Converter.Factory = GsonConverterFactory.create(JsonUtils.getGson())
}
