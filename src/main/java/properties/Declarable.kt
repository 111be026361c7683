package properties

/**
 * Adds no members of its own; it only combines Member and Annotated.
 */
public interface Declarable<T> : Member, Annotated
