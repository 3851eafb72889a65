/*
 * Holds a quote in Realm with its contact, linked invoice, due dates, product lines, totals and
 * attachments. The status is kept as a string key and is turned into a Status through
 * EnumTool.fromKey each time the colour, the enum or the French label is requested. The amounts
 * come from the attached InvoiceStats. isValid checks the quote date against today and tells the
 * user through a Toast when the check fails.
 */
package fr.brivotra.gestion.Models;

import android.content.Context;
import android.widget.Toast;

import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Tools.EnumTool;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_QuoteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Calendar;
import java.util.Date;

public class Quote extends RealmObject implements fr_brivotra_gestion_Models_QuoteRealmProxyInterface {
    @PrimaryKey
    public int id_invoice;
    public int id_contact;

    public String comment_private;

    public String comment_public;

    public Date date;

    public Date due_date;

    /**
     * Package-private, unlike the other fields; outside the package it is read through
     * realmGet$status or getStatus.
     */
    String status;

    public String company;

    public String reference;

    public String type;

    public Date create_time;

    /**
     * Read by getStatusValue to tell a sent validated quote from an unsent one.
     */
    public boolean send;

    public Contact _contact;

    public Invoice _invoice;

    public RealmList<DueDate> _due_dates;

    public RealmList<InvoiceProduct> _products;

    public InvoiceStats _stats;

    public RealmList<Attachment> _attachments;

    /**
     * After the proxy context is injected, due dates and products start as empty lists, while
     * _attachments stays null on a new instance.
     */
    public Quote() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_due_dates(new RealmList<>());
        realmSet$_products(new RealmList<>());
    }

    public int getStatusColor() {
        // The string status goes through EnumTool.fromKey, and the resulting Status supplies the
        // colour.
        Status category = EnumTool.fromKey(Status.class, realmGet$status());
        return category.getColor();
    }
    public Status getStatus() {
        return EnumTool.fromKey(Status.class, realmGet$status());
    }

    /**
     * Maps each Status to its French label. VALIDATED also depends on the send flag: send false
     * gives "Validé et non envoyé". Any status not listed falls back to the enum's toString.
     */
    public String getStatusValue() {
        Status category = EnumTool.fromKey(Status.class, realmGet$status());
        switch (category) {
            case DRAFT:
                return "Brouillon";

            case VALIDATED:
                if(realmGet$send() == true){
                    return "Validé";
                }else{
                    return "Validé et non envoyé";
                }

            case WAITING_PAYMENT:
                return "En attente de paiement";

            case PAID:
                return "payé";

            case PARTIALLY_PAID:
                return "Partiellement payé";

            case SIGNED:
                return "Signé";
            case SENT:
                return "Envoyé";
            case READ:
                return "Envoyé et ouvert";
            case CANCELLED:
                return "Annulé";
            case IN_PROGRESS:
                return "En cours";
            case FINISHED:
                return "Clôturé";
            default:
                return category.toString();
        }
    }

    /**
     * HT, VAT and TTC are all read from _stats, so a stats object must be set before any of them
     * is called.
     */
    public float getHT(){
        return realmGet$_stats().realmGet$sub_total();
    }

    public float getVAT(){
        return realmGet$_stats().realmGet$vat_total();
    }

    /**
     * The total including tax is the float sum of both stats figures; for example, sub_total 100
     * and vat_total 20 give 120.
     */
    public float getTTC(){
        return realmGet$_stats().realmGet$vat_total() + realmGet$_stats().realmGet$sub_total();
    }

    /**
     * The quote date and the current time both go through Tools.getDateWithoutTime before a strict
     * before() comparison, so a quote dated today passes and one dated yesterday is rejected. The
     * context is used only to show the Toast, which needs a thread with a Looper, such as the main
     * thread.
     */
    public boolean isValid(Context context) {
        Date now = Tools.getDateWithoutTime(Calendar.getInstance().getTime());
        if (Tools.getDateWithoutTime(this.realmGet$date()).before(now)) {
            Toast.makeText(context, "La date du devis est antérieures à la date du jour.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Realm's proxy overrides these accessors for managed objects. The ones for _contact,
     * _invoice, _stats and the lists hold links to other Realm objects.
     */
    @Override
    public RealmList<Attachment> realmGet$_attachments() {
        return _attachments;
    }

    @Override
    public Contact realmGet$_contact() {
        return _contact;
    }

    @Override
    public RealmList<DueDate> realmGet$_due_dates() {
        return _due_dates;
    }

    @Override
    public Invoice realmGet$_invoice() {
        return _invoice;
    }

    @Override
    public RealmList<InvoiceProduct> realmGet$_products() {
        return _products;
    }

    @Override
    public InvoiceStats realmGet$_stats() {
        return _stats;
    }

    @Override
    public String realmGet$comment_private() {
        return comment_private;
    }

    @Override
    public String realmGet$comment_public() {
        return comment_public;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public Date realmGet$create_time() {
        return create_time;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public Date realmGet$due_date() {
        return due_date;
    }

    @Override
    public int realmGet$id_contact() {
        return id_contact;
    }

    @Override
    public int realmGet$id_invoice() {
        return id_invoice;
    }

    @Override
    public String realmGet$reference() {
        return reference;
    }

    @Override
    public boolean realmGet$send() {
        return send;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$_attachments(RealmList<Attachment> list) {
        _attachments = list;
    }

    @Override
    public void realmSet$_contact(Contact contact) {
        _contact = contact;
    }

    @Override
    public void realmSet$_due_dates(RealmList<DueDate> list) {
        _due_dates = list;
    }

    @Override
    public void realmSet$_invoice(Invoice invoice) {
        _invoice = invoice;
    }

    @Override
    public void realmSet$_products(RealmList<InvoiceProduct> list) {
        _products = list;
    }

    @Override
    public void realmSet$_stats(InvoiceStats stats) {
        _stats = stats;
    }

    @Override
    public void realmSet$comment_private(String comment_private) {
        this.comment_private = comment_private;
    }

    @Override
    public void realmSet$comment_public(String comment_public) {
        this.comment_public = comment_public;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public void realmSet$create_time(Date create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$due_date(Date due_date) {
        this.due_date = due_date;
    }

    @Override
    public void realmSet$id_contact(int id_contact) {
        this.id_contact = id_contact;
    }

    @Override
    public void realmSet$id_invoice(int id_invoice) {
        this.id_invoice = id_invoice;
    }

    @Override
    public void realmSet$reference(String reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$send(boolean send) {
        this.send = send;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
