/*
 * Serializable holder of a single refunded amount, set once in the constructor and read back
 * through getAmount.
 */
package fr.brivotra.gestion.Models.Expense;

import java.io.Serializable;

public class RefundedAmountEntity implements Serializable {
    private final double refundedAmount;

    public RefundedAmountEntity(double refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public double getAmount() {
        return this.refundedAmount;
    }
}
