/*
 * Operation is a Realm record of a bank operation, with the links and category pivots attached to
 * it. getAmountLeft works out the remaining amounts from these two lists and the amount alone. It
 * does not read the stored amount_left fields.
 */
package fr.brivotra.gestion.Models.Finance;

import fr.brivotra.gestion.Models.Link;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Operation extends RealmObject {

    @PrimaryKey
    public int id_operation;
    public int id_operation_parent;
    public int id_account;
    /**
     * This stays -1 unless a third party is assigned.
     */
    public int id_third_party = -1;
    public Date operation_date;
    public String status;
    public int id_type;
    public double amount;
    public float vat;
    public double amount_left_to_justify;
    public double amount_left_to_categorize;
    public String value_date;
    public String status_time;
    public String wording;
    public String check_number;
    public String cc_order_month;
    public double balance;
    public String month_stats;
    public String checking_time;
    public int id_virtual_operation_parent;
    public boolean locked;
    /**
     * Both lists start out empty rather than null, so getAmountLeft can loop over them without
     * null checks.
     */
    public RealmList<Link> _links = new RealmList<>();
    public RealmList<OperationCategoryPivot> _operation_categories = new RealmList<>();

    /**
     * All amounts are taken as absolute values, so the sign of the operation does not matter. For
     * example, take amount -100, a file link of 30, another link of 20 and a pivot of 40. The
     * amount left to justify or categorize is 100-50=50, and the amount left to categorize is
     * 100-(20+40)=40. Either result goes negative when the allocations exceed the amount.
     */
    public OperationAmountLeft getAmountLeft() {
        double amountJustifiedOrCategorized = 0;
        double amountCategorized = 0;
        for (Link link : _links) {
            // Putting the constant first means a null type_entity counts as not a file, without
            // throwing.
            if (!"file".equals(link.type_entity)) {
                amountCategorized += Math.abs(link.amount);
            }
            amountJustifiedOrCategorized += Math.abs(link.amount);
        }
        for (OperationCategoryPivot opCatPivot : _operation_categories) {
            // A pivot with a null amount is skipped.
            if (opCatPivot.amount != null) {
                amountCategorized += Math.abs(opCatPivot.amount);
            }
        }
        amountJustifiedOrCategorized = Math.abs(amount) - amountJustifiedOrCategorized;
        amountCategorized = Math.abs(amount) - amountCategorized;
        return new OperationAmountLeft(amountJustifiedOrCategorized, amountCategorized);
    }

    public RealmList<Link> realmGet$_links() {
        return _links;
    }

    public RealmList<OperationCategoryPivot> realmGet$_operation_categories() {
        return _operation_categories;
    }

    public double realmGet$amount() {
        return amount;
    }

    public double realmGet$amount_left_to_categorize() {
        return amount_left_to_categorize;
    }

    public double realmGet$amount_left_to_justify() {
        return amount_left_to_justify;
    }

    public int realmGet$id_account() {
        return id_account;
    }

    public int realmGet$id_operation() {
        return id_operation;
    }

    public boolean realmGet$locked() {
        return locked;
    }

    public Date realmGet$operation_date() {
        return operation_date;
    }

    public float realmGet$vat() {
        return vat;
    }

    public String realmGet$wording() {
        return wording;
    }
}
