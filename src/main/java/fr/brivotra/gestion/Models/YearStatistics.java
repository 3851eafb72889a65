/*
 * Realm entity keyed by id that groups per-year statistics rows for a table and separate entries
 * for a chart.
 */
package fr.brivotra.gestion.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class YearStatistics extends RealmObject {

    @PrimaryKey
    private int id;

    /*
        TABLE
     */
    private RealmList<StatisticsEvolution> table;

    /*
        CHART
     */
    private RealmList<StatisticsEvolutionChart> chart;

    /**
     * The constructor sets id to 0 and creates empty lists, so table and chart are not null on a
     * new instance.
     */
    public YearStatistics() {
        this.id = 0;
        table = new RealmList<>();
        chart = new RealmList<>();
    }
}
