/*
 * Fetches image advertisements for the home screen and for display over a video, each scoped to a
 * grade. Each call builds the API observable and hands it to its own RetrofitHelper, which
 * delivers the result to the caller's listener. Nothing is cached.
 */
package ir.teltabex.app.business;

import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.AdvertisementApi;

import retrofit2.Response;

import rx.Observable;

public class AdvertisementHandler {

    private RetrofitHelper retrofitHelper;
    private AdvertisementApi api;

    /**
     * The service is created from this handler's own RetrofitHelper, which then runs every
     * request.
     */
    public AdvertisementHandler() {
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(AdvertisementApi.class);
    }

    public void getHomeImageAdvertisement(String authorization, Long gradeId, RetrofitHelper.ApiListener<Advertisement> listener) {
        Observable<Response<Advertisement>> responseObservable = api.getHomeImageAdvertisement(authorization, gradeId);
        retrofitHelper.requestApi(responseObservable, listener);
    }

    public void getVideoImageAdvertisement(String authorization, Long gradeId, RetrofitHelper.ApiListener<Advertisement> listener) {
        Observable<Response<Advertisement>> responseObservable = api.getImageOverVideoAdvertisement(authorization, gradeId);
        retrofitHelper.requestApi(responseObservable, listener);
    }

}
