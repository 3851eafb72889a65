/*
 * Declares getter and setter pairs for one chart point: a Date and a float value.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxyInterface {
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    public float realmGet$value();
    public void realmSet$value(float value);
}
