package unnamed;

public enum Side {
    BUY,
    SELL
}
