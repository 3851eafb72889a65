/*
 * Puts a local Realm store in front of Retrofit calls. When not forced and something is stored,
 * fetchList and fetchOne answer from the default Realm. Otherwise they enqueue the call, write a
 * non-null body into Realm and forward it. delete enqueues the call and then removes the matching
 * stored object. Every path reports through an InterfaceHolder.OnRequestListener, and
 * onRequestFailed receives only the throwable's message.
 */
package fr.brivotra.gestion.Network.cache;

import fr.brivotra.gestion.Network.InterfaceHolder;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CacheManager {

    public static <E extends RealmModel> void fetchList(final Class<E> c, boolean shouldForce,
                                                        final Call<List<E>> call,
                                                        final InterfaceHolder.OnRequestListener<List<E>> onRequestListener)
    {
        // With shouldForce false, any stored row of class c counts as a hit, so the network call
        // is not made; the listener then gets live Realm results rather than network objects.
        if (!shouldForce) {
            final Realm realm = Realm.getDefaultInstance();
            RealmResults<E> result = realm.where(c).findAll();
            if (!result.isEmpty()) { // From realm

                onRequestListener.onRequestSuccess(result);
                return;
            }
        }

        call.enqueue(new Callback<List<E>>() {
            @Override
            public void onResponse(Call<List<E>> callCat, Response<List<E>> response) {

                // Retrofit returns a null body for non-2xx responses, so nothing is cached then
                // and the listener still receives onRequestSuccess with null. copyToRealmOrUpdate
                // needs a primary key on E to update existing rows.
                if (response.body() != null) {
                    final Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }

                onRequestListener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<E>> callCat, Throwable t) {
                onRequestListener.onRequestFailed(t.getMessage());
            }
        });
    }

    public static <E extends RealmModel> void fetchOne(final Class<E> c, final String key, final int id, boolean shouldForce,
                                                       final Call<E> call, final InterfaceHolder.OnRequestListener<E> onRequestListener)
    {
        if (!shouldForce) {
            final Realm realm = Realm.getDefaultInstance();
            RealmQuery<E> query = realm.where(c);
            // With a null key the query is not filtered, and the first stored object of class c is
            // returned whatever id is.
            E result = (key != null ? query.equalTo(key, id) : query).findFirst();
            if (result != null) { // From realm

                onRequestListener.onRequestSuccess(result);
                return;
            }
        }

        call.enqueue(new Callback<E>() {
            @Override
            public void onResponse(Call<E> call, Response<E> response) {

                if(response.body() != null) {
                    final Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                // As in fetchList, the forwarded object is the unmanaged network body, not the
                // copy written to Realm.
                onRequestListener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<E> call, Throwable t) {
                onRequestListener.onRequestFailed(t.getMessage());
            }
        });
    }

    public static <E extends RealmModel, T> void delete(final Class<E> c, final String key, final int id,
                                                        final Call<T> call, final InterfaceHolder.OnRequestListener<T> onRequestListener) {

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The local object is removed on any response, error statuses included, and before
                // the listener is called. If nothing matches, or the match implements RealmModel
                // without extending RealmObject, Realm is left unchanged.
                final Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                RealmModel obj = realm.where(c).equalTo(key, id).findFirst();
                if(obj instanceof RealmObject) {
                    ((RealmObject) obj).deleteFromRealm();
                }
                realm.commitTransaction();
                realm.close();

                onRequestListener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                onRequestListener.onRequestFailed(t.getMessage());
            }
        });
    }


}
