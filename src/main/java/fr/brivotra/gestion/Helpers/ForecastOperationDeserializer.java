/*
 * Gson deserializer for ForecastOperation. It ignores the supplied type and context and passes the
 * whole JSON element to ApiConnector.dateFormatter, returning what its fromJson builds for
 * ForecastOperation.class.
 */
package fr.brivotra.gestion.Helpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import fr.brivotra.gestion.Models.ForecastOperation;
import fr.brivotra.gestion.Network.ApiConnector;

import java.lang.reflect.Type;

public class ForecastOperationDeserializer implements JsonDeserializer<ForecastOperation> {
    @Override
    public ForecastOperation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        return ApiConnector.dateFormatter.fromJson(json, ForecastOperation.class);
    }
}
