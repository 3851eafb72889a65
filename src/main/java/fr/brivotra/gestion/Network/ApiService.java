/*
 * Holds the mobile API path prefix, matching the Retrofit base URL's path.
 */
package fr.brivotra.gestion.Network;

public interface ApiService {
    String URI ="/api/mobile/";
}
