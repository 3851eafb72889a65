/*
 * Fetches statistics from the REST API, stores each result in the default Realm, and then passes
 * the response body to the listener. For evolution, balance and VAT data, the stored tables are
 * cleared and refilled in one transaction, so Realm holds only the latest result. Category
 * requests have two modes chosen by idCategory: -1 loads the top level and replaces the whole
 * table, and any other id loads sub-categories and attaches them to the stored parent. The filter
 * condition goes into the $filter query parameter without further encoding. onRequestSuccess is
 * called for every HTTP response, even when the body is null, and onRequestFailed only on
 * transport errors.
 */
package fr.brivotra.gestion.Network;

import fr.brivotra.gestion.Models.StatisticsBalance;
import fr.brivotra.gestion.Models.StatisticsCategory;
import fr.brivotra.gestion.Models.StatisticsEvolution;
import fr.brivotra.gestion.Models.StatisticsEvolutionChart;
import fr.brivotra.gestion.Models.VatStat;
import fr.brivotra.gestion.Models.YearStatistics;
import fr.brivotra.gestion.Tools.Converter;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class StatisticsRestManager {
    /**
     * One Retrofit service shared by every method here, built from ApiConnector's client when the
     * class loads.
     */
    private static IStatistics service = ApiConnector.builder.client(ApiConnector.createClient
            ()).build().create(IStatistics.class);

    public static void getEvolution(final InterfaceHolder.OnRequestListener listener, String
            condition) {
        Timber.v("get evolution with filter %s", condition);
        // Evolution always asks for detail, because the value passed to Converter.boolToInt is
        // fixed at true, not taken from the caller.
        service.getEvolution(Converter.boolToInt(true), condition).enqueue(new Callback<YearStatistics>() {
            @Override
            public void onResponse(Call<YearStatistics> call, Response<YearStatistics> response) {
                // HTTP error codes arrive here rather than in onFailure; with no body, nothing is
                // stored, but the listener is still told of success with null.
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // All three evolution tables are emptied because copyToRealmOrUpdate only
                    // inserts or updates objects; without the deletes, nested rows from an older
                    // response would stay behind.
                    realm.delete(YearStatistics.class);
                    realm.delete(StatisticsEvolution.class);
                    realm.delete(StatisticsEvolutionChart.class);
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null)
                    listener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<YearStatistics> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed("evolution " + t.getMessage());
            }
        });
    }

    public static void getStatisticsCategory(final InterfaceHolder.OnRequestListener listener,
                                             String
            type, final int idCategory, boolean detail, String condition) {

        Call<List<StatisticsCategory>> call;
        // -1 marks a top-level request; any other value selects the path variant that returns that
        // category's sub-categories.
        if (idCategory != -1)
            call = service.getStatisticsCategory(idCategory, type, Converter.boolToInt(detail),
                    condition);
        else
            call = service.getStatisticsCategory(type, Converter.boolToInt(detail), condition);

        call.enqueue(new Callback<List<StatisticsCategory>>() {
            @Override
            public void onResponse(Call<List<StatisticsCategory>> call, Response<List<StatisticsCategory>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    if (idCategory != -1) {
                        // children are attached to the stored parent only when it has none yet
                        StatisticsCategory cat = realm.where(StatisticsCategory.class).equalTo
                                ("id_category", idCategory).findFirst();
                        // If the parent is not stored, or already has children, the response is
                        // not saved, yet the listener below still receives it.
                        if (cat != null && cat.realmGet$children().isEmpty()) {

                            List<StatisticsCategory> result = response.body();
                            // Each child is stamped with the parent id before it is stored; these
                            // are the same objects in response.body(), so the listener also sees
                            // the parent id.
                            for (StatisticsCategory statisticsCat : result) {
                                StatisticsCategory add = statisticsCat;
                                add.realmSet$id_category_parent(idCategory);
                            }
                            realm.beginTransaction();
                            // Adding objects to a managed Realm list copies them into Realm, which
                            // is why the transaction is opened just before.
                            cat.realmGet$children().addAll(result);
                            realm.commitTransaction();
                        }
                        // The Realm is closed on both paths, including when nothing was written.
                        realm.close();
                    } else {
                        realm.beginTransaction();
                        // A top-level load wipes every stored category, including children
                        // attached by earlier sub-category requests.
                        realm.delete(StatisticsCategory.class);
                        realm.copyToRealmOrUpdate(response.body());
                        realm.commitTransaction();
                        realm.close();
                    }
                }
                if (listener != null)
                    listener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<StatisticsCategory>> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(t.getMessage());
            }
        });
    }

    public static void getStatisticsBalance(final InterfaceHolder.OnRequestListener listener,
                                            int idCategory, boolean detail, String condition) {
        Call<List<StatisticsBalance>> call;
        // Unlike categories, a sub-category balance request also replaces the whole
        // StatisticsBalance table below.
        if (idCategory != -1) {
            call = service.getStatisticsBalance(idCategory, Converter.boolToInt(detail), condition);
        } else {
            call = service.getStatisticsBalance(Converter.boolToInt(detail), condition);
        }
        call.enqueue(new Callback<List<StatisticsBalance>>() {
            @Override
            public void onResponse(Call<List<StatisticsBalance>> call, Response<List<StatisticsBalance>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.delete(StatisticsBalance.class);
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null)
                    listener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<StatisticsBalance>> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(t.getMessage());
            }
        });
    }

    public static void getStatisticsVat(final InterfaceHolder.OnRequestListener listener, String
            condition) {
        service.getStatisticsVat(condition).enqueue(new Callback<List<VatStat>>() {
            @Override
            public void onResponse(Call<List<VatStat>> call, Response<List<VatStat>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.delete(VatStat.class);
                    // Plain copyToRealm is used here, so any earlier rows need the delete above;
                    // the table is empty when the new list is inserted.
                    realm.copyToRealm(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null)
                    listener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<VatStat>> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(t.getMessage());
            }
        });
    }

    /**
     * encoded = true makes Retrofit add the condition to the URL without escaping it, so callers
     * must pass a string that is already URL-safe.
     */
    private interface IStatistics {
        @GET("statistic/evolution")
        Call<YearStatistics> getEvolution(@Query("detail") Integer detail, @Query(value = "$filter", encoded = true) String condition);

        @GET("statistic/category")
        Call<List<StatisticsCategory>> getStatisticsCategory(@Query("type") String type,
                                                             @Query("detail") Integer detail,
                                                             @Query(value = "$filter", encoded = true) String condition);

        @GET("statistic/category/{idCategory}")
        Call<List<StatisticsCategory>> getStatisticsCategory(@Path("idCategory") Integer idCategory,
                                                             @Query("type") String type,
                                                             @Query("detail") Integer detail,
                                                             @Query(value = "$filter", encoded = true) String condition);

        @GET("statistic/balance")
        Call<List<StatisticsBalance>> getStatisticsBalance(@Query("detail") Integer detail,
                                                           @Query(value = "$filter", encoded = true) String condition);

        @GET("statistic/balance/{idCategory}")
        Call<List<StatisticsBalance>> getStatisticsBalance(@Path("idCategory") Integer idCategory,
                                                           @Query("detail") Integer detail,
                                                           @Query(value = "$filter", encoded = true) String condition);

        @GET("vat")
        Call<List<VatStat>> getStatisticsVat(@Query(value = "$filter", encoded = true) String condition);
    }
}
