/*
 * Declares getter and setter pairs for a persisted finance account. It groups identity and parent
 * ids, bank details split into IBAN, BIC and BBAN parts, several balance figures, sync state and a
 * linked OperationStats object. Most values are plain scalars or strings; only the stats field
 * links to another object.
 */
package io.realm;

import fr.brivotra.gestion.Models.Finance.OperationStats;

import java.util.Date;

public interface fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface {
    Date realmGet$update_time();
    void realmSet$update_time(Date realm$value);
    String realmGet$name();
    void realmSet$name(String realm$value);
    /**
     * archived is stored as an int while the similar state closed is a boolean, so callers must
     * compare archived numerically.
     */
    int realmGet$archived();
    void realmSet$archived(int realm$value);
    String realmGet$description();
    void realmSet$description(String realm$value);
    boolean realmGet$closed();
    void realmSet$closed(boolean realm$value);
    /**
     * _organisation is a String, kept alongside the int id_organisation further down, and the two
     * are set independently.
     */
    String realmGet$_organisation();
    void realmSet$_organisation(String realm$value);
    String realmGet$account_owner();
    void realmSet$account_owner(String realm$value);
    String realmGet$iban();
    void realmSet$iban(String realm$value);
    /**
     * The BBAN is kept as four separate strings (bank id, branch id, account id, key) rather than
     * one value.
     */
    String realmGet$bban_bankid();
    void realmSet$bban_bankid(String realm$value);
    String realmGet$bban_branchid();
    void realmSet$bban_branchid(String realm$value);
    String realmGet$bban_acctid();
    void realmSet$bban_acctid(String realm$value);
    String realmGet$bban_key();
    void realmSet$bban_key(String realm$value);
    String realmGet$bic();
    void realmSet$bic(String realm$value);
    OperationStats realmGet$_operation_stats();
    void realmSet$_operation_stats(OperationStats realm$value);
    /**
     * last_time_found is a String, unlike create_time and update_time, which are Date.
     */
    String realmGet$last_time_found();
    void realmSet$last_time_found(String realm$value);
    int realmGet$id_iswigobot_service();
    void realmSet$id_iswigobot_service(int realm$value);
    /**
     * All balance figures on the account are float, whereas amounts and balances on an operation
     * use double.
     */
    float realmGet$balance_virtual();
    void realmSet$balance_virtual(float realm$value);
    float realmGet$balance_virtual_month();
    void realmSet$balance_virtual_month(float realm$value);
    float realmGet$balance_virtual_day();
    void realmSet$balance_virtual_day(float realm$value);
    String realmGet$currency();
    void realmSet$currency(String realm$value);
    int realmGet$id_account_parent();
    void realmSet$id_account_parent(int realm$value);
    String realmGet$bank_address();
    void realmSet$bank_address(String realm$value);
    String realmGet$bank_account_name();
    void realmSet$bank_account_name(String realm$value);
    float realmGet$balance_bank();
    void realmSet$balance_bank(float realm$value);
    int realmGet$id_account();
    void realmSet$id_account(int realm$value);
    Date realmGet$create_time();
    void realmSet$create_time(Date realm$value);
    float realmGet$balance();
    void realmSet$balance(float realm$value);
    String realmGet$bank_name();
    void realmSet$bank_name(String realm$value);
    String realmGet$id_bank_account();
    void realmSet$id_bank_account(String realm$value);
    boolean realmGet$synchro();
    void realmSet$synchro(boolean realm$value);
    String realmGet$type();
    void realmSet$type(String realm$value);
    /**
     * id_connection is a String, matching the String id_connection on a connection record.
     */
    String realmGet$id_connection();
    void realmSet$id_connection(String realm$value);
    float realmGet$balance_checked();
    void realmSet$balance_checked(float realm$value);
    int realmGet$id_organisation();
    void realmSet$id_organisation(int realm$value);
    float realmGet$balance_start();
    void realmSet$balance_start(float realm$value);
}
