package fr.brivotra.gestion.Models.Finance;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-persisted account. Balances are float here, while Operation amounts are double.
 */
public class Account extends RealmObject {

    /**
     * Realm rejects a second stored object with the same id_account unless it is inserted as an
     * update.
     */
    @PrimaryKey
    public int id_account;
    /**
     * Defaults to -1 rather than 0 when not set, unlike the other id fields.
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
    public int archived;
    public String description;
    public String id_connection;
    public Date update_time;
    public String last_time_found;
    public float balance;
    public float balance_checked;
    public float balance_bank;
    public float balance_virtual;
    public float balance_virtual_day;
    public float balance_virtual_month;
    public float balance_start;
    public boolean synchro;
    public OperationStats _operation_stats;
    public String _organisation;
    public boolean closed;
}
