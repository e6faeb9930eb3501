/*
 * One authenticated GET listing the cities of a province; a null provinceId leaves the query
 * parameter out.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.City;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface CityApi {
    @GET("City/GetCites")
    Observable<Response<ArrayList<City>>> getCities(@Header("Authorization") String accessToken,
                                                    @Query("provinceId") Long provinceId
    );
}
