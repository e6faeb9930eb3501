/*
 * One authenticated GET returning the VideoStatistics of a single video.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.VideoStatistics;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface VideoStatisticsApi {
    /**
     * The endpoint path spells "Statstics" this way, and the string must match the server route
     * exactly.
     */
    @GET("Video/GetVideoStatstics")
    Observable<Response<VideoStatistics>> getVideoStatistics(@Header("Authorization") String accessToken,
                                                             @Query("videoId") String videoId);
}
