package unnamed;

public enum Direction {
    IN,
    OUT
}
