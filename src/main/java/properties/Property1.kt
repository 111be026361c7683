package properties

/**
 * A first-level property, which requires one receiver parameter.
 */
public interface Property1<T, out V> : PropertyDescriptor<V>, (T) -> V {
    /**
     * Returns the value of this property, given the [receiver].
     */
    public fun get(receiver: T): V

    /**
     * Represents a getter declared in this property.
     */
    public val getter: Getter1<T, V>

    /**
     * Represents a getter for a first-level property.
     */
    public interface Getter1<T, out V> : PropertyDescriptor.Accessor<V>, (T) -> V
}
