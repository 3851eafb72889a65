/*
 * Holds, as a Serializable plain value, one link from a bank reconciliation to another entity
 * named by a type string and id, with an amount and a name; amount is a primitive double
 * defaulting to 0.0, while the Integer ids may be null.
 */
package fr.brivotra.gestion.Models.Finance;

import java.io.Serializable;

public class OperationLink implements Serializable {
    public java.lang.Integer id_bank_reconciliation;
    public String type_entity;
    public Integer id_entity;
    public double amount;
    public String name;

    public OperationLink() {
    }

    public OperationLink(Integer id_bank_reconciliation, String type_entity, Integer id_entity, double amount, String name) {
        this.id_bank_reconciliation = id_bank_reconciliation;
        this.type_entity = type_entity;
        this.id_entity = id_entity;
        this.amount = amount;
        this.name = name;
    }
}
