/*
 * Posts a comment on a video and fetches a video's comments; both calls are authenticated and
 * keyed by the video id.
 */
package ir.teltabex.app.business.network.api;

import ir.teltabex.app.business.model.Comment;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentApi {
    /**
     * Form field names are sent exactly as written, so the mixed casing of videoId and CommentText
     * reaches the server unchanged.
     */
    @FormUrlEncoded
    @POST("Comment/AddComment")
    Observable<Response<Object>> addComment(@Header("Authorization") String accessToken,
                                            @Field("videoId") String videoId,
                                            @Field("CommentText") String commentText
    );

    /**
     * Returns the whole comment list in one response, with no offset or limit.
     */
    @GET("Comment/GetVideoComments")
    Observable<Response<ArrayList<Comment>>> getComments(@Header("Authorization") String accessToken,
                                                         @Query("videoId") String videoId
    );

}
