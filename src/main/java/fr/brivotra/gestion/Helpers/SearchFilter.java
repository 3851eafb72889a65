/*
 * Integer codes for the search choices: all, documents, invoices.
 */
package fr.brivotra.gestion.Helpers;

public class SearchFilter {
    public final static int ALL = 0;
    public final static int DOCUMENT = 1;
    public final static int INVOICES = 2;
}
