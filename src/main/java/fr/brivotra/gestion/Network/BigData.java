/*
 * Fetches the country and currency reference lists from the backend and upserts them into the
 * default Realm in one transaction per list. The detail flag is sent as an integer query. The
 * listener is handed to ApiConnector.CallbackHandler, and the service is built once, when the
 * class loads.
 */
package fr.brivotra.gestion.Network;

import fr.brivotra.gestion.Models.Country;
import fr.brivotra.gestion.Models.Currency;
import fr.brivotra.gestion.Tools.Converter;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public final class BigData {
    private static IBigData service;

    static {
        BigData.service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(IBigData.class);
    }

    interface IBigData {
        @GET("bigdatas/country")
        Call<List<Country>> getCountries(@Query("detail") Integer includeDetails);

        @GET("bigdatas/currency")
        Call<List<Currency>> getCurrencies(@Query("detail") Integer includeDetails);
    }

    /**
     * detail becomes 1 or 0 through Converter.boolToInt. The returned list is inserted or updated
     * as a whole, and countries missing from the reply are left in place.
     */
    public static void getCountries(final InterfaceHolder.OnRequestListener customRequestListener, boolean detail) {
        BigData.service.getCountries(Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<List<Country>>(customRequestListener) {
            @Override
            public void OnResponse(List<Country> response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Works the same way as getCountries, but for currencies.
     */
    public static void getCurrencies(final InterfaceHolder.OnRequestListener customRequestListener, boolean detail) {
        BigData.service.getCurrencies(Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<List<Currency>>(customRequestListener) {
            @Override
            public void OnResponse(List<Currency> response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }
}
