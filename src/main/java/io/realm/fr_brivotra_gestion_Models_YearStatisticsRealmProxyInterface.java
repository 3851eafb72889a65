/*
 * Declares paired realmGet$ and realmSet$ accessors for a yearly statistics record: an int id and
 * two RealmList fields, one holding StatisticsEvolution rows and one holding
 * StatisticsEvolutionChart entries.
 */
package io.realm;

import fr.brivotra.gestion.Models.StatisticsEvolution;
import fr.brivotra.gestion.Models.StatisticsEvolutionChart;

public interface fr_brivotra_gestion_Models_YearStatisticsRealmProxyInterface {
    RealmList<StatisticsEvolutionChart> realmGet$chart();

    int realmGet$id();

    RealmList<StatisticsEvolution> realmGet$table();

    void realmSet$chart(RealmList<StatisticsEvolutionChart> chart);

    void realmSet$id(int id);

    void realmSet$table(RealmList<StatisticsEvolution> table);
}
