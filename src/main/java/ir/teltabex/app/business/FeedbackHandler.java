/*
 * Sends user feedback text to the backend: the constructor builds a RetrofitHelper and obtains the
 * FeedbackApi service from it, and sendFeedback pairs the API call with the caller's listener and
 * hands both to that same helper's requestApi.
 */
package ir.teltabex.app.business;

import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.FeedbackApi;

import retrofit2.Response;

import rx.Observable;

/**
 * The handler to interact with the backend API regarding
 * the feedback.
 *
 */
public class FeedbackHandler {

    private RetrofitHelper retrofitHelper;

    private FeedbackApi api;

    public FeedbackHandler() {
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(FeedbackApi.class);
    }

    public void sendFeedback(String authorization, String feedback, RetrofitHelper.ApiListener<Object> listener) {
        Observable<Response<Object>> responseObservable = api.sendFeedback(authorization, feedback);
        retrofitHelper.requestApi(responseObservable, listener);
    }
}
