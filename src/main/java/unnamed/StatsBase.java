package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * The record's values and the totals that its subclasses book from the line items.
 */
public abstract class StatsBase {
    protected boolean fees;
    protected double creditTotal;
    protected double taxTotal;
    protected double debitTotal;
    protected double discountTotal;
    protected double grandTotal;
    protected double settledTotal;
    protected double payable;
    protected double orderTotal;
    protected double shippingTotal;
    protected double confirmedTotal;
    protected double serviceTotal;
    protected double bonusTotal;
    protected double roundingTotal;
    protected double pinnedTotal;
    protected double feeTotal;
    protected double handlingTotal;
    protected double insuranceTotal;
    protected double adjustmentTotal;
    protected double reserveTotal;
    protected double depositTotal;
    protected double balanceTotal;
    protected double carryTotal;
    protected boolean clearable;
    protected boolean taxExempt;
    protected ArrayList<LineItem> debits;
    protected ArrayList<LineItem> credits;
    protected String recipient;
    protected String target;
    protected int extracted;
    protected int lastRefCheck;
    protected int lastBankCheck;
    protected String reference;
    protected Date orderDate;
    protected Rate rate;
    protected double minimumPayment;
    protected double subcap;
    protected ArrayList<LineItem> refunds;
    protected Category category;
    protected ArrayList<LineItem> taxes;
    protected int lastFetch;
    protected Context context;

    protected double total;
    protected double capped;
    protected double discount;
    protected double refund;
    protected double flagged;
    protected double pinned;
    protected double rounding;
    protected double countable;
    protected double scored;
    protected double bounded;
    protected double tagged;
    protected double ranked;

    protected ArrayList<LineItem> lineItems = new ArrayList<>();

    protected ArrayList<LineItem> entries = new ArrayList<>();

    public StatsBase() {
    }

    public StatsBase(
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
        this.fees = fees;
        this.creditTotal = creditTotal;
        this.taxTotal = taxTotal;
        this.debitTotal = debitTotal;
        this.discountTotal = discountTotal;
        this.grandTotal = grandTotal;
        this.settledTotal = settledTotal;
        this.payable = payable;
        this.orderTotal = orderTotal;
        this.shippingTotal = shippingTotal;
        this.confirmedTotal = confirmedTotal;
        this.serviceTotal = serviceTotal;
        this.bonusTotal = bonusTotal;
        this.roundingTotal = roundingTotal;
        this.pinnedTotal = pinnedTotal;
        this.feeTotal = feeTotal;
        this.handlingTotal = handlingTotal;
        this.insuranceTotal = insuranceTotal;
        this.adjustmentTotal = adjustmentTotal;
        this.reserveTotal = reserveTotal;
        this.depositTotal = depositTotal;
        this.balanceTotal = balanceTotal;
        this.carryTotal = carryTotal;
        this.clearable = clearable;
        this.taxExempt = taxExempt;
        this.debits = debits;
        this.credits = credits;
        this.recipient = recipient;
        this.target = target;
        this.extracted = extracted;
        this.lastRefCheck = lastRefCheck;
        this.lastBankCheck = lastBankCheck;
        this.reference = reference;
        this.orderDate = orderDate;
        this.rate = rate;
        this.minimumPayment = minimumPayment;
        this.subcap = subcap;
        this.refunds = refunds;
        this.category = category;
        this.taxes = taxes;
        this.lastFetch = lastFetch;
        this.context = context;
    }

    public abstract void accumulateTotals(Object[] args);

    public abstract ArrayList collectMatching(Object[] args);
}
