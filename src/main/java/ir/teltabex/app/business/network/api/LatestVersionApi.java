/*
 * Unauthenticated GET whose body is a single Integer version number.
 */
package ir.teltabex.app.business.network.api;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface LatestVersionApi {
    @GET("Application/GetAndroidAppVersion")
    Observable<Response<Integer>> getAndroidLatestVersion();
}
