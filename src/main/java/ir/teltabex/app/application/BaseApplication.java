/*
 * Sets up the app's default font at start and keeps one shared CacheHelper per entity class,
 * created on first request and reused by every later caller for that class.
 */
package ir.teltabex.app.application;

import android.app.Application;
import android.content.Context;

import io.realm.RealmObject;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.DatabaseEntity;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BaseApplication extends Application {

    private static HashMap<Class<? extends RealmObject>, CacheHelper<? extends RealmObject, Object>> globalCacheHelpers;

    @Override
    public void onCreate() {
        super.onCreate();

        initCalligraphy();

        // The map only exists after onCreate, so getCacheHelperInstant must not be called before
        // it.
        globalCacheHelpers = new HashMap<>();
    }

    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    @SuppressWarnings("unchecked")
    public static <T extends RealmObject & DatabaseEntity<E>, E> CacheHelper<T, E> getCacheHelperInstant(Context context, Class<T> entityClass) {
        CacheHelper cacheHelper = globalCacheHelpers.get(entityClass);
        if (cacheHelper == null) {
            // Built from the application context, so the stored helper gets the application
            // context rather than the caller's context.
            cacheHelper = CacheHelper.getNewInstance(context.getApplicationContext());
            globalCacheHelpers.put(entityClass, cacheHelper);
        }

        return cacheHelper;
    }
}
