/*
 * Pairs each of three int fields with a realmGet$ getter and a realmSet$ setter of the same type.
 */
package io.realm;


public interface fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxyInterface {
    public int realmGet$categorize();
    public void realmSet$categorize(int value);
    public int realmGet$nb();
    public void realmSet$nb(int value);
    public int realmGet$prove();
    public void realmSet$prove(int value);
}
