/*
 * Loads grade categories through a cache-backed repository. getGradesCategory starts a request
 * through the inherited requestApi and wraps the caller's listener so that a successful result
 * also replaces the cache. It then returns whatever the cache holds at call time.
 */
package ir.teltabex.app.business;

import android.content.Context;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.GradeApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public class GradeRepository extends BaseRepository<Grade, Long> {
    private GradeApi api;

    public GradeRepository(Context applicationContext, CacheHelper<Grade, Long> cacheHelper) {
        super(applicationContext, Grade.class, cacheHelper);
        api = getRetrofitHelper().getService(GradeApi.class);
    }

    public ArrayList<Grade> getGradesCategory(boolean includesCourse, final RetrofitHelper.ApiListener<ArrayList<Grade>> listener) {
        Observable<Response<ArrayList<Grade>>> responseObservable = api.getCategories(includesCourse);
        requestApi(responseObservable, new RetrofitHelper.ApiListener<ArrayList<Grade>>() {
            @Override
            public void onSuccess(ArrayList<Grade> result) {
                // The caller is told first and the cache is replaced afterwards, so cache reads
                // made inside the caller's onSuccess still see the previous grades. Clearing
                // before caching keeps grades that are missing from the new result from lingering.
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
        return getListFromCache(null);
    }
}
