/*
 * A Random subclass whose only override is nextBits; the other Random methods build on it.
 */
package app.rng

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * Draws every value from the calling thread's ThreadLocalRandom.
 */
class SystemRandomSource : Random() {

    /**
     * Takes the top bitCount bits of a fresh int. For bitCount 0 the shift of 32 acts as 0, and
     * the mask of 0 forces the result to 0.
     */
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
