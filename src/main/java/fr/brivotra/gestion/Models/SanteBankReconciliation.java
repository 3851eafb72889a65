/*
 * Realm record tying a bank reconciliation to a category, a safe, a file id, an expiry date and a
 * day count, plus an attached AttachmentFile. The full constructor stores its ids and dates
 * through the realmSet$ accessors. It then queries the default Realm for an AttachmentFile with
 * the same id_file. A stored match is detached with copyFromRealm. With no match, a new unmanaged
 * one is built from the filename and dates. Callers of that constructor need a thread where
 * Realm.getDefaultInstance() can be opened.
 */
package fr.brivotra.gestion.Models;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class SanteBankReconciliation extends RealmObject
        implements fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxyInterface
{

    /**
     * Filled from the id_acc_stmts argument of the full constructor.
     */
    @PrimaryKey
    public int id_bank_reconciliation;
    public int id_category;
    private int id_safe;
    private int id_file;
    /**
     * Stored as given and not read anywhere in this class.
     */
    public int days_before_alert;
    public Date expiration_time;
    public AttachmentFile _file;

    public SanteBankReconciliation()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * id_category_cpt becomes id_category and id_acc_stmts becomes the primary key. start_date,
     * end_date and filename are used only when no stored attachment matches id_file.
     */
    public SanteBankReconciliation(int id_category_cpt, int id_acc_stmts, int id_safe, int id_file, Date expiration_time, int days_before_alert, int has_file, Date start_date, Date end_date, String filename)
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id_category(id_category_cpt);
        this.realmSet$id_bank_reconciliation(id_acc_stmts);
        this.realmSet$id_safe(id_safe);
        this.realmSet$id_file(id_file);
        this.realmSet$expiration_time(expiration_time);
        this.realmSet$days_before_alert(days_before_alert);
        // Reuse the stored attachment when it exists, otherwise build a new one
        AttachmentFile safeFile;
        // A fresh Realm instance is opened only for this lookup and closed in the finally block,
        // even if the query throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            safeFile = realm.where(AttachmentFile.class).equalTo("id_file", id_file).findFirst();
            if (safeFile != null) {
                // A managed object becomes invalid once its Realm closes. Copying it out keeps the
                // attachment usable after the close below.
                safeFile = realm.copyFromRealm(safeFile);
            }
        } finally {
            realm.close();
        }
        // With no stored match, a new attachment is built from the arguments, so _file is never
        // null after this constructor.
        if (safeFile == null)
        {
            safeFile = new AttachmentFile(id_file, filename, start_date, end_date);
        }
        this.realmSet$_file(safeFile);
    }

    @Override
    public int realmGet$id_category() {
        return id_category;
    }

    @Override
    public int realmGet$id_bank_reconciliation() {
        return id_bank_reconciliation;
    }

    @Override
    public int realmGet$id_file() {
        return id_file;
    }

    @Override
    public Date realmGet$expiration_time() {
        return expiration_time;
    }

    @Override
    public int realmGet$days_before_alert() {
        return days_before_alert;
    }

    @Override
    public AttachmentFile realmGet$_file() {
        return _file;
    }

    @Override
    public void realmSet$id_category(int id_category) {
        this.id_category = id_category;
    }

    @Override
    public void realmSet$id_bank_reconciliation(int id_bank_reconciliation) {
        this.id_bank_reconciliation = id_bank_reconciliation;
    }

    @Override
    public void realmSet$id_file(int id_file) {
        this.id_file = id_file;
    }

    @Override
    public void realmSet$expiration_time(Date expiration_time) {
        this.expiration_time = expiration_time;
    }

    @Override
    public void realmSet$days_before_alert(int days_before_alert) {
        this.days_before_alert = days_before_alert;
    }

    @Override
    public void realmSet$_file(AttachmentFile _file) {
        this._file = _file;
    }

    @Override
    public int realmGet$id_safe() {
        return id_safe;
    }

    @Override
    public void realmSet$id_safe(int id_safe) {
        this.id_safe = id_safe;
    }

    /**
     * These accessors read and write the fields directly rather than through the
     * realmGet$/realmSet$ pairs.
     */
    public AttachmentFile get_file() {
        return _file;
    }

    public Date getExpiration_time() {
        return expiration_time;
    }

    public int getId_bank_reconciliation() {
        return id_bank_reconciliation;
    }

    public int getId_category() {
        return id_category;
    }

    public void setExpiration_time(Date expiration_time) {
        this.expiration_time = expiration_time;
    }
}
