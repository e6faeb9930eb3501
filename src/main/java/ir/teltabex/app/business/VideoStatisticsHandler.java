/*
 * Fetches statistics for one video. The constructor creates a RetrofitHelper and obtains
 * VideoStatisticsApi from it. getVideoStatistics builds the call from the authorization and
 * videoId and hands it, with the caller's listener, to that helper's requestApi.
 */
package ir.teltabex.app.business;

import ir.teltabex.app.business.model.VideoStatistics;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.VideoStatisticsApi;

import retrofit2.Response;

import rx.Observable;

public class VideoStatisticsHandler {
    private RetrofitHelper retrofitHelper;

    private VideoStatisticsApi api;

    public VideoStatisticsHandler() {
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(VideoStatisticsApi.class);
    }

    public void getVideoStatistics(String authorization, String videoId, RetrofitHelper.ApiListener<VideoStatistics> listener) {
        Observable<Response<VideoStatistics>> responseObservable = api.getVideoStatistics(authorization, videoId);
        retrofitHelper.requestApi(responseObservable, listener);
    }
}
