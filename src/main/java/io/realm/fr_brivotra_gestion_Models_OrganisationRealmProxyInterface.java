/*
 * Declares the realmGet$ and realmSet$ pairs for each persisted column of the Organisation model,
 * with all getters first and the setters after them in the same order. Most columns are String.
 * id_organisation, administrator and logo are int, and subscription_expiration is the only Date.
 */
package io.realm;

import java.util.Date;

public interface fr_brivotra_gestion_Models_OrganisationRealmProxyInterface {
    public String realmGet$accounting_closing();
    /**
     * accounting_closing and activity_start are held as text, not Date, so date arithmetic on them
     * needs parsing first, unlike subscription_expiration.
     */
    public String realmGet$activity_start();
    public String realmGet$address();
    public String realmGet$address_next();
    public int realmGet$administrator();
    public String realmGet$bank_bic();
    public String realmGet$bank_iban();
    public String realmGet$bank_name();
    public String realmGet$city();
    public String realmGet$country();
    public int realmGet$id_organisation();
    public String realmGet$identification_number();
    public String realmGet$legal_form();
    /**
     * logo is an int value, not bytes or a string, so this model stores no image content itself.
     */
    public int realmGet$logo();
    public String realmGet$name();
    public String realmGet$phone_number();
    public String realmGet$sic_code();
    public String realmGet$status();
    public Date realmGet$subscription_expiration();
    public String realmGet$vat_number();
    public String realmGet$website();
    public String realmGet$zip();
    public void realmSet$accounting_closing(String value);
    public void realmSet$activity_start(String value);
    public void realmSet$address(String value);
    public void realmSet$address_next(String value);
    public void realmSet$administrator(int value);
    public void realmSet$bank_bic(String value);
    public void realmSet$bank_iban(String value);
    public void realmSet$bank_name(String value);
    public void realmSet$city(String value);
    public void realmSet$country(String value);
    public void realmSet$id_organisation(int value);
    public void realmSet$identification_number(String value);
    public void realmSet$legal_form(String value);
    public void realmSet$logo(int value);
    public void realmSet$name(String value);
    public void realmSet$phone_number(String value);
    public void realmSet$sic_code(String value);
    public void realmSet$status(String value);
    public void realmSet$subscription_expiration(Date value);
    public void realmSet$vat_number(String value);
    public void realmSet$website(String value);
    public void realmSet$zip(String value);
}
