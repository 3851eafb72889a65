/*
 * Declares Realm's accessors for the Quote model, which mixes plain columns with links to other
 * models. These include to-many lists of attachments, due dates and products, and to-one links to
 * a Contact, an Invoice and an InvoiceStats.
 */
package io.realm;

import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.InvoiceStats;

import java.util.Date;

public interface fr_brivotra_gestion_Models_QuoteRealmProxyInterface {
    /**
     * List getters on a managed Quote return live RealmLists, so adding or removing elements
     * through them must happen inside a write transaction.
     */
    public RealmList<Attachment> realmGet$_attachments();
    /**
     * _contact links to a Contact object while id_contact is a plain int, and likewise _invoice
     * and id_invoice; nothing in these accessors keeps each pair consistent, so changing one means
     * changing the other.
     */
    public Contact realmGet$_contact();
    public RealmList<DueDate> realmGet$_due_dates();
    public Invoice realmGet$_invoice();
    public RealmList<InvoiceProduct> realmGet$_products();
    public InvoiceStats realmGet$_stats();
    public String realmGet$comment_private();
    public String realmGet$comment_public();
    public String realmGet$company();
    public Date realmGet$create_time();
    /**
     * Quote carries a single due_date column alongside the _due_dates list, so code that edits due
     * dates must decide which of the two it reads and keep both in line.
     */
    public Date realmGet$date();
    public Date realmGet$due_date();
    public int realmGet$id_contact();
    public int realmGet$id_invoice();
    public String realmGet$reference();
    public boolean realmGet$send();
    public String realmGet$status();
    public String realmGet$type();
    public void realmSet$_attachments(RealmList<Attachment> value);
    public void realmSet$_contact(Contact value);
    public void realmSet$_due_dates(RealmList<DueDate> value);
    public void realmSet$_invoice(Invoice value);
    public void realmSet$_products(RealmList<InvoiceProduct> value);
    public void realmSet$_stats(InvoiceStats value);
    public void realmSet$comment_private(String value);
    public void realmSet$comment_public(String value);
    public void realmSet$company(String value);
    public void realmSet$create_time(Date value);
    public void realmSet$date(Date value);
    public void realmSet$due_date(Date value);
    public void realmSet$id_contact(int value);
    public void realmSet$id_invoice(int value);
    public void realmSet$reference(String value);
    /**
     * send is a primitive boolean, so it defaults to false and cannot be null, unlike the String
     * status and type columns.
     */
    public void realmSet$send(boolean value);
    public void realmSet$status(String value);
    public void realmSet$type(String value);
}
