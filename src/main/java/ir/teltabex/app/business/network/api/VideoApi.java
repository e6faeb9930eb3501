/*
 * Retrofit interface for the video endpoints: full video info, lists of featured, similar,
 * teacher, course, search, wish-list and history videos, and the like, wish-list and history
 * writes. Every list call except getVideoSeries takes primitive offset and limit and returns a
 * Pagination of Video. Reads are GETs with query parameters, and writes are form-encoded POSTs
 * with a single videoId field. All calls carry the Authorization header except isVideoExist.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Path casing varies between "video/" and "Video/" and is sent exactly as written.
 */
public interface VideoApi {
    //region Featured Videos

    @GET("video/GetFullInfoVideo")
    Observable<Response<Video>> get(@Header("Authorization") String accessToken,
                                    @Query("videoId") String id
    );

    /**
     * methodName fills the path segment, so one method serves several server list endpoints.
     * Retrofit URL-encodes path values by default, so a "/" in methodName becomes %2F and does not
     * add a segment.
     */
    @GET("video/{methodName}")
    Observable<Response<Pagination<Video>>> getFeaturedVideos(@Header("Authorization") String accessToken,
                                                              @Path("methodName") String methodName,
                                                              @Query("gradeId") Long gradeId,
                                                              @Query("offset") long offset,
                                                              @Query("limit") long limit
    );

    /**
     * Carries no Authorization header and returns only a Boolean.
     */
    @GET("video/CheckExistsFullInfoVideo")
    Observable<Response<Boolean>> isVideoExist(@Query("videoId") String id);

    //endregion

    //region Similar Video

    @GET("video/Similars")
    Observable<Response<Pagination<Video>>> getSimilarVideos(@Header("Authorization") String accessToken,
                                                             @Query("id") String id,
                                                             @Query("offset") long offset,
                                                             @Query("limit") long limit
    );

    //endregion

    //region Search

    @GET("video/search")
    Observable<Response<Pagination<Video>>> search(@Header("Authorization") String accessToken,
                                                   @Query("term") String term,
                                                   @Query("offset") long offset,
                                                   @Query("limit") long limit
    );

    //endregion

    //region WishList

    @GET("video/GetWishedToSeeVideos")
    Observable<Response<Pagination<Video>>> getWishList(@Header("Authorization") String accessToken,
                                                        @Query("offset") long offset,
                                                        @Query("limit") long limit
    );


    /**
     * Posts only the video id, and the Object body is parsed into generic JSON.
     */
    @FormUrlEncoded
    @POST("Video/AddToWishList")
    Observable<Response<Object>> addToWishList(@Header("Authorization") String accessToken,
                                               @Field("videoId") String videoId
    );


    /**
     * Removes by video id rather than by a wish-list entry id.
     */
    @FormUrlEncoded
    @POST("Video/RemoveWishListByVideoId")
    Observable<Response<Object>> removeFromWishList(@Header("Authorization") String accessToken,
                                                    @Field("videoId") String videoId
    );
    //endregion

    //region Like

    @FormUrlEncoded
    @POST("Video/Like")
    Observable<Response<Object>> like(@Header("Authorization") String accessToken,
                                      @Field("videoId") String videoId
    );

    //endregion

    //region TeacherVideo

    @GET("Video/GetTeacherVideos")
    Observable<Response<Pagination<Video>>> getTeacherVideos(@Header("Authorization") String accessToken,
                                                             @Query("teacherId") String teacherId,
                                                             @Query("offset") long offset,
                                                             @Query("limit") long limit
    );

    //endregion

    //region Course

    @GET("Video/getvideobycourseid")
    Observable<Response<Pagination<Video>>> getVideosByCourseId(@Header("Authorization") String accessToken,
                                                                @Query("courseid") Long id,
                                                                @Query("offset") long offset,
                                                                @Query("limit") long limit
    );

    //endregion

    //region History

    @FormUrlEncoded
    @POST("Video/AddToHistory")
    Observable<Response<Object>> addToHistory(@Header("Authorization") String accessToken,
                                              @Field("videoId") String videoId
    );


    /**
     * Pages through the viewing history with offset and limit, using the same Pagination shape as
     * the other list calls.
     */
    @GET("Video/GetVideosISaw")
    Observable<Response<Pagination<Video>>> getVideosHistory(@Header("Authorization") String accessToken,
                                                             @Query("offset") long offset,
                                                             @Query("limit") long limit
    );
    //endregion

    //region VideoSeries

    @GET("Video/GetVideoSeries")
    Observable<Response<ArrayList<Video>>> getVideoSeries(@Header("Authorization") String accessToken,
                                                          @Query("groupName") String groupName
    );


    //endregion

}
