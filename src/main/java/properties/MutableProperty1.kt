package properties

/**
 * A first-level property, which requires one receiver parameter.
 */
public interface MutableProperty1<T, V> : Property1<T, V>, PropertyDescriptor<V>
