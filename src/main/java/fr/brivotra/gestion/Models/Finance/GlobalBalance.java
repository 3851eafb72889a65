package fr.brivotra.gestion.Models.Finance;

import java.io.Serializable;

/**
 * Wraps a single double balance that is fixed when the object is built.
 */
public class GlobalBalance implements Serializable {

    public final double balance;

    public GlobalBalance(double pBalance) {
        balance = pBalance;
    }
}
