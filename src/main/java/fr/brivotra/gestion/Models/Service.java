/*
 * Realm model of a service with a name, a status and a list of Input entries, plus a Gson
 * deserializer that builds one from JSON. The constructor always starts with an empty inputs list,
 * so the deserializer can append without a null check. ServiceDeserializer reads the top-level
 * fields and puts defaults in place of JSON nulls. It then descends through inputs, default and
 * inputs again, and turns each array element into an Input.
 */
package fr.brivotra.gestion.Models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_ServiceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Service extends RealmObject implements fr_brivotra_gestion_Models_ServiceRealmProxyInterface
{
    /**
     * Primary key. The deserializer sets it to -1 when the JSON value is null.
     */
    @PrimaryKey
    public int id_service;
    public String name;
    public String status;
    public RealmList<Input> inputs;

    @Override
    public RealmList realmGet$inputs() {
        return inputs;
    }

    @Override
    public int realmGet$id_service() {
        return id_service;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id_service(int id_service) {
        this.id_service = id_service;
    }

    @Override
    public void realmSet$inputs(RealmList inputs) {
        this.inputs = inputs;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    public Service() {

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gives every new Service a non-null list, which the deserializer's add calls depend on.
        this.realmSet$inputs(new RealmList<Input>());

    }


    /**
     * Gson uses this only when it is registered for Service, for example through
     * GsonBuilder.registerTypeAdapter.
     */
    public static class ServiceDeserializer implements JsonDeserializer<Service> {
        @Override
        public Service deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {

            Service c = new Service();

            // A JSON null becomes -1 here, and becomes an empty string for name and status. An
            // absent key makes get return null, so the isJsonNull call throws instead.
            c.realmSet$id_service(!json.getAsJsonObject().get("id_service").isJsonNull() ? json.getAsJsonObject().get("id_service").getAsInt() : -1);
            c.realmSet$name(!json.getAsJsonObject().get("name").isJsonNull() ? json.getAsJsonObject().get("name").getAsString() : "");
            c.realmSet$status(!json.getAsJsonObject().get("status").isJsonNull() ? json.getAsJsonObject().get("status").getAsString() : "");

            // Inputs are nested under inputs.default.inputs
            JsonElement inputs = json.getAsJsonObject().get("inputs");

            // Each level is checked for absence and for JSON null before descending. For
            // {"inputs":{"default":null}} the walk stops and inputs stays empty. A level that is
            // present but not an object makes getAsJsonObject throw.
            if (inputs != null && !inputs.isJsonNull()) {
                inputs = inputs.getAsJsonObject().get("default");
            }

            if (inputs != null && !inputs.isJsonNull()) {
                inputs = inputs.getAsJsonObject().get("inputs");
            }

            if (inputs != null && !inputs.isJsonNull()) {

                // Each element must be an object carrying name, type and varname keys. As with the
                // top-level fields, their JSON nulls become empty strings.
                for (JsonElement e : inputs.getAsJsonArray()) {

                    Input i = new Input();
                    i.realmSet$name(!e.getAsJsonObject().get("name").isJsonNull() ? e.getAsJsonObject().get("name").getAsString() : "");
                    i.realmSet$type(!e.getAsJsonObject().get("type").isJsonNull() ? e.getAsJsonObject().get("type").getAsString() : "");
                    i.realmSet$varname(!e.getAsJsonObject().get("varname").isJsonNull() ? e.getAsJsonObject().get("varname").getAsString() : "");
                    // minlength and maxlength are optional. An absent key leaves the Input's own
                    // default, and a JSON null stores -1.
                    if (e.getAsJsonObject().get("minlength") != null) {
                        i.realmSet$minlength(!e.getAsJsonObject().get("minlength").isJsonNull() ? e.getAsJsonObject().get("minlength").getAsInt() : -1);
                    }
                    if (e.getAsJsonObject().get("maxlength") != null) {
                        i.realmSet$maxlength(!e.getAsJsonObject().get("maxlength").isJsonNull() ? e.getAsJsonObject().get("maxlength").getAsInt() : -1);
                    }


                    // Appends to the list created in the constructor, keeping the JSON array
                    // order.
                    c.realmGet$inputs().add(i);
                }
            }

            return c;
        }
    }
}
