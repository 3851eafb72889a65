/*
 * Declares getter and setter pairs for a persisted bank operation. It combines amounts and
 * balances, remaining amounts to justify and categorize, status data, and ids for account, parent
 * operations, third party and type. It also holds two to-many lists: links, and category pivot
 * rows.
 */
package io.realm;

import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Link;

import java.util.Date;

public interface fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface {
    /**
     * _links and _operation_categories are RealmList fields, read and replaced as whole lists.
     */
    RealmList<Link> realmGet$_links();
    void realmSet$_links(RealmList<fr.brivotra.gestion.Models.Link> realm$value);
    /**
     * operation_date is a Date, but value_date, checking_time and status_time are Strings, so
     * comparing them needs parsing first.
     */
    Date realmGet$operation_date();
    void realmSet$operation_date(Date realm$value);
    String realmGet$value_date();
    void realmSet$value_date(String realm$value);
    String realmGet$cc_order_month();
    void realmSet$cc_order_month(String realm$value);
    String realmGet$check_number();
    void realmSet$check_number(String realm$value);
    /**
     * vat is a float, while amount, balance and the remaining amounts are double.
     */
    float realmGet$vat();
    void realmSet$vat(float realm$value);
    String realmGet$month_stats();
    void realmSet$month_stats(String realm$value);
    double realmGet$amount_left_to_justify();
    void realmSet$amount_left_to_justify(double realm$value);
    int realmGet$id_operation();
    void realmSet$id_operation(int realm$value);
    /**
     * Real and virtual parent operations are referenced by separate int ids rather than object
     * links.
     */
    int realmGet$id_operation_parent();
    void realmSet$id_operation_parent(int realm$value);
    int realmGet$id_virtual_operation_parent();
    void realmSet$id_virtual_operation_parent(int realm$value);
    String realmGet$status();
    void realmSet$status(String realm$value);
    String realmGet$checking_time();
    void realmSet$checking_time(String realm$value);
    double realmGet$amount_left_to_categorize();
    void realmSet$amount_left_to_categorize(double realm$value);
    int realmGet$id_account();
    void realmSet$id_account(int realm$value);
    RealmList<OperationCategoryPivot> realmGet$_operation_categories();
    void realmSet$_operation_categories(RealmList<fr.brivotra.gestion.Models.Finance.OperationCategoryPivot> realm$value);
    String realmGet$wording();
    void realmSet$wording(String realm$value);
    double realmGet$amount();
    void realmSet$amount(double realm$value);
    double realmGet$balance();
    void realmSet$balance(double realm$value);
    int realmGet$id_third_party();
    void realmSet$id_third_party(int realm$value);
    int realmGet$id_type();
    void realmSet$id_type(int realm$value);
    String realmGet$status_time();
    void realmSet$status_time(String realm$value);
    boolean realmGet$locked();
    void realmSet$locked(boolean realm$value);
}
