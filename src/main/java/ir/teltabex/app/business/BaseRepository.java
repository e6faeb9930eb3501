/*
 * Base for repositories that fetch entities over the network and keep them in two stores, an
 * in-memory CacheHelper and Realm. A get call starts the request and returns whatever is stored
 * right away. When the response arrives, the listener is called first and the result is then
 * written to both stores. Reads try memory first and fall back to Realm. A Filter gives the same
 * condition in two forms, one for each store.
 */
package ir.teltabex.app.business;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.RealmQuery;

import ir.teltabex.app.business.model.DatabaseEntity;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;
import ir.teltabex.app.business.storage.database.RealmHelper;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public abstract class BaseRepository<T extends RealmObject & DatabaseEntity<E>, E> {

    /**
     * Memory layer; read before Realm and written alongside it in cache.
     */
    private CacheHelper<T, E> tCacheHelper;
    private RealmHelper realmHelper;
    private RetrofitHelper retrofitHelper;
    private Class<T> tClazz;

    /**
     * A null tCacheHelper is replaced by a new instance from CacheHelper.getNewInstance.
     */
    BaseRepository(Context context, Class<T> tClazz, CacheHelper<T, E> tCacheHelper) {
        realmHelper = new RealmHelper(context);
        retrofitHelper = new RetrofitHelper();
        this.tClazz = tClazz;
        if (tCacheHelper != null)
            this.tCacheHelper = tCacheHelper;
        else
            this.tCacheHelper = CacheHelper.getNewInstance(context);
    }


    /**
     * Returns the stored value for id at once, possibly null if neither store has it. The fresh
     * value reaches apiListener later and is cached only after apiListener.onSuccess returns.
     */
    protected T get(E id, Observable<Response<T>> responseObservable, final RetrofitHelper.ApiListener<T> apiListener) {
        requestApi(responseObservable, new RetrofitHelper.ApiListener<T>() {
            @Override
            public void onSuccess(T t) {
                apiListener.onSuccess(t);
                cache(t);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                apiListener.onApiError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                apiListener.onError(throwable);
            }
        });
        return getFromCache(id);
    }

    /**
     * A null filter returns every stored item of this type.
     */
    protected ArrayList<T> get(Observable<Response<ArrayList<T>>> responseObservable, final RetrofitHelper.ApiListener<ArrayList<T>> apiListener, @Nullable final Filter<T, E> filter) {
        requestApi(responseObservable, new RetrofitHelper.ApiListener<ArrayList<T>>() {
            @Override
            public void onSuccess(ArrayList<T> ts) {
                apiListener.onSuccess(ts);
                cache(ts);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                apiListener.onApiError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                apiListener.onError(throwable);
            }
        });
        return getListFromCache(filter);
    }

    <G> void requestApi(Observable<Response<G>> responseObservable, RetrofitHelper.ApiListener<G> apiListener) {
        retrofitHelper.requestApi(responseObservable, apiListener);
    }

    /**
     * An item found in memory hides any Realm copy with the same id.
     */
    private T getFromCache(@NonNull E id) {
        T t = tCacheHelper.get(id);
        if (t == null)
            t = realmHelper.get(tClazz, id);
        return t;
    }

    /**
     * Memory answers when it holds matching items, and Realm is read otherwise. For example, if
     * memory holds comments for video A only, a filter for video B reads them from Realm.
     */
    ArrayList<T> getListFromCache(@Nullable Filter<T, E> filter) {

        ArrayList<T> ts = tCacheHelper.getAll();
        if (!Validator.isNullOrEmpty(ts)) {
            if (filter != null) {
                ArrayList<T> filteredTs = new ArrayList<>();
                for (T t : ts)
                    if (filter.where(t))
                        filteredTs.add(t);

                ts = filteredTs;
            }
        }
        // Covers both an empty memory store and a filter that matched nothing in it.
        if (Validator.isNullOrEmpty(ts)) {
            ts = new ArrayList<>();
            if (filter != null)
                ts = realmHelper.get(filter.where(realmHelper.getBaseRealmQuery(tClazz)));
            else
                ts.addAll(realmHelper.get(tClazz));
        }
        return ts;
    }

    /**
     * A null result is not stored.
     */
    protected void cache(T t) {
        if (t != null) {
            tCacheHelper.addToCache(t);
            realmHelper.save(t);
        }
    }

    protected void cache(ArrayList<T> ts) {
        tCacheHelper.addToCache(ts);
        realmHelper.save(ts);
    }

    /**
     * Removes each memory entry by id, then deletes all Realm objects of this type.
     */
    void clearCache() {
        if (!Validator.isNullOrEmpty(tCacheHelper.getAll()))
            for (T t : tCacheHelper.getAll())
                tCacheHelper.remove(t.getId());
        realmHelper.remove(tClazz);
    }

    public RetrofitHelper getRetrofitHelper() {
        return retrofitHelper;
    }

    /**
     * Both methods must select the same items, because getListFromCache applies the object form to
     * memory and the query form to Realm.
     */
    interface Filter<T extends RealmObject & DatabaseEntity<E>, E> {
        RealmQuery<T> where(RealmQuery<T> realmQuery);

        boolean where(T t);
    }

}
