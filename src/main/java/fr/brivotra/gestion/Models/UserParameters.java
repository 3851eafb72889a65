/*
 * Realm object for user settings whose fields Gson fills from the JSON keys given in
 * @SerializedName, so each Java name can differ from its key.
 */
package fr.brivotra.gestion.Models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserParameters extends RealmObject {

    /**
     * The keys contain dots and hyphens, which are not legal in Java identifiers, so each field
     * needs an explicit mapping.
     */
    @SerializedName("organisation.bank-bic")
    public String bic;

    @SerializedName("expense.categories")
    public String categories;

    @SerializedName("expense.system")
    public String system;

    @SerializedName("current-organisation")
    public String currentOrganisation;

    @SerializedName("organisation.bank-iban")
    public String iban;

    @SerializedName("invoicing.number-format.type")
    public String formatInvoice;
}
