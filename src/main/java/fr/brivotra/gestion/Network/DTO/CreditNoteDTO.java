/*
 * Carries a contact id and a date string as public fields, set once by the constructor.
 */
package fr.brivotra.gestion.Network.DTO;

import java.io.Serializable;

public class CreditNoteDTO implements Serializable {

    public int id_contact;
    public String date;

    public CreditNoteDTO(int id_contact, String date) {
        this.id_contact = id_contact;
        this.date = date;
    }
}
