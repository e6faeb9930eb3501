/*
 * Three authenticated GETs, one for each advertisement slot, each filtered by grade. A null
 * gradeId makes Retrofit leave out the query parameter.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Advertisement;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface AdvertisementApi {
    /**
     * Each slot returns a single Advertisement, not a list.
     */
    @GET("Advertisement/GetHomeImageAdvertisement")
    Observable<Response<Advertisement>> getHomeImageAdvertisement(@Header("Authorization") String access_token,
                                                                  @Query("gradeId") Long gradeId
    );

    @GET("Advertisement/GetHomeVideoAdvertisement")
    Observable<Response<Advertisement>> getHomeVideoAdvertisement(@Header("Authorization") String access_token,
                                                                  @Query("gradeId") Long gradeId
    );

    @GET("Advertisement/GetImageOverVideoAdvertisement")
    Observable<Response<Advertisement>> getImageOverVideoAdvertisement(@Header("Authorization") String access_token,
                                                                       @Query("gradeId") Long gradeId
    );
}
