package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A short run of the library: books a few line items into a TotalsRecord and prints its totals.
 */
public class Example {
    static class Fee extends LineItem implements FeeItem {
        Fee(double amount) {
            super(amount);
        }
    }

    static class Tax extends LineItem implements TaxItem {
        Tax(double amount) {
            super(amount);
        }
    }

    static class Discount extends LineItem implements DiscountItem {
        Discount(double amount) {
            super(amount);
        }
    }

    static class Score extends LineItem implements Scored {
        private final Account target;

        Score(double amount, Account target) {
            super(amount);
            this.target = target;
        }

        public Account getScoreTarget(Object... signature) {
            return this.target;
        }
    }

    public static void main(String[] args) {
        Account known = new Account(7);
        TotalsRecord record = new TotalsRecord();
        record.applyTotals(new ArrayList<LineItem>(List.of(new Fee(1.005), new Fee(2.675), new Tax(4.499), new Discount(0.5), new Score(3, known))), 1L);
        record.applyEntries(1L, new ArrayList<LineItem>(List.of(new Score(1, known), new Score(2, new Account(8)))));
        ArrayList left = record.collectMatching(new Object[]{1L});

        System.out.println("grand " + record.grandTotal + ", service " + record.serviceTotal + ", tax " + record.taxTotal + ", bonus " + record.bonusTotal);
        System.out.println("entries left " + left.size() + ", clearable " + record.clearable);
    }
}
