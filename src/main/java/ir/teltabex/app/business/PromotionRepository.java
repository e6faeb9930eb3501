/*
 * Fetches promotions, and looks up a result for a promotion code, through the PromotionApi service
 * taken from the inherited RetrofitHelper. getPromotions wraps the listener so that a successful
 * response replaces the cached promotions, and it returns the cached list at once.
 * getPromotionResult only forwards each outcome and stores nothing.
 */
package ir.teltabex.app.business;

import android.content.Context;

import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.model.PromotionResult;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.PromotionApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

/**
 * The repository to interact with the Promotion data objects.
 *
 */
public class PromotionRepository extends BaseRepository<Promotion, Long> {

    private PromotionApi api;

    public PromotionRepository(Context applicationContext, CacheHelper<Promotion, Long> cacheHelper) {
        super(applicationContext, Promotion.class, cacheHelper);
        api = getRetrofitHelper().getService(PromotionApi.class);
    }

    public ArrayList<Promotion> getPromotions(String authorization, Long gradeId, final RetrofitHelper.ApiListener<ArrayList<Promotion>> listener) {
        Observable<Response<ArrayList<Promotion>>> responseObservable = api.getPromotions(authorization, gradeId);
        requestApi(responseObservable, new RetrofitHelper.ApiListener<ArrayList<Promotion>>() {
            @Override
            public void onSuccess(ArrayList<Promotion> result) {
                // The listener runs first, then the cache is cleared and refilled. Readers of the
                // cache inside the caller's onSuccess therefore see the old promotions, and
                // promotions absent from this response are dropped rather than merged.
                listener.onSuccess(result);
                clearCache();
                cache(result);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiError) {
                listener.onApiError(apiError);
            }

            @Override
            public void onError(Throwable onError) {
                listener.onError(onError);
            }
        });
        // Returned right after the request is handed to requestApi, so it holds the cache contents
        // as they are at that moment. The gradeId argument is not passed to this read.
        return getListFromCache(null);
    }

    public void getPromotionResult(String authorization, String code, final RetrofitHelper.ApiListener<PromotionResult> listener) {
        Observable<Response<PromotionResult>> responseObservable = api.getPromotionResult(authorization, code);
        // This wrapper only relays the three callbacks, so PromotionResult values are never
        // cached.
        requestApi(responseObservable, new RetrofitHelper.ApiListener<PromotionResult>() {
            @Override
            public void onSuccess(PromotionResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiError) {
                listener.onApiError(apiError);
            }

            @Override
            public void onError(Throwable onError) {
                listener.onError(onError);
            }
        });
    }
}
