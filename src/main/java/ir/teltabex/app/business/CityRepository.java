package ir.teltabex.app.business;

import android.content.Context;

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

    public ArrayList<City> getCities(String authorization, Long provinceId, final RetrofitHelper.ApiListener<ArrayList<City>> listener) {
        Observable<Response<ArrayList<City>>> responseObservable = api.getCities(authorization, provinceId);
        // There is no filter, so the returned list holds every cached city, not only those of
        // provinceId. The listener gets just the province's list.
        return get(responseObservable, listener, null);
    }

}
