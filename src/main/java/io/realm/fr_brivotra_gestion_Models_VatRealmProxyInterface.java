/*
 * Declares accessors for a VAT entry: an int id, a double rate and an int position.
 */
package io.realm;

@SuppressWarnings("all")
public interface fr_brivotra_gestion_Models_VatRealmProxyInterface {

    public int realmGet$id_vat();
    public void realmSet$id_vat(int value);
    /**
     * Because the rate is a double, a decimal rate may not be stored exactly.
     */
    public double realmGet$rate();
    public void realmSet$rate(double value);
    public int realmGet$position();
    public void realmSet$position(int value);
}
