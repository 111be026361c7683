package properties

/**
 * A declaration that belongs to a class or a package.
 */
public interface Member
