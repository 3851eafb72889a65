/*
 * Holds one legal notice as a Realm object keyed by the int id_notice, with text fields, two Date
 * stamps, an id_invoice reference and the flags selected, required and specific_rule. Every
 * realmGet$/realmSet$ method implements the Realm proxy interface by returning or assigning the
 * public field of the same name, and setId_invoice is a plain setter that does the same for
 * id_invoice.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_LegalNoticeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class LegalNotice extends RealmObject implements fr_brivotra_gestion_Models_LegalNoticeRealmProxyInterface {
    public String status;
    public boolean selected;

    public boolean required;
    public String tag;
    public String description;
    /**
     * Primary key; as an int it defaults to 0, so two notices built without setting it share key 0
     * and Realm refuses the second on copyToRealm.
     */
    @PrimaryKey
    public int id_notice;
    public String name;
    public int restriction;
    public String comment;
    public int id_invoice;
    public String contact_type;
    /**
     * Both Date fields start null and nothing in this class fills them, so readers must allow for
     * a notice with no times.
     */
    public Date update_time;
    public Date create_time;
    public boolean specific_rule;

    /**
     * Realm's managed objects are proxy subclasses of this class, and only those get their object
     * context injected here; an instance made with new skips the call and keeps its values in its
     * own fields.
     */
    public LegalNotice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The three flag fields are primitive booleans, so an unset flag reads false rather than null.
     */
    @Override
    public boolean realmGet$required() {
        return required;
    }

    @Override
    public boolean realmGet$selected() {
        return selected;
    }

    @Override
    public boolean realmGet$specific_rule() {
        return specific_rule;
    }

    @Override
    public int realmGet$id_invoice() {
        return id_invoice;
    }

    @Override
    public int realmGet$id_notice() {
        return id_notice;
    }

    @Override
    public int realmGet$restriction() {
        return restriction;
    }

    @Override
    public Date realmGet$create_time() {
        return create_time;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$contact_type() {
        return contact_type;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public Date realmGet$update_time() {
        return update_time;
    }

    @Override
    public void realmSet$id_invoice(int id_invoice) {
        this.id_invoice = id_invoice;
    }

    @Override
    public void realmSet$required(boolean required) {
        this.required = required;
    }

    @Override
    public void realmSet$selected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void realmSet$specific_rule(boolean specific_rule) {
        this.specific_rule = specific_rule;
    }

    @Override
    public void realmSet$id_notice(int id_notice) {
        this.id_notice = id_notice;
    }

    @Override
    public void realmSet$restriction(int restriction) {
        this.restriction = restriction;
    }

    @Override
    public void realmSet$create_time(Date create_time) {
        this.create_time = create_time;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$contact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public void realmSet$update_time(Date update_time) {
        this.update_time = update_time;
    }

    /**
     * Assigns the field directly, the same as realmSet$id_invoice, with no check on the value.
     */
    public void setId_invoice(int id_invoice) {
        this.id_invoice = id_invoice;
    }
}
