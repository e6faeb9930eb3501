/*
 * Authenticated lookup of one user's details by id, sent as the "id" query parameter.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.accounting.UserDetail;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface UserDetailApi {
    @GET("User/getOwnerInfoById")
    Observable<Response<UserDetail>> getUserDetail(@Header("Authorization") String accessToken,
                                                   @Query("id") String userId
    );

}
