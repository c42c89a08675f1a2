package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TotalsRecordTest {
    static class Fee extends LineItem implements FeeItem {
        Fee(double amount) {
            super(amount);
        }
    }

    static class Refund extends LineItem implements RefundItem {
        Refund(double amount) {
            super(amount);
        }
    }

    static class Rounding extends LineItem implements RoundingItem {
        Rounding(double amount) {
            super(amount);
        }
    }

    static class Tax extends LineItem implements TaxItem {
        Tax(double amount) {
            super(amount);
        }
    }

    static class Score extends LineItem implements Scored {
        private final Account target;

        Score(double amount, int targetId) {
            super(amount);
            this.target = new Account(targetId);
        }

        public Account getScoreTarget(Object... signature) {
            return target;
        }
    }

    @AfterEach
    void refillFlags() {
        LineItem.store(new int[4]);
    }

    private static ArrayList<LineItem> list(LineItem... items) {
        return new ArrayList<>(List.of(items));
    }

    private static TotalsRecord record(LineItem... items) {
        TotalsRecord record = new TotalsRecord();
        record.applyTotals(list(items), 1L);
        return record;
    }

    @Test
    void accumulateTotalsBooksByKindAndKey() {
        TotalsRecord record = record(new Fee(1.005), new Fee(2.675), new Refund(2.675), new Rounding(1));

        record.accumulateTotals(new Object[]{1L});
        assertEquals(3.68, record.total);
        assertEquals(2.68, record.refund);
        assertEquals(1.0, record.rounding);

        record.accumulateTotals(new Object[]{0L});
        assertEquals(0.0, record.refund);
        assertEquals(2.68, record.pinned);
        assertEquals(1.0, record.scored);

        record.accumulateTotals(new Object[]{-1L});
        assertEquals(0.0, record.total);
        assertEquals(0.0, record.pinned);
        assertEquals(3.68, record.ranked);
    }

    @Test
    void collectMatchingLeavesOutTargetsAmongLineItems() {
        TotalsRecord record = record(new Score(1, 7));
        LineItem unmatched = new Score(1, 8);
        record.entries = list(new Score(1, 7), unmatched);

        assertEquals(List.of(unmatched), record.collectMatching(new Object[]{1L}));
        assertThrows(ClassCastException.class, () -> new TotalsRecord().collectMatching(new Object[]{-1L}));
    }

    @Test
    void computeTotalsRunsBasePassThenOwnBooking() {
        TotalsRecord record = new TotalsRecord(3, true, new Account(1), false, 0, false, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, false, false, null, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, null, null, 0, null);
        record.lineItems.addAll(list(new Fee(1.005), new Fee(2.675), new Tax(1.234)));

        for (int pass = 0; pass < 2; pass++) {
            record.computeTotals(1L);
            assertEquals(3.68, record.grandTotal);
            assertEquals(3.68, record.serviceTotal);
            assertEquals(1.23, record.taxTotal);
            assertEquals(0.0, record.bonusTotal);
        }

        // a negative key keeps the base pass, which books fees as ranked into the tax total
        record.computeTotals(-1L);
        assertEquals(0.0, record.serviceTotal);
        assertEquals(3.68, record.taxTotal);
    }

    @Test
    void computeTotalsWithMissingFlagsBooksNothingAndPositiveKeyRefills() {
        TotalsRecord record = record(new Fee(5), new Tax(2));
        LineItem.store(null);

        record.computeTotals(-1L);
        assertNull(ItemRegistry.lookup());

        record.computeTotals(1L);
        assertEquals(0.0, record.grandTotal);
        assertEquals(0.0, record.serviceTotal);
        assertEquals(0.0, record.taxTotal);
        assertNotNull(ItemRegistry.lookup());
    }

    @Test
    void applyEntriesJoinsThenRefreshesEntriesSummaryAndState() {
        TotalsRecord record = record(new Score(1.5, 7));
        record.lineItems.add(new Score(2.5, 9));

        record.applyEntries(1L, list(new Score(1, 7)));
        assertTrue(record.entries.isEmpty());
        assertTrue(record.clearable);
        assertEquals(4.0, record.scored);

        LineItem unmatched = new Score(1, 8);
        record.applyEntries(1L, list(unmatched));
        assertEquals(List.of(unmatched), record.entries);
        assertFalse(record.clearable);
    }

    @Test
    void applyTotalsJoinsLineItemsAndRecomputes() {
        TotalsRecord record = record(new Fee(1.005), new Tax(2.675));

        assertEquals(2, record.lineItems.size());
        assertEquals(1.01, record.grandTotal);
        assertEquals(1.01, record.serviceTotal);
        assertEquals(2.68, record.taxTotal);
    }
}
