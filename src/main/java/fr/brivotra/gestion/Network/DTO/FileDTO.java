/*
 * Bundles a file name, its content as a string and a directory id into final fields with no
 * getters.
 */
package fr.brivotra.gestion.Network.DTO;

import java.io.Serializable;

public class FileDTO implements Serializable {
    private final String filename;
    private final String filecontent;
    private final int id_directory;

    public FileDTO(String filename, String filecontent, int id_directory) {
        this.filename = filename;
        this.filecontent = filecontent;
        this.id_directory = id_directory;
    }
}
