package unnamed;

/**
 * An amount booked by the totals. A caller's item extends this class and implements the kinds
 * it is.
 */
public class LineItem {
    // The item flags; a null array means the flags are missing, and the totals book nothing.
    private static int[] flags = new int[4];

    private final double amount;

    public LineItem(double amount) {
        this.amount = amount;
    }

    public double getAmount(Object... signature) {
        return this.amount;
    }

    public double amount() {
        return this.amount;
    }

    static int[] getFlags() {
        return flags;
    }

    static int[] fetch() {
        return flags;
    }

    static void store(int[] value) {
        flags = value;
    }
}
