package properties

/**
 * Function<R> here is Kotlin's function marker interface and declares no invoke.
 */
public interface SuspendCallable<out R> : Invocable<R>, Function<R> {
    /**
     * Returns `true` if this reference has the `suspend` modifier.
     */
    public override val isSuspend: Boolean
}
