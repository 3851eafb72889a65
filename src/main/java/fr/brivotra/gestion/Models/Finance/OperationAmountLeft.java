package fr.brivotra.gestion.Models.Finance;

/**
 * Holds the two remainders from Operation.getAmountLeft. Both are set once in the constructor, and
 * either one may be negative.
 */
public class OperationAmountLeft {

    public final double amountLeftToJustify;
    public final double amountLeftToCategorize;

    public OperationAmountLeft(double pAmountLeftToJustify, double pAmountLeftToCategorize) {
        amountLeftToJustify = pAmountLeftToJustify;
        amountLeftToCategorize = pAmountLeftToCategorize;
    }
}
