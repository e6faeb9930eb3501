/*
 * Fetches grouped featured videos for a grade. eachCollectionCount is a primitive int, so it is
 * always sent, while a null gradeId is dropped from the query.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.FeaturedVideoGroup;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface FeaturedVideoGroupApi {
    @GET("video/GetFeaturedVideos")
    Observable<Response<ArrayList<FeaturedVideoGroup>>> getFeaturedVideoGroups(@Header("Authorization") String accessToken,
                                                                               @Query("gradeId") Long gradeId,
                                                                               @Query("eachCollectionCount") int eachCollectionCount
    );
}
