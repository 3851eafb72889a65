/*
 * Declares String accessors for a user's settings: bank identifiers, current organisation, invoice
 * format, system and categories. All setters are listed first and the matching getters after.
 */
package io.realm;

@SuppressWarnings("all")
public interface fr_brivotra_gestion_Models_UserParametersRealmProxyInterface {

    public void realmSet$bic(String value); 
    public void realmSet$iban(String value); 
    public void realmSet$currentOrganisation(String value); 
    public void realmSet$formatInvoice(String value); 
    public void realmSet$system(String value);
    /**
     * Categories are held as a single String rather than a collection, so any structure inside it
     * is left to callers.
     */
    public void realmSet$categories(String value); 
    public String realmGet$bic(); 
    public String realmGet$iban(); 
    public String realmGet$currentOrganisation(); 
    public String realmGet$formatInvoice(); 
    public String realmGet$system(); 
    public String realmGet$categories();
}
