package fr.brivotra.gestion.Models.Finance;

import java.io.Serializable;

/**
 * Holds a single int count, found, which is 0 until set.
 */
public class BankFound implements Serializable {
    public int found;
}
