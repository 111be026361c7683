/*
 * Extends the suppression handler so that create returns a SystemRandomSource as its Random.
 */
package app.random

import app.exception.SuppressedExceptionHandler
import app.rng.SystemRandomSource
import kotlin.random.Random

open class RandomProvider : SuppressedExceptionHandler() {

    override fun create(): Random {
        return SystemRandomSource()
    }

}
