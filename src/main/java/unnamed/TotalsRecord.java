/*
 * Holds a buy-side, inbound totals record on top of BaseTotals, adding a level and an enabled
 * flag. computeTotals runs the base computation, then sorts each line item into one running total
 * by its type and rounds a fixed set of totals half-up. applyEntries and applyTotals take a long
 * guard, derive one key per step by XOR with fixed constants, and hand those keys to the base
 * method and then to the refresh methods in a set order. Every override unpacks its arguments from
 * an Object varargs array by position, so callers must pass values of the exact types and in the
 * order each method reads them.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;

public class TotalsRecord extends BaseTotals {
    private int level;

    /**
     * Protected, so subclasses and same-package code can read or write it without going through
     * the accessors.
     */
    protected boolean enabled;

    public TotalsRecord() {
        super();

        // Assigned after super(), so these values replace whatever the base constructor may have
        // set; the full constructor repeats this for the same reason.
        side = Side.BUY;
        direction = Direction.IN;
    }

    /**
     * level and enabled belong to this class; every other argument goes to BaseTotals in the same
     * order it is received here.
     */
    public TotalsRecord(
            int level,
            boolean enabled,
            Account agg,
            boolean tax,
            double total,
            boolean fees,
            double creditTotal,
            double taxTotal,
            double debitTotal,
            double discountTotal,
            double grandTotal,
            double settledTotal,
            double payable,
            double orderTotal,
            double shippingTotal,
            double confirmedTotal,
            double serviceTotal,
            double bonusTotal,
            double roundingTotal,
            double pinnedTotal,
            double feeTotal,
            double handlingTotal,
            double insuranceTotal,
            double adjustmentTotal,
            double reserveTotal,
            double depositTotal,
            double balanceTotal,
            double carryTotal,
            boolean clearable,
            boolean taxExempt,
            ArrayList<LineItem> debits,
            ArrayList<LineItem> credits,
            String recipient,
            String target,
            int extracted,
            int lastRefCheck,
            int lastBankCheck,
            String reference,
            Date orderDate,
            Rate rate,
            double minimumPayment,
            double subcap,
            ArrayList<LineItem> refunds,
            Category category,
            ArrayList<LineItem> taxes,
            int lastFetch,
            Context context
    ) {
        super(
                agg,
                tax,
                total,
                fees,
                creditTotal,
                taxTotal,
                debitTotal,
                discountTotal,
                grandTotal,
                settledTotal,
                payable,
                orderTotal,
                shippingTotal,
                confirmedTotal,
                serviceTotal,
                bonusTotal,
                roundingTotal,
                pinnedTotal,
                feeTotal,
                handlingTotal,
                insuranceTotal,
                adjustmentTotal,
                reserveTotal,
                depositTotal,
                balanceTotal,
                carryTotal,
                clearable,
                taxExempt,
                debits,
                credits,
                recipient,
                target,
                extracted,
                lastRefCheck,
                lastBankCheck,
                reference,
                orderDate,
                rate,
                minimumPayment,
                subcap,
                refunds,
                category,
                taxes,
                lastFetch,
                context
        );
        this.level = level;
        this.enabled = enabled;

        side = Side.BUY;
        direction = Direction.IN;
    }

    @Override
    public void computeTotals(Object... signature) {
        // signature[0] must be a boxed Long: an Integer throws ClassCastException, a null throws
        // NullPointerException and an empty array throws ArrayIndexOutOfBoundsException.
        long guard = (long) signature[0];

        var flags = LineItem.fetch();

        // The base computation runs first; the three totals reset below lose whatever they held,
        // while totals not reset, such as serviceTotal, keep their values and the loop adds onto
        // them (5.0 plus a FeeItem of 2.5 gives 7.5).
        super.computeTotals(guard);

        discountTotal = 0;
        pinnedTotal = 0;
        roundingTotal = 0;

        // Breaking out of this labeled block skips both the rest of the loop and all the rounding,
        // resuming at the registry check. With an empty lineItems the guard and flags test never
        // runs, so rounding still happens.
        totals:
        {
            for(var li : lineItems) {
                // a negative key or a missing item flag leaves the totals unrounded
                if(guard < 0 || flags == null) {
                    break totals;
                }

                // each item counts toward one total only
                if((li instanceof FeeItem)
                        && guard > 0) {
                    serviceTotal += li.amount();
                } else if((li instanceof Capped)
                        && guard > 0) {
                    discountTotal += li.amount();
                } else if((li instanceof DiscountItem)
                        && guard > 0) {
                    bonusTotal += li.amount();
                } else if((li instanceof BonusItem)
                        && guard > 0) {
                    // BonusItem and InsuranceItem both feed creditTotal, DiscountItem and
                    // AdjustmentItem both feed bonusTotal, and FeeItem and SurchargeItem both feed
                    // serviceTotal.
                    creditTotal += li.amount();
                } else if((li instanceof CreditItem)
                        && guard > 0) {
                    pinnedTotal += li.amount();
                } else if((li instanceof Pinned)
                        && guard > 0) {
                    roundingTotal += li.amount();
                } else if((li instanceof RoundingItem)
                        && guard > 0) {
                    handlingTotal += li.amount();
                } else if((li instanceof ServiceItem)
                        && guard > 0) {
                    insuranceTotal += li.amount();
                } else if((li instanceof HandlingItem)
                        && guard > 0
                ) {
                    adjustmentTotal += li.amount();
                } else if((li instanceof InsuranceItem)
                        && guard > 0) {
                    creditTotal += li.amount();
                } else if((li instanceof AdjustmentItem)
                        && guard > 0) {
                    bonusTotal += li.amount();
                } else if((li instanceof SurchargeItem)
                        && guard > 0) {
                    serviceTotal += li.amount();
                } else if((li instanceof TaxItem)
                        && guard > 0) {
                    taxTotal += li.amount();
                }
            }

            // The double passes through its String form so BigDecimal starts from the printed
            // decimal, not the binary expansion: at a scale of 2, 2.675 rounds to 2.68, while new
            // BigDecimal(2.675) would give 2.67. HALF_UP moves ties away from zero, so -1.005
            // becomes -1.01. The scale is the ordinal of a Precision constant, so reordering that
            // enum changes every rounding here.
            grandTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(grandTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            serviceTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(serviceTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            discountTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(discountTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            bonusTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(bonusTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            creditTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(creditTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            pinnedTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(pinnedTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            roundingTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(roundingTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            handlingTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(handlingTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            insuranceTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(insuranceTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            adjustmentTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(adjustmentTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            // feeTotal is never added to in the loop, yet it is still rounded along with the
            // others.
            feeTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(feeTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );

            taxTotal = Double.parseDouble(
                    new BigDecimal(String.valueOf(taxTotal))
                            .setScale(Precision.TWO_DECIMAL.ordinal(), RoundingMode.HALF_UP)
                            .toString()
            );
        }

        // This check runs whether or not the block was left early. A new int[4] holds four zeros.
        if((guard > 0) && ItemRegistry.lookup() == null) {
            LineItem.store(new int[4]);
        }
    }

    @Override
    public void applyEntries(Object... signature) {
        long guard = (long) signature[0];
        // This is an unchecked cast; a non-ArrayList fails here, while wrong element types only
        // fail later, when an element is used.
        ArrayList<LineItem> debits = (ArrayList<LineItem>) signature[1];

        // XOR with 0 leaves the guard unchanged, so the base call gets the caller's value and each
        // refresh call gets its own derived key.
        long baseKey = guard ^ 0L;
        long summaryKey = guard ^ 0x3d0003573cc5L;
        long entriesKey = guard ^ 0x2d9736c150f1L;
        long stateKey = guard ^ 0x2c7619e35b5cL;

        // The base applies the debits first; the three refresh calls then follow in the order
        // entries, summary, state.
        super.applyEntries(baseKey, debits);
        refreshEntries(entriesKey);
        refreshSummary(summaryKey);
        refreshState(stateKey);
    }

    @Override
    public void applyTotals(Object... signature) {
        // The list comes first and the guard second, the reverse of applyEntries, so callers must
        // swap the arguments between the two methods.
        ArrayList<LineItem> inDebits = (ArrayList<LineItem>) signature[0];
        long guard = (long) signature[1];

        long totalsKey = guard ^ 0x5e6ed09a2a9aL;
        long baseKey = guard ^ 0L;

        // The base totals are applied before refreshTotals runs with its derived key.
        super.applyTotals(inDebits, baseKey);
        refreshTotals(totalsKey);
    }

    /**
     * Extra arguments are ignored; the field is returned as stored.
     */
    public int getLevel(Object... signature) {
        return this.level;
    }

    public void setLevel(Object... signature) {
        // signature[0] must be a boxed Integer, or the cast throws.
        this.level = (int) signature[0];
    }

    public boolean isEnabled(Object... signature) {
        return this.enabled;
    }

    public void setEnabled(Object... signature) {
        // signature[0] must be a boxed Boolean, or the cast throws.
        this.enabled = (boolean) signature[0];
    }
}
