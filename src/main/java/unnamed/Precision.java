package unnamed;

/**
 * Decimal places; the ordinal is the scale.
 */
public enum Precision {
    NO_DECIMAL,
    ONE_DECIMAL,
    TWO_DECIMAL
}
