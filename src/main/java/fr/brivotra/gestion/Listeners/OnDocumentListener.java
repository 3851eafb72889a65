/*
 * Callback receiving a document file, with separate entry points for images and for PDFs.
 */
package fr.brivotra.gestion.Listeners;

import java.io.File;

public interface OnDocumentListener {

    void onImageReceived(File file);
    void onPdfReceived(File file);

}
