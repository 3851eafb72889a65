/*
 * Stored invoice record that links a contact, product lines, due dates, credit notes, attachments,
 * an optional quote and a precomputed stats object. The status is kept as a raw string key and
 * turned into the Status enum through EnumTool on each read. That enum value drives the color and
 * the French display label. The money getters read only from _stats, so they reflect whatever
 * totals were last stored there rather than summing _products. getValidationStatus checks, in a
 * fixed order, whether the invoice has products and dates and whether those dates fall before
 * today.
 */
package fr.brivotra.gestion.Models;

import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Tools.EnumTool;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

public class Invoice extends RealmObject {

    @PrimaryKey
    public int id_invoice;
    public int id_contact;
    public Contact _contact;
    public String company;
    public String reference;
    public Date date;
    public Date due_date;
    public int recurrence;
    public int recurrence_number;
    public String comment_public;
    public String comment_private;
    public String type;
    public RealmList<DueDate> _due_dates;
    public RealmList<InvoiceProduct> _products;
    public RealmList<CreditNote> _credit_notes;
    public RealmList<Attachment> _attachments;
    public InvoiceStats _stats;
    public Quote _quote;
    /**
     * Raw status key with package access, so code outside this package reads it only through
     * getStatus, getStatusColor or getStatusValue, each of which maps it with EnumTool.fromKey.
     */
    String status;
    public String payment_mode;
    public Date update_time;
    public Date create_time;
    public boolean read;
    public boolean send;
    public double amountForReconciliation;

    /**
     * Reasons getValidationStatus can report; an invoice that passes every check yields null
     * rather than a constant.
     */
    public enum ValidationStatus {
        MISSING_PRODUCT,
        MISSING_DATE,
        DATES_BEFORE_NOW
    }

    /**
     * Starts with empty due-date, product and credit-note lists, so the product check in
     * getValidationStatus sees an empty list instead of null; _attachments, _stats and _quote stay
     * null until set.
     */
    public Invoice(){
        _due_dates = new RealmList<>();
        _products = new RealmList<>();
        _credit_notes = new RealmList<>();
    }

    public Status getStatus() {
        return EnumTool.fromKey(Status.class, status);
    }

    /**
     * Returns the color that the Status constant for the stored key defines.
     */
    public int getStatusColor(){
        Status status = EnumTool.fromKey(Status.class, this.status);
        return status.getColor();
    }

    /**
     * Maps the status key to a French label; any constant not listed falls back to its toString.
     */
    public String getStatusValue(){
        Status status = EnumTool.fromKey(Status.class, this.status);
        switch(status){
            case DRAFT:return "Brouillon";
            // The VALIDATED label depends on the send flag: with send false it reads as validated
            // but not yet sent.
            case VALIDATED: return send?"Validée":"Validée et non envoyée";
            case WAITING_PAYMENT:return "En attente de paiement";
            case PAID:return "payée";
            case PARTIALLY_PAID:return "Partiellement payé";
            case SIGNED:return "Signée";
            case SENT:return "Envoyée";
            case READ:return "Envoyée et ouverte";
            case CANCELLED:return "Annulée";
            case IN_PROGRESS:return "En cours";
            case FINISHED:return "Clôturée";
            default:return status.toString();
        }
    }

    /**
     * getHT, getVAT, getTTC and getAmount all read _stats, which must be set before any of them is
     * called.
     */
    public float getHT(){
        return this._stats.sub_total;
    }

    public float getVAT(){
        return this._stats.vat_total;
    }

    /**
     * Total including the art contribution: sub_total 100, vat_total 20 and art_contribution 5
     * give 125, while getAmount gives 120 for the same stats.
     */
    public float getTTC(){
        return this._stats.sub_total + this._stats.vat_total + this._stats.art_contribution;
    }

    public float getAmount(){
        return this._stats.sub_total + this._stats.vat_total;
    }

    /**
     * Checks run in order and the first failure wins: no products, then a missing date or due
     * date, then either date earlier than today; null means every check passed.
     */
    public ValidationStatus getValidationStatus(){
        // Today goes through the same getDateWithoutTime helper as the invoice dates, so both
        // sides of the comparison are treated alike.
        Date dateWithoutTime = Tools.getDateWithoutTime(Calendar.getInstance().getTime());

        if (this._products == null || this._products.isEmpty()) {
            return ValidationStatus.MISSING_PRODUCT;

        } else if (this.date == null || this.due_date == null) {
            return ValidationStatus.MISSING_DATE;

        } else if (Tools.getDateWithoutTime(this.date).before(dateWithoutTime) || Tools.getDateWithoutTime(this.due_date).before(dateWithoutTime)) {
            return ValidationStatus.DATES_BEFORE_NOW;
        }
        return null;
    }

    /**
     * The realmGet$ and realmSet$ methods below each read or assign the matching field directly,
     * with no checks or conversion.
     */
    public RealmList<Attachment> realmGet$_attachments() {
        return _attachments;
    }

    public Contact realmGet$_contact() {
        return _contact;
    }

    public RealmList<CreditNote> realmGet$_credit_notes() {
        return _credit_notes;
    }

    public RealmList<DueDate> realmGet$_due_dates() {
        return _due_dates;
    }

    public Quote realmGet$_quote() {
        return _quote;
    }

    public double realmGet$amountForReconciliation() {
        return amountForReconciliation;
    }

    public String realmGet$comment_private() {
        return comment_private;
    }

    public String realmGet$comment_public() {
        return comment_public;
    }

    public Date realmGet$create_time() {
        return create_time;
    }

    public Date realmGet$date() {
        return date;
    }

    public Date realmGet$due_date() {
        return due_date;
    }

    public int realmGet$id_contact() {
        return id_contact;
    }

    public int realmGet$id_invoice() {
        return id_invoice;
    }

    public String realmGet$payment_mode() {
        return payment_mode;
    }

    public int realmGet$recurrence() {
        return recurrence;
    }

    public int realmGet$recurrence_number() {
        return recurrence_number;
    }

    public String realmGet$reference() {
        return reference;
    }

    public Date realmGet$update_time() {
        return update_time;
    }

    public void realmSet$comment_private(String comment_private) {
        this.comment_private = comment_private;
    }

    public void realmSet$comment_public(String comment_public) {
        this.comment_public = comment_public;
    }

    public void realmSet$date(Date date) {
        this.date = date;
    }

    public void realmSet$due_date(Date due_date) {
        this.due_date = due_date;
    }

    public void realmSet$payment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void realmSet$recurrence(int recurrence) {
        this.recurrence = recurrence;
    }

    public void realmSet$recurrence_number(int recurrence_number) {
        this.recurrence_number = recurrence_number;
    }
}
