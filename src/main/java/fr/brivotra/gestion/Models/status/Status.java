/*
 * Lists statuses, each holding a lowercase key returned by getKey for EnumSearchable, a French
 * label returned by both toString and getValue, and an Android color resource id.
 */
package fr.brivotra.gestion.Models.status;

import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.EnumSearchable;

public enum Status implements EnumSearchable {
    DRAFT("draft", "Brouillon", R.color.white_4),
    VALIDATED("validated", "Validé et non envoyé", R.color.green_1),
    WAITING_PAYMENT("waiting payment", "En attente de paiement", R.color.quantum_orange),
    PAID("paid", "payé", R.color.blue_1),

    /**
     * Colors repeat, so a color can't identify a status: VALIDATED, PARTIALLY_PAID, SIGNED and
     * FINISHED all use green_1.
     */
    PARTIALLY_PAID("partially paid", "Partiellement payé", R.color.green_1),
    SIGNED("signed", "Signé", R.color.green_1),
    SENT("sent", "Envoyé", R.color.blue_1),
    READ("read", "Lu", R.color.blue_1),

    CANCELLED("cancelled", "Annulé", R.color.white_4),
    IN_PROGRESS("in progress", "En cours", R.color.white_4),
    FINISHED("finished", "Clôturé", R.color.green_1);
    private String key;
    private String value;
    private int color;

    Status(String key, String value, int color) {
        this.key = key;
        this.value = value;
        this.color = color;
    }

    /**
     * The static helpers take the constant as an argument and throw NullPointerException when it
     * is null; getColor(status) returns the same value as status.getColor().
     */
    public static String getValue(Status status) {
        return status.value;
    }

    @Override
    public String getKey() {
        return key;
    }

    public int getColor() {
        return color;
    }

    public static int getColor(Status status) {
        return status.color;
    }

    @Override
    public String toString() {
        return value;
    }
}
