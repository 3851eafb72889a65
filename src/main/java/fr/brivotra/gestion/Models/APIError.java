/*
 * Holds an error code and message and exposes them through status() and message(); the class has
 * no setters, so both fields stay 0 and null unless assigned from outside its own code.
 */
package fr.brivotra.gestion.Models;

public class APIError {

    private int errno;

    private String error;

    public APIError() {
    }

    public int status() {
        return errno;
    }

    public String message() {
        return error;
    }
}
