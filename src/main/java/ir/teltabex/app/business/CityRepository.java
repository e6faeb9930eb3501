/*
 * Loads the cities of a province. The filter matches on provinceId, and get returns the stored
 * list while the request runs.
 */
package ir.teltabex.app.business;

import android.content.Context;

import io.realm.RealmQuery;

import ir.teltabex.app.business.model.City;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.CityApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public class CityRepository extends BaseRepository<City, Long> {

    private CityApi api;

    public CityRepository(Context context, CacheHelper<City, Long> tCacheHelper) {
        super(context, City.class, tCacheHelper);
        api = getRetrofitHelper().getService(CityApi.class);
    }

    public ArrayList<City> getCities(String authorization, final Long provinceId, final RetrofitHelper.ApiListener<ArrayList<City>> listener) {
        Observable<Response<ArrayList<City>>> responseObservable = api.getCities(authorization, provinceId);
        // A city belongs to a province through provinceId, and both forms must agree.
        Filter<City, Long> filter = new Filter<City, Long>() {
            @Override
            public boolean where(City city) {
                // provinceId must not be null, or this comparison throws.
                return provinceId.equals(city.getProvinceId());
            }

            @Override
            public RealmQuery<City> where(RealmQuery<City> realmQuery) {
                // The field name must match the City property that holds the province id.
                return realmQuery.equalTo("provinceId", provinceId);
            }
        };
        // Returns the cached cities of provinceId. The listener gets the fresh list.
        return get(responseObservable, listener, filter);
    }

}
