/*
 * Authenticated GET returning every province in one list.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Province;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface ProvinceApi {
    @GET("Province/GetProvinces")
    Observable<Response<ArrayList<Province>>> getProvinces(@Header("Authorization") String accessToken);
}
