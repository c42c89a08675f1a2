package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * The concrete totals: books the line items through SampleTotals and carries the results into
 * the record totals.
 */
public class BaseTotals extends SampleTotals {
    protected Account agg;

    protected boolean tax;

    protected Side side;

    protected Direction direction;

    public BaseTotals() {
    }

    public BaseTotals(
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
        super(fees, creditTotal, taxTotal, debitTotal, discountTotal, grandTotal, settledTotal, payable, orderTotal, shippingTotal, confirmedTotal, serviceTotal, bonusTotal, roundingTotal, pinnedTotal, feeTotal, handlingTotal, insuranceTotal, adjustmentTotal, reserveTotal, depositTotal, balanceTotal, carryTotal, clearable, taxExempt, debits, credits, recipient, target, extracted, lastRefCheck, lastBankCheck, reference, orderDate, rate, minimumPayment, subcap, refunds, category, taxes, lastFetch, context);
        this.agg = agg;
        this.tax = tax;
        this.total = total;
    }

    /**
     * The base pass: books the line items, then carries each booked total into the record total
     * at the same place in the rounding order.
     */
    public void computeTotals(Object... signature) {
        accumulateTotals(signature);
        grandTotal = total;
        serviceTotal = capped;
        discountTotal = discount;
        bonusTotal = refund;
        creditTotal = flagged;
        pinnedTotal = pinned;
        roundingTotal = rounding;
        handlingTotal = countable;
        insuranceTotal = scored;
        adjustmentTotal = bounded;
        feeTotal = tagged;
        taxTotal = ranked;
    }

    /**
     * signature is (Long key, ArrayList<LineItem> debits); the debits join the entries.
     */
    public void applyEntries(Object... signature) {
        entries.addAll((ArrayList<LineItem>) signature[1]);
    }

    /**
     * signature is (ArrayList<LineItem> debits, Long key); the debits join the line items.
     */
    public void applyTotals(Object... signature) {
        lineItems.addAll((ArrayList<LineItem>) signature[0]);
    }

    public void refreshEntries(Object... signature) {
        entries = collectMatching(signature);
    }

    public void refreshSummary(Object... signature) {
        accumulateTotals(signature);
    }

    public void refreshState(Object... signature) {
        clearable = entries.isEmpty();
    }

    public void refreshTotals(Object... signature) {
        computeTotals(signature);
    }
}
