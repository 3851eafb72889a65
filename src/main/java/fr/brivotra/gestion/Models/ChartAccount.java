/*
 * Realm record of a chart account keyed by the unique id_chart_account, holding country, name and
 * legal activity and legal form text; it has fields and a no-argument constructor only.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChartAccount extends RealmObject {


    @PrimaryKey
    public int id_chart_account;

    public String country;

    public String id_legal_activity;

    public String name;

    public String _legal_activity;

    public String _legal_form;

    public ChartAccount() {
    }
}
