package properties

/**
 * A zero-level property which supports getting and setting.
 */
public interface MutableProperty<V> : Property0<V>, PropertyDescriptor<V> {
    /**
     * Represents a setter declared in this property
     */
    public val setter: Setter<V>

    /**
     * Represents a setter for a zero-level property.
     */
    public interface Setter<V> : UnitCallable<V>, (V) -> Unit
}
