package unnamed;

/**
 * Marks a line item of this kind.
 */
public interface Capped {
}
