/*
 * Carries a single reference string in a public final field.
 */
package fr.brivotra.gestion.Network.DTO;

import java.io.Serializable;

public class ReferenceDTO implements Serializable {

    public final String reference;

    public ReferenceDTO(String reference) {
        this.reference = reference;
    }
}
