package unnamed;

/**
 * A line item with a bound target account.
 */
public interface Bounded {
    Account getBoundTarget(Object... signature);
}
