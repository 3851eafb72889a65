/*
 * Replaces all stored AssistantNotification objects with the given list in one transaction on the
 * default Realm, which it then closes.
 */
package fr.brivotra.gestion.Models;

import io.realm.Realm;

import java.util.List;

public class GoBettrAlert {

    public static void populateAlerts(List<AssistantNotification> alerts){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(AssistantNotification.class);
        realm.copyToRealm(alerts);
        realm.commitTransaction();
        realm.close();
    }
}
