package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public abstract class SampleTotals extends StatsBase {
    public SampleTotals() {
    }

    public SampleTotals(boolean fees, double creditTotal, double taxTotal, double debitTotal, double discountTotal, double grandTotal, double settledTotal, double payable, double orderTotal, double shippingTotal, double confirmedTotal, double serviceTotal, double bonusTotal, double roundingTotal, double pinnedTotal, double feeTotal, double handlingTotal, double insuranceTotal, double adjustmentTotal, double reserveTotal, double depositTotal, double balanceTotal, double carryTotal, boolean clearable, boolean taxExempt, ArrayList<LineItem> debits, ArrayList<LineItem> credits, String recipient, String target, int extracted, int lastRefCheck, int lastBankCheck, String reference, Date orderDate, Rate rate, double minimumPayment, double subcap, ArrayList<LineItem> refunds, Category category, ArrayList<LineItem> taxes, int lastFetch, Context context) {
        super(fees, creditTotal, taxTotal, debitTotal, discountTotal, grandTotal, settledTotal, payable, orderTotal, shippingTotal, confirmedTotal, serviceTotal, bonusTotal, roundingTotal, pinnedTotal, feeTotal, handlingTotal, insuranceTotal, adjustmentTotal, reserveTotal, depositTotal, balanceTotal, carryTotal, clearable, taxExempt, debits, credits, recipient, target, extracted, lastRefCheck, lastBankCheck, reference, orderDate, rate, minimumPayment, subcap, refunds, category, taxes, lastFetch, context);
    }

    @Override
    public void accumulateTotals(Object[] args) {
        // args[0] must be a Long. Any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        long key = (Long) args[0];
        this.total = 0.0;
        this.capped = 0.0;
        this.discount = 0.0;
        this.refund = 0.0;
        this.flagged = 0.0;
        int[] flags = LineItem.getFlags();
        this.pinned = 0.0;
        this.rounding = 0.0;
        this.countable = 0.0;
        this.scored = 0.0;
        this.bounded = 0.0;
        this.tagged = 0.0;
        this.ranked = 0.0;

        // Each item is booked into exactly one total, the first branch it matches. An item that
        // implements several of these types is counted only under the earliest one, so reordering
        // the branches moves amounts between totals.
        for (LineItem item : this.lineItems) {
            // All totals were reset above, so a null flag array leaves every total at zero and
            // skips the rounding.
            if (flags == null) {
                return;
            }

            if (key < 0L) {
                // a negative key only books fee items, into the ranked total
                if (item instanceof FeeItem) {
                    this.ranked += item.getAmount();
                }
            } else if (item instanceof FeeItem) {
                this.total += item.getAmount();
            } else if (item instanceof Capped) {
                this.capped += item.getAmount();
            } else if (item instanceof DiscountItem) {
                this.discount += item.getAmount();
            } else if (item instanceof RefundItem) {
                // a zero key books refunds as pinned
                if (key > 0L) {
                    this.refund += item.getAmount();
                } else {
                    this.pinned += item.getAmount();
                }
            } else if (key > 0L && item instanceof Flagged) {
                this.flagged += item.getAmount();
            } else if (key > 0L && item instanceof Pinned) {
                this.pinned += item.getAmount();
            } else if (item instanceof RoundingItem) {
                // a zero key books rounding items as scored
                if (key > 0L) {
                    this.rounding += item.getAmount();
                } else {
                    this.scored += item.getAmount();
                }
            } else if (key > 0L && item instanceof Countable) {
                this.countable += item.getAmount();
            } else if (key > 0L && item instanceof Scored) {
                this.scored += item.getAmount();
            } else if (item instanceof Bounded) {
                this.bounded += item.getAmount();
            } else if (item instanceof Tagged) {
                this.tagged += item.getAmount();
            } else if (item instanceof Ranked) {
                this.ranked += item.getAmount();
            }
        }

        // String.valueOf gives the shortest decimal form of the double, so HALF_UP acts on the
        // printed digits. At scale 2, 2.675 becomes 2.68, while new BigDecimal(2.675) would give
        // 2.67. A NaN or infinite total makes the BigDecimal constructor throw
        // NumberFormatException.
        this.total = Double.parseDouble((new BigDecimal(String.valueOf(this.total))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.capped = Double.parseDouble((new BigDecimal(String.valueOf(this.capped))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.discount = Double.parseDouble((new BigDecimal(String.valueOf(this.discount))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.refund = Double.parseDouble((new BigDecimal(String.valueOf(this.refund))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.flagged = Double.parseDouble((new BigDecimal(String.valueOf(this.flagged))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.pinned = Double.parseDouble((new BigDecimal(String.valueOf(this.pinned))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.rounding = Double.parseDouble((new BigDecimal(String.valueOf(this.rounding))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.countable = Double.parseDouble((new BigDecimal(String.valueOf(this.countable))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.scored = Double.parseDouble((new BigDecimal(String.valueOf(this.scored))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.bounded = Double.parseDouble((new BigDecimal(String.valueOf(this.bounded))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.tagged = Double.parseDouble((new BigDecimal(String.valueOf(this.tagged))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
        this.ranked = Double.parseDouble((new BigDecimal(String.valueOf(this.ranked))).setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP).toString());
    }

    @Override
    public ArrayList collectMatching(Object[] args) {
        long key = (Long) args[0];
        int[] flags = LineItem.getFlags();
        ArrayList<LineItem> result = new ArrayList<>();
        Iterator<LineItem> iterator = this.entries.iterator();
        // This check runs before any entry is read, so it throws even when entries is empty.
        if (key < 0L) {
            // a negative key never yields a result
            throw new ClassCastException();
        }

        while (iterator.hasNext()) {
            LineItem item = iterator.next();
            // The flags do not change during the loop, so a null array returns an empty list at
            // the first entry.
            if (flags == null) {
                return result;
            }

            if (key > 0L) {
                // entries whose target already appears among the line items are left out
                if (item instanceof Scored && hasScoredMatch((Scored) item)) {
                    continue;
                }

                if (item instanceof Bounded && hasBoundedMatch((Bounded) item)) {
                    continue;
                }
            } else if (item instanceof Scored) {
                // Short-circuit: the bounded test runs only when the scored test matched.
                if (matchesScoredFlag((Scored) item) && matchesBoundedFlag(item)) {
                    continue;
                }
            } else if (item instanceof Bounded && matchesBoundedFlag(item)) {
                continue;
            }

            result.add(item);
        }

        return result;
    }

    private boolean hasScoredMatch(Scored item) {
        for (LineItem other : this.lineItems) {
            if (other instanceof Scored
                    && ((Scored) other).getScoreTarget().getId() == item.getScoreTarget().getId()) {
                return true;
            }
        }

        return false;
    }

    private boolean hasBoundedMatch(Bounded item) {
        for (LineItem other : this.lineItems) {
            if (other instanceof Bounded
                    && ((Bounded) other).getBoundTarget().getId() == item.getBoundTarget().getId()) {
                return true;
            }
        }

        return false;
    }

    // with a zero key the type test of each line item (1 or 0) is compared with the target id
    private boolean matchesScoredFlag(Scored item) {
        for (LineItem other : this.lineItems) {
            // Only a target id of 0 or 1 can ever match.
            int isScored = other instanceof Scored ? 1 : 0;
            if (isScored == item.getScoreTarget().getId()) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesBoundedFlag(LineItem item) {
        boolean found = false;
        // Scans every line item without stopping early. The result is true if any line item
        // matched.
        for (LineItem other : this.lineItems) {
            int isBounded = other instanceof Bounded ? 1 : 0;
            if (isBounded == ((Bounded) item).getBoundTarget().getId()) {
                found = true;
            }
        }

        return found;
    }
}
