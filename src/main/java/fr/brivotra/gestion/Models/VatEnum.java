/*
 * Fixed set of VAT rates, each labelled in French decimal format, with helpers that turn a label
 * or a number back into a constant and that list all labels.
 */
package fr.brivotra.gestion.Models;

import java.util.Arrays;
import java.util.List;

public enum VatEnum {

    ZERO("0,00%"),
    FIVE_POINT_FIVE("5,50%"),
    EIGHT_POINT_FIVE("8,50%"),
    TEN("10,00%"),
    TWENTY("20,00%"),
    ALL("100,00%");

    private final String value;

    VatEnum( String value ){
        this.value = value;
    }

    /**
     * Removes the percent sign and swaps the decimal comma for a dot before parsing, so "5,50%"
     * becomes 5.5 and yields FIVE_POINT_FIVE; text that will not parse throws
     * NumberFormatException.
     */
    public static VatEnum getVat(String rate) {
        return getVat(Double.valueOf(rate.replace("%", "").replace(",", ".")));
    }

    public static VatEnum getVat(double rate) {
        // Compares by exact double equality against each constant's parsed label; a rate that
        // matches none, such as 7.0, returns ZERO.
        VatEnum vatEnum = ZERO;

        if (ZERO.getValue() == rate) {
            vatEnum = ZERO;
        } else if (FIVE_POINT_FIVE.getValue() == rate) {
            vatEnum = FIVE_POINT_FIVE;
        } else if (EIGHT_POINT_FIVE.getValue() == rate) {
            vatEnum = EIGHT_POINT_FIVE;
        } else if (TEN.getValue() == rate) {
            vatEnum = TEN;
        } else if (TWENTY.getValue() == rate) {
            vatEnum = TWENTY;
        } else if (ALL.getValue() == rate) {
            vatEnum = ALL;

        }
        return vatEnum;
    }

    /**
     * Returns the display label, for example "10,00%" for TEN, not the constant name.
     */
    public static String getValue(VatEnum pricingCode) {
        return pricingCode.toString();
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Because toString is overridden, the list holds labels such as "0,00%", not constant names.
     */
    public static List<String> names() {
        // Drop the surrounding brackets of Arrays.toString, then split on its separators
        return Arrays.asList(Arrays.toString(VatEnum.values())
                .replaceAll("^.|.$", "").split(", "));
    }

    /**
     * Parses the label the same way as getVat(String), so "20,00%" gives 20.0.
     */
    public double getValue() {
        return Double.valueOf( this.toString().replace("%", "").replace(",", "."));
    }

}
