/*
 * Declares accessors for one access rule: a String naming the right, plus flags for write, read
 * and validate.
 */
package io.realm;

@SuppressWarnings("all")
public interface fr_brivotra_gestion_Models_UserRestrictionRealmProxyInterface {

    public String realmGet$right();
    public void realmSet$right(String value);
    /**
     * The flags are primitive booleans, so each is always true or false and never null.
     */
    public boolean realmGet$write();
    public void realmSet$write(boolean value);
    public boolean realmGet$read();
    public void realmSet$read(boolean value);
    public boolean realmGet$validate();
    public void realmSet$validate(boolean value);
}
