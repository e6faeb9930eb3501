/*
 * Fetches the featured video groups for a grade and returns the groups stored from the last fetch
 * right away. On success, the stored set is replaced, each group is numbered by position, and the
 * listener then gets the renumbered list.
 */
package ir.teltabex.app.business;

import android.content.Context;

import ir.teltabex.app.business.model.FeaturedVideoGroup;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.FeaturedVideoGroupApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public class FeaturedVideoGroupRepository extends BaseRepository<FeaturedVideoGroup, Long> {

    private FeaturedVideoGroupApi api;

    public FeaturedVideoGroupRepository(Context context, CacheHelper<FeaturedVideoGroup, Long> cacheHelper) {
        super(context, FeaturedVideoGroup.class, cacheHelper);
        api = getRetrofitHelper().getService(FeaturedVideoGroupApi.class);
    }

    /**
     * eachCollectionCount is only passed to the server.
     */
    public ArrayList<FeaturedVideoGroup> getFeaturedVideoGroups(String authorization, Long gradeId, int eachCollectionCount, final RetrofitHelper.ApiListener<ArrayList<FeaturedVideoGroup>> listener) {
        Observable<Response<ArrayList<FeaturedVideoGroup>>> responseObservable = api.getFeaturedVideoGroups(authorization, gradeId, eachCollectionCount);
        requestApi(responseObservable, new RetrofitHelper.ApiListener<ArrayList<FeaturedVideoGroup>>() {
            @Override
            public void onSuccess(ArrayList<FeaturedVideoGroup> featuredVideoGroups) {
                // Ids are list positions (0, 1, 2, ...), so each fetch reuses the same cache keys; the
                // cache is cleared first, so no group of a longer earlier fetch stays. Caching happens
                // before the listener runs.
                clearCache();
                for (int i = 0; i < featuredVideoGroups.size(); i++) {
                    featuredVideoGroups.get(i).setId((long) i);
                    cache(featuredVideoGroups.get(i));
                }
                // The listener sees the list with its position-based ids already set.
                listener.onSuccess(featuredVideoGroups);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                listener.onApiError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
        // No filter is applied, and grade is not checked, so every stored group is returned.
        return getListFromCache(null);
    }

}
