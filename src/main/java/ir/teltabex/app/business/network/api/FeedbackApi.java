/*
 * Posts free-text feedback as an authenticated form whose only field is Description.
 */
package ir.teltabex.app.business.network.api;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackApi {
    @FormUrlEncoded
    @POST("Feedback/AddFeedback")
    Observable<Response<Object>> sendFeedback(@Header("Authorization") String accessToken,
                                              @Field("Description") String feedbackDescription
    );
}
