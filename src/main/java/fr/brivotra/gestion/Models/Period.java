/*
 * Serializable holder of a begin and an end Date, tagged with a Filters.Period type.
 */
package fr.brivotra.gestion.Models;

import fr.brivotra.gestion.Tools.Filters;

import java.io.Serializable;
import java.util.Date;

public class Period implements Serializable {
    public Date begin;
    public Date end;
    public Filters.Period periodType;
    public Period(Date begin, Date end, Filters.Period periodType) {
        this.begin = begin;
        this.end = end;
        this.periodType = periodType;
    }

    /**
     * Sets only the type; begin and end stay null.
     */
    public Period(Filters.Period periodType) {
        this.periodType = periodType;
    }
}
