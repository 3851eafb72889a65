/*
 * Account is a bank account record stored in Realm. Its public fields hold the account's identity,
 * its bank details (IBAN, BBAN parts and BIC), several balances and flags for sync and closure.
 * Two sets of accessors, the realmGet$ methods and the get methods, both return these fields
 * directly and do no work of their own.
 */
package fr.brivotra.gestion.Models.Finance;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Account extends RealmObject {

    /**
     * Realm uses id_account as the primary key, so two stored accounts cannot share the same
     * value.
     */
    @PrimaryKey
    public int id_account;
    /**
     * This stays -1 unless it is assigned, so an unset parent can be told apart from a parent
     * whose id is 0.
     */
    public int id_account_parent = -1;
    public int id_organisation;
    public String type;
    public String name;
    public String currency;
    public String iban;
    public String account_owner;
    public String bank_account_name;
    public String bank_name;
    public String bank_address;
    public String bban_bankid;
    public String bban_branchid;
    public String bban_key;
    public String bban_acctid;
    public String bic;
    public Date create_time;
    public String id_bank_account;
    public int id_iswigobot_service;
    /**
     * Archived is stored as an int rather than a boolean, and getArchived returns the raw value.
     */
    public int archived;
    public String description;
    public String id_connection;
    public Date update_time;
    public String last_time_found;
    /**
     * The balances are floats, which hold about 7 significant digits. For example, 123456.78 is
     * stored as 123456.78125, because the step between floats near that value is 1/128.
     */
    public float balance;
    public float balance_checked;
    public float balance_bank;
    public float balance_virtual;
    public float balance_virtual_day;
    public float balance_virtual_month;
    public float balance_start;
    public boolean synchro;
    /**
     * This is a link to another Realm object and is null until it is set.
     */
    public OperationStats _operation_stats;
    public String _organisation;
    public boolean closed;

    /**
     * Each realmGet$ accessor returns the same field as the matching get accessor.
     */
    public OperationStats realmGet$_operation_stats() {
        return _operation_stats;
    }

    public int realmGet$archived() {
        return archived;
    }

    public float realmGet$balance() {
        return balance;
    }

    public String realmGet$bank_name() {
        return bank_name;
    }

    public String realmGet$bban_acctid() {
        return bban_acctid;
    }

    public boolean realmGet$closed() {
        return closed;
    }

    public Date realmGet$create_time() {
        return create_time;
    }

    public String realmGet$currency() {
        return currency;
    }

    public int realmGet$id_account() {
        return id_account;
    }

    public String realmGet$id_bank_account() {
        return id_bank_account;
    }

    public String realmGet$id_connection() {
        return id_connection;
    }

    public String realmGet$name() {
        return name;
    }

    public boolean realmGet$synchro() {
        return synchro;
    }

    public String getAccount_owner() {
        return account_owner;
    }

    public int getArchived() {
        return archived;
    }

    public String getBank_address() {
        return bank_address;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBban_acctid() {
        return bban_acctid;
    }

    public String getBban_bankid() {
        return bban_bankid;
    }

    public String getBban_branchid() {
        return bban_branchid;
    }

    public String getBban_key() {
        return bban_key;
    }

    public String getBic() {
        return bic;
    }

    /**
     * getClosed returns the flag as it is. It is separate from archived, and neither accessor
     * derives one from the other.
     */
    public boolean getClosed() {
        return closed;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getIban() {
        return iban;
    }

    public int getId_account() {
        return id_account;
    }

    public int getId_account_parent() {
        return id_account_parent;
    }

    public String getId_bank_account() {
        return id_bank_account;
    }

    public int getId_iswigobot_service() {
        return id_iswigobot_service;
    }

    public String getName() {
        return name;
    }

    public boolean getSynchro() {
        return synchro;
    }
}
