package fr.brivotra.gestion.Models.Finance;

import io.realm.RealmObject;

/**
 * OperationCategory is a Realm category record with no primary key, so stored rows can repeat an
 * id_category. id_chart_account is -1 unless assigned.
 */
public class OperationCategory extends RealmObject {

    public int id_category;
    public int id_chart_account = -1;
    public int id_parent;
    public String name;
    public String number;
    public String type;
}
