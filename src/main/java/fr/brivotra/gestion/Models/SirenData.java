/*
 * Plain serializable holder for a company record parsed from a JSON array of search results, plus
 * a Realm lookup of its LegalForm. getDataFromJsonArray builds one SirenData per usable element
 * and drops the rest without reporting them. getLegalForm maps the parsed status through
 * SirenLegalForm to a LegalForm. city and phoneNumber are not filled by the parser.
 */
package fr.brivotra.gestion.Models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SirenData implements Serializable
{
    public String name;
    public String address;
    public String postCode;
    public String city;
    public String siren;
    public String siret;
    public String status;
    public String phoneNumber;
    public String startDate;

    /**
     * Returns an empty list, not null, when the array is empty or no element parses.
     */
    public static List<SirenData> getDataFromJsonArray(JsonArray jsonArray) {

        List<SirenData> retour = new ArrayList<>();

        for (JsonElement item :
                jsonArray) {

            try
            {
                SirenData data = new SirenData();
                // Each element needs a fields object with the name, address, postcode, siren and
                // siret keys. A missing one makes get return null, which throws and lands in the
                // catch below.
                JsonObject items = item.getAsJsonObject().get("fields").getAsJsonObject();
                data.name = items.get("l1_normalisee").getAsString();
                data.address = items.get("l4_normalisee").getAsString();
                data.postCode = items.get("l6_normalisee").getAsString();
                data.siren = items.get("siren").getAsString();
                data.siret = items.get("siret").getAsString();
                // These two keys are optional and become null when absent.
                data.status = items.has("libnj") ? items.get("libnj").getAsString() : null;
                data.startDate = items.has("ddebact") ? items.get("ddebact").getAsString() : null;
                retour.add(data);
            }
            catch (Exception e)
            {
                // Entries with missing fields are skipped
            }
        }

        return retour;
    }

    /**
     * Takes the first SirenLegalForm whose lib contains status, then the LegalForm with that
     * entry's key. It returns null if either step finds nothing, and otherwise a detached copy
     * that stays valid after the Realm closes.
     */
    public LegalForm getLegalForm()
    {
        Realm r = Realm.getDefaultInstance();
        try
        {
            SirenLegalForm sirenLegalForm = r.where(SirenLegalForm.class).contains("lib", status).findFirst();
            if (sirenLegalForm == null)
            {
                return null;
            }
            LegalForm legalForm = r.where(LegalForm.class).equalTo("key", sirenLegalForm.realmGet$key()).findFirst();
            return legalForm == null ? null : r.copyFromRealm(legalForm);
        }
        finally
        {
            r.close();
        }
    }
}
