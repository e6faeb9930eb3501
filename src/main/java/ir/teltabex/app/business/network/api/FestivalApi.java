/*
 * Festival endpoints: a Boolean flag, an overall result, and paged videos per grade. The paged
 * call takes primitive gradeId, offset and limit, so all three are always sent.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.FestivalResult;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface FestivalApi {


    /**
     * Authenticated, and returns a single Boolean body.
     */
    @GET("festival/isfestival")
    Observable<Response<Boolean>> isFestival(@Header("Authorization") String access_token);

    @GET("festival/getFestivalVideos")
    Observable<Response<FestivalResult>> getFestivalResult(@Header("Authorization") String accessToken
    );


    @GET("festival/getFestivalVideosbyid")
    Observable<Response<Pagination<Video>>> getFestivalVideos(@Header("Authorization") String access_token,
                                                              @Query("gradeId") long gradeId,
                                                              @Query("offset") long offset,
                                                              @Query("limit") long limit
    );


}
