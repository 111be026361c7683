package properties

/**
 * A callable whose result is [Unit].
 */
public interface UnitCallable<out V> : SuspendCallable<Unit>
