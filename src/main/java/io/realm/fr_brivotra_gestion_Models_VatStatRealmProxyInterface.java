/*
 * Declares paired realmGet$ and realmSet$ accessors for a VAT statistic record: its Date plus
 * three double amounts named collected, deductible and balance.
 */
package io.realm;

import java.util.Date;

public interface fr_brivotra_gestion_Models_VatStatRealmProxyInterface {
    double realmGet$balance();

    double realmGet$collected();

    Date realmGet$date();

    double realmGet$deductible();

    void realmSet$balance(double balance);

    void realmSet$collected(double collected);

    void realmSet$date(Date date);

    void realmSet$deductible(double deductible);
}
