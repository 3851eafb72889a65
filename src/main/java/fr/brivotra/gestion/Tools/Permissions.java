/*
 * Answers whether an action is allowed in an area of the app, from UserRestriction rows in the
 * default Realm. Callers pass one of the string constants as the key, and canDo finds the matching
 * row and returns the requested flag. Constants that share a value share one row and one answer.
 */
package fr.brivotra.gestion.Tools;

import fr.brivotra.gestion.Models.UserRestriction;

import io.realm.Realm;

public class Permissions {

    public static String RIGHT_UNIVERSE_FINANCE = "FINANCE";

    public static String RIGHT_UNIVERSE_FINANCEACCOUNTING = "ACCOUNTING";

    public static String RIGHT_UNIVERSE_FINANCEACCOUNTING_VAT = "ACCOUNTING_VAT";

    /**
     * Same key as RIGHT_UNIVERSE_FINANCEACCOUNTING, so both are granted or refused together.
     */
    public static String RIGHT_UNIVERSE_FINANCEACCOUNTING_ACCOUNTINGBALANCE = "ACCOUNTING";

    public static String RIGHT_UNIVERSE_FINANCEACCOUNTING_PERMANENTATTACHMENT = "ACCOUNTING_LEDGER";

    public static String RIGHT_UNIVERSE_FINANCEACCOUNTING_WORKBOOK = "ACCOUNTING_DOCS";


    public static String RIGHT_UNIVERSE_FINANCESTATISTICS = "STATS";

    public static String RIGHT_UNIVERSE_FINANCESTATISTICS_BALANCE = "STATS";

    public static String RIGHT_UNIVERSE_FINANCESTATISTICS_STATISTICS = "STATS";


    /**
     * Quote, invoice and credit-note rights also map to "INVOICING", so
     * canDo(RIGHT_UNIVERSE_ACCOUNTING_QUOTE, WRITE) reads the same write flag as the invoice
     * right.
     */
    public static String RIGHT_UNIVERSE_ACCOUNTING = "INVOICING";

    public static String RIGHT_UNIVERSE_ACCOUNTING_QUOTE = "INVOICING";

    public static String RIGHT_UNIVERSE_ACCOUNTING_INVOICE = "INVOICING";

    public static String RIGHT_UNIVERSE_ACCOUNTING_CREDITNOTESALE = "INVOICING";


    public static String RIGHT_UNIVERSE_EXPENSE = "EXPENSE";


    public static String RIGHT_UNIVERSE_DOCUMENTS = "RIGHT_UNIVERSE_DOCUMENTS";


    public static String RIGHT_UNIVERSE_PARAMETERS = "RIGHT_UNIVERSE_PARAMETERS";

    public static String RIGHT_UNIVERSE_PARAMETERS_CONTACTS = "RIGHT_UNIVERSE_PARAMETERS_CONTACTS";


    public static String RIGHT_UNIVERSE_PARAMETERS_EXPORTS = "RIGHT_UNIVERSE_PARAMETERS_EXPORTS";

    public static String RIGHT_UNIVERSE_PARAMETERS_SUPPORT = "RIGHT_UNIVERSE_PARAMETERS_SUPPORT";

    public static String RIGHT_UNIVERSE_PARAMETERS_CONVERSATIONS = "RIGHT_UNIVERSE_PARAMETERS_CONVERSATIONS";

    public static String RIGHT_UNIVERSE_PARAMETERS_INVITATIONS = "RIGHT_UNIVERSE_PARAMETERS_INVITATIONS";


    public enum PERMISSION{
        READ,
        WRITE,
        VALIDATE
    }

    /**
     * Opens its own Realm on each call and closes it on both return paths; if several rows share
     * the key, only the first found is used.
     */
    public static boolean canDo(String right, PERMISSION permission){
        Realm realm = Realm.getDefaultInstance();
        UserRestriction userRestriction = realm.where(UserRestriction.class).equalTo("right", right).findFirst();

        // No stored restriction for this right: everything is allowed
        if (userRestriction == null) { realm.close(); return true; }

        // Every enum constant has a case, so false is only a starting value; a null permission
        // throws NullPointerException at the switch.
        boolean _canDo = false;
        switch (permission){
            case READ:
                _canDo = userRestriction.getRead();
                break;
            case WRITE:
                _canDo = userRestriction.getWrite();
                break;
            case VALIDATE:
                _canDo = userRestriction.getValidate();
                break;
        }
        // The flag is copied out before closing, because a managed Realm object can't be read
        // after its Realm closes.
        realm.close();
        return _canDo;
    }
}
