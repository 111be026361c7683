package properties

/**
 * A callable entity whose result is R.
 */
public interface Invocable<out R> {
    /**
     * Returns `true` if this callable has the `suspend` modifier.
     */
    public val isSuspend: Boolean
}
