package unnamed;

/**
 * A line item with a score target account.
 */
public interface Scored {
    Account getScoreTarget(Object... signature);
}
