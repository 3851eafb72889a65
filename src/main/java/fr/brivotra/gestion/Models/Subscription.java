/*
 * Plain holder, not a Realm object, of an organisation's subscription: product, quantity,
 * expiration date and promotional code.
 */
package fr.brivotra.gestion.Models;

import java.util.Date;

public class Subscription {
    public int id_organisation;
    public String product;
    public int quantity;
    public Date expiration;
    public String promotional_code;
}
