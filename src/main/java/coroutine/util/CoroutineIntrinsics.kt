package coroutine.util

/**
 * Exposes the marker a suspend function returns to signal that it suspended instead of producing a
 * result.
 */
public fun getCoroutineSuspended(): Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
