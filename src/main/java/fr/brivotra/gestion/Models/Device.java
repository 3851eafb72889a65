/*
 * Serializable pair of a device uuid and token, both final and set only by the constructor.
 */
package fr.brivotra.gestion.Models;

import java.io.Serializable;

public class Device implements Serializable{

    public final String uuid;
    public final String token;

    public Device(String uuid, String token) {
        this.uuid = uuid;
        this.token = token;
    }

}
