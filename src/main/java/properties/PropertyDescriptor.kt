package properties

public interface PropertyDescriptor<out V> : Invocable<V> {
    /**
     * Returns `true` if the underlying property has been declared `lateinit`, or `false` otherwise.
     */
    public val isLateinit: Boolean
    public val isConst: Boolean

    /**
     * Accessors are suspend callables that return the property type V.
     */
    public interface Accessor<out V> : SuspendCallable<V>
}
