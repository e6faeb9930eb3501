/*
 * Provides provinces by building the ProvinceApi call and delegating to the inherited
 * three-argument get, whose return value goes straight back to the caller. The caller's listener
 * is passed through without being wrapped.
 */
package ir.teltabex.app.business;

import android.content.Context;

import ir.teltabex.app.business.model.Province;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.ProvinceApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

/**
 * The repository to interact with the province data objects.
 *
 */
public class ProvinceRepository extends BaseRepository<Province, Long> {

    private ProvinceApi api;

    public ProvinceRepository(Context applicationContext, CacheHelper<Province, Long> cacheHelper) {
        super(applicationContext, Province.class, cacheHelper);
        api = getRetrofitHelper().getService(ProvinceApi.class);
    }

    public ArrayList<Province> getProvinces(String authorization, RetrofitHelper.ApiListener<ArrayList<Province>> listener) {
        Observable<Response<ArrayList<Province>>> responseObservable = api.getProvinces(authorization);
        // The third argument is null here, whereas VideoRepository.get passes a video id in its
        // delegated get call.
        return get(responseObservable, listener, null);
    }
}
