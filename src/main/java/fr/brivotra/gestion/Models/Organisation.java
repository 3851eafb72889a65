/*
 * Holds one organisation as a Realm object keyed by id_organisation, with address, bank,
 * registration and subscription fields, plus a selected flag that Realm never stores. Each
 * realmGet$/realmSet$ method implements the Realm proxy interface by returning or assigning the
 * public field of the same name. The static getInitials helper needs no instance and builds a one-
 * or two-letter label from any company name string.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_OrganisationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Organisation extends RealmObject implements fr_brivotra_gestion_Models_OrganisationRealmProxyInterface {
    /**
     * Primary key; an unset value is 0, so each organisation needs its own id before saving, and
     * copyToRealm rejects a second object with an equal id.
     */
    @PrimaryKey
    public int id_organisation;

    public int administrator;
    public String name;
    public String legal_form;
    public String address;
    public String address_next;
    public String zip;
    public String city;
    public String identification_number;
    public String bank_iban;
    public String bank_bic;
    public String bank_name;
    public String status;
    public int logo;
    /**
     * accounting_closing and activity_start are plain Strings while subscription_expiration is a
     * Date; this class does no parsing or format check on either string.
     */
    public String accounting_closing;
    public String activity_start;
    public Date subscription_expiration;
    public String vat_number;
    public String website;
    public String phone_number;
    public String country;
    public String sic_code;
    @Ignore
    public boolean selected;

    public Organisation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Resets selected on every construction, including the proxy instances Realm builds for
        // query results, so each fresh object starts unselected whatever was marked on another
        // instance.
        selected = false;
    }

    /**
     * Trims the name, splits it on single spaces and returns the upper-cased first letter of the
     * first word, plus that of the last word when there are two or more: "  acme test corp " trims
     * to three words and gives "AC", and "Acme" gives "A". Empty tokens from double spaces sit
     * only between words, since trim removes the ends and split drops trailing empties, so they
     * never reach charAt. An empty or whitespace-only name leaves one empty token and charAt(0)
     * throws StringIndexOutOfBoundsException; null throws NullPointerException.
     */
    public static String getInitials(String company) {
        String[] name = company.trim().split(" ");
        // toUpperCase runs on the whole word under the default locale before the first char is
        // taken, so the letter returned can vary with the device language.
        String initials = "" + name[0].toUpperCase().charAt(0);
        if(name.length > 1) initials += "" + name[name.length - 1].toUpperCase().charAt(0);
        return initials;
    }

    @Override
    public int realmGet$administrator() {
        return administrator;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$address_next() {
        return address_next;
    }

    @Override
    public String realmGet$accounting_closing() {
        return accounting_closing;
    }

    @Override
    public String realmGet$bank_bic() {
        return bank_bic;
    }

    @Override
    public String realmGet$bank_iban() {
        return bank_iban;
    }

    @Override
    public String realmGet$bank_name() {
        return bank_name;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$activity_start() {
        return activity_start;
    }

    @Override
    public int realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$identification_number() {
        return identification_number;
    }

    @Override
    public String realmGet$phone_number() {
        return phone_number;
    }

    @Override
    public String realmGet$vat_number() {
        return vat_number;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public String realmGet$zip() {
        return zip;
    }

    @Override
    public String realmGet$legal_form() {
        return legal_form;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$subscription_expiration() {
        return subscription_expiration;
    }

    @Override
    public int realmGet$id_organisation() {
        return id_organisation;
    }

    @Override
    public String realmGet$sic_code() {
        return sic_code;
    }

    @Override
    public void realmSet$administrator(int administrator) {
        this.administrator = administrator;
    }

    @Override
    public void realmSet$activity_start(String activity_start) {
        this.activity_start = activity_start;
    }

    @Override
    public void realmSet$accounting_closing(String accounting_closing) {
        this.accounting_closing = accounting_closing;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$address_next(String address_next) {
        this.address_next = address_next;
    }

    @Override
    public void realmSet$bank_bic(String bank_bic) {
        this.bank_bic = bank_bic;
    }

    @Override
    public void realmSet$bank_iban(String bank_iban) {
        this.bank_iban = bank_iban;
    }

    @Override
    public void realmSet$bank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$logo(int logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$identification_number(String identification_number) {
        this.identification_number = identification_number;
    }

    @Override
    public void realmSet$phone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public void realmSet$vat_number(String vat_number) {
        this.vat_number = vat_number;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public void realmSet$zip(String zip) {
        this.zip = zip;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$legal_form(String legal_form) {
        this.legal_form = legal_form;
    }

    @Override
    public void realmSet$subscription_expiration(Date subscription_expiration) {
        this.subscription_expiration = subscription_expiration;
    }

    @Override
    public void realmSet$id_organisation(int id_organisation) {
        this.id_organisation = id_organisation;
    }

    @Override
    public void realmSet$sic_code(String sic_code) {
        this.sic_code = sic_code;
    }
}
