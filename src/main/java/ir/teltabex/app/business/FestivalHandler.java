/*
 * Wraps the festival endpoints of the backend. One RetrofitHelper, created in the constructor,
 * supplies the FestivalApi service and also runs each request. Every method builds the observable
 * for one call and passes it, with the caller's listener, to requestApi.
 */
package ir.teltabex.app.business;

import ir.teltabex.app.business.model.FestivalResult;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.FestivalApi;

import retrofit2.Response;

import rx.Observable;

/**
 * The handler to interact with the backend API regarding
 * the festival.
 *
 */
public class FestivalHandler {

    private RetrofitHelper retrofitHelper;

    private FestivalApi api;

    public FestivalHandler() {
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(FestivalApi.class);
    }

    public void isFestival(String authorization, RetrofitHelper.ApiListener<Boolean> listener) {
        Observable<Response<Boolean>> responseObservable = api.isFestival(authorization);
        retrofitHelper.requestApi(responseObservable, listener);
    }

    public void getFestivalResult(String authorization, RetrofitHelper.ApiListener<FestivalResult> listener) {
        Observable<Response<FestivalResult>> responseObservable = api.getFestivalResult(authorization);
        retrofitHelper.requestApi(responseObservable, listener);
    }

    /**
     * gradeId, offset and limit go to the API unchanged. This handler does no paging of its own,
     * so the caller has to supply the offset for each page of the Pagination result.
     */
    public void getFestivalVideos(String authorization, long gradeId, long offset, long limit,
                                  RetrofitHelper.ApiListener<Pagination<Video>> listener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.getFestivalVideos(authorization, gradeId, offset, limit);
        retrofitHelper.requestApi(responseObservable, listener);
    }
}
