package fr.brivotra.gestion.Network;

import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;

import com.google.android.gms.maps.model.LatLng;

import fr.brivotra.gestion.Models.plan.DirectionEntity;
import fr.brivotra.gestion.Network.DTO.MapDirectionDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PlaceRestmanager {

    /**
     * Uses its own Retrofit with the Google Maps base URL instead of the ApiConnector builder, but
     * reuses ApiConnector's HTTP client. The trailing slash is required for the relative path
     * below to resolve.
     */
    private static PlacerRestService placerRestService =
            new Retrofit.Builder().baseUrl(System.getProperty("gestion.maps.host", "https://maps.googleapis.com") + "/maps/")
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).client(ApiConnector.createClient())
                    .build()
                    .create(PlacerRestService.class);


    /**
     * Request for an itinerary
     * @param start LatLng - Start of the path
     * @param end LatLng -  End of the path
     * @param apiKey String - API key for Google map
     * @param success OnSuccess - Success method.
     * @param fail OnFail - Fail method.
     */
    public static void retrieveDirection(LatLng start, LatLng end, String apiKey, final OnSuccess success, final OnFail fail) {

        // Double string conversion always uses a dot decimal, e.g. 48.85 and 2.35 give
        // "48.85,2.35". Values below 0.001 in magnitude keep plain decimal form, e.g. 0.00010.
        String startLoc = BigDecimal.valueOf(start.latitude).toPlainString() + "," + BigDecimal.valueOf(start.longitude).toPlainString();
        String endLoc = BigDecimal.valueOf(end.latitude).toPlainString() + "," + BigDecimal.valueOf(end.longitude).toPlainString();
        placerRestService
                .retrieveDirection(startLoc, endLoc, false, "driving", apiKey).enqueue(new Callback<MapDirectionDTO>() {
                    @Override
                    public void onResponse(Call<MapDirectionDTO> call, Response<MapDirectionDTO> response) {
                        // Retrofit leaves the body null on non-2xx replies, so HTTP errors reach
                        // fail as a NullPointerException rather than through onFailure.
                        if(response.body() != null){
                            DirectionEntity direction = response.body().toEntity();
                            success.result(direction);
                        }
                        else{
                            fail.result(new NullPointerException("Response is null"));
                        }
                    }
                    @Override
                    public void onFailure(Call<MapDirectionDTO> call, Throwable t) {
                        fail.result(t);
                    }
        });
    }

    /**
     * Interface for API Google maps Direction route.
     *
     */
    interface PlacerRestService {
        @GET("api/directions/json")
        Call<MapDirectionDTO> retrieveDirection(@Query("origin") String origin,
                                                @Query("destination") String destination,
                                                @Query("sensor") boolean sensor,
                                                @Query("mode") String mode,
                                                @Query("key") String key);
    }

    /**
     * Interface called when request to API fail
     */
    public interface OnFail {
        void result(Throwable throwable);
    }

    /**
     * Interface called when request to API succeed
     */
    public interface OnSuccess {
        void result(DirectionEntity response);
    }
}
