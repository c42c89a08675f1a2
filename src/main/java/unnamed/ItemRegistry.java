package unnamed;

/**
 * The registry of item flags that TotalsRecord refills when it is empty.
 */
public class ItemRegistry {
    public static int[] lookup() {
        return LineItem.getFlags();
    }
}
