package properties

/**
 * A zero-level property, a property without receiver parameters.
 */
public interface Property0<out V> : PropertyDescriptor<V>, () -> V {
    /**
     * Returns the current value of the property.
     */
    public fun get(): V

    /**
     * Returns the delegate of this property.
     */
    public val delegate: Any?

    /**
     * Represents a getter declared in this property.
     */
    public val getter: Getter0<V>

    /**
     * Represents a getter for a zero-level property.
     */
    public interface Getter0<out V> : PropertyDescriptor.Accessor<V>, () -> V
}
