/*
 * Realm-persisted credit note tied to an invoice and a contact, carrying products, attachments and
 * a CreditNoteStats record of totals. The stored status string is turned into a Status enum
 * through EnumTool, which feeds the colour, the enum getter and a French label. The amount getters
 * all read from _stats, so _stats must be set before they are called.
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

import java.util.Calendar;
import java.util.Date;

public class CreditNote extends RealmObject {

    @PrimaryKey
    public int id_credit_note;

    public int id_invoice;

    public Date create_time;

    public Date date;

    public String status;

    public Invoice _invoice;

    public Contact _contact;

    public CreditNoteStats _stats;

    public RealmList<ReferenceProduct> _products;

    public RealmList<Attachment> _attachments;

    public String comment_private;

    public String reference;

    public Date update_time;

    /**
     * Starts with an empty product list so _products is not null on a newly built note;
     * _attachments is left null.
     */
    public CreditNote() { _products = new RealmList<>(); }

    public int getStatusColor() { return EnumTool.fromKey(Status.class, status).getColor(); }

    public Status getStatus() { return EnumTool.fromKey(Status.class,status); }

    public String getStatusValue() {
        Status stat = EnumTool.fromKey(Status.class, status);
        switch (stat){
            case DRAFT: return "Brouillon";
            case VALIDATED: return "Validé et non envoyé";
            case WAITING_PAYMENT: return "En attente de remboursement";
            case PAID: return "Remboursé";
            case PARTIALLY_PAID: return "Remboursé partiellement";
            case SIGNED: return "Signé";
            case SENT: return "Envoyé";
            case READ: return "Ouvert";
            case CANCELLED: return "Annulé";
            case IN_PROGRESS: return "En cours";
            case FINISHED: return "Fini";
            // Any Status without its own case falls back to the enum constant's name.
            default: return stat.toString();
        }
    }

    public float getTTC() { return _stats.total_amount_vat; }
    public float getHT() { return _stats.total_amount; }
    /**
     * Takes the absolute value of the reconciled sum, so its sign does not matter: with 120
     * including VAT and either -50 or 50 reconciled, the result is 70.
     */
    public float getAmountForReconciliation() { return _stats.total_amount_vat - Math.abs(_stats.total_bank_reconciliation); }


    /**
     * Shows a Toast and returns false when the note's date falls before today; the Toast needs the
     * caller's Context.
     */
    public boolean isValid(Context context){
        Date today = Tools.getDateWithoutTime(Calendar.getInstance().getTime());
        Date invoiceDate = Tools.getDateWithoutTime(date);
        // Both dates are stripped of their time first, so a note dated today passes whatever its
        // hour; only strictly earlier days fail.
        if (invoiceDate.before(today)){
            Toast.makeText(context, "La date du devis est antérieures à la date du jour.", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }

    public Contact realmGet$_contact() {
        return _contact;
    }

    public Invoice realmGet$_invoice() {
        return _invoice;
    }

    public RealmList<ReferenceProduct> realmGet$_products() {
        return _products;
    }

    public CreditNoteStats realmGet$_stats() {
        return _stats;
    }

    public Date realmGet$create_time() {
        return create_time;
    }

    public Date realmGet$date() {
        return date;
    }

    public int realmGet$id_credit_note() {
        return id_credit_note;
    }

    public String realmGet$reference() {
        return reference;
    }

    public Date realmGet$update_time() {
        return update_time;
    }
}
