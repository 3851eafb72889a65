/*
 * Groups an action, a type and an array of connection strings; the array is stored as passed, not
 * copied.
 */
package fr.brivotra.gestion.Network.DTO;

import java.io.Serializable;

public class IswigoBodyDTO implements Serializable {
    String action;
    String type;
    String[] connections;

    public IswigoBodyDTO(String action, String type, String[] connections) {
        this.action = action;
        this.type = type;
        this.connections = connections;
    }
}
