/*
 * A thin layer over one Realm instance opened in the constructor, giving transactional saves and
 * deletes and queries that return detached copies. Each write opens and commits its own
 * transaction. Reads pass results through copyFromRealm, so the objects they return are not tied
 * to the Realm. Single rows are found by a field named "id", which must hold a String or a Long.
 * getBaseRealmQuery and get(RealmQuery) let callers build a filtered query and then receive
 * copies.
 */
package ir.teltabex.app.business.storage.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.teltabex.app.business.model.DatabaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RealmHelper {

    /**
     * A Realm instance may only be used on the thread that created it, so each helper belongs to
     * its creating thread.
     */
    private Realm realm;

    public RealmHelper(Context context) {
        // deleteRealmIfMigrationNeeded wipes all stored data when the schema changes, instead of
        // migrating it.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(context)
                .deleteRealmIfMigrationNeeded()
                .build();
        realm = Realm.getInstance(realmConfiguration);
    }

    public <T extends RealmObject & DatabaseEntity> void save(T object) {
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts the object or replaces the stored row with the same primary
        // key. The class needs a primary key for this call.
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
    }

    public <T extends RealmObject & DatabaseEntity> ArrayList<T> save(ArrayList<T> objects) {
        realm.beginTransaction();
        // Unlike the get methods, this returns the managed objects Realm produced, not detached
        // copies.
        List<T> realmModel = realm.copyToRealmOrUpdate(objects);
        realm.commitTransaction();
        return (ArrayList<T>) realmModel;
    }

    /**
     * Dispatches on the key's runtime type because equalTo has a separate overload per type. For
     * example, 5L takes the Long branch, while an Integer 5 throws. Returns null when no row
     * matches.
     */
    public <T extends RealmObject & DatabaseEntity<E>, E> T get(Class<T> tClass, E key) {
        T object = null;
        if (key instanceof String) {
            object = realm.where(tClass).equalTo("id", (String) key).findFirst();
        } else if (key instanceof Long) {
            object = realm.where(tClass).equalTo("id", (Long) key).findFirst();
        } else {
            throw new RuntimeException("the id type is not supported");
        }
        if (object != null)
            object = realm.copyFromRealm(object);
        return object;
    }

    public <T extends RealmObject & DatabaseEntity> ArrayList<T> get(Class<T> tClass) {
        // Every row of tClass as detached copies. An empty table gives an empty list.
        return (ArrayList<T>) realm.copyFromRealm(realm.where(tClass).findAll());
    }

    /**
     * Looks the row up by the id of the item passed in, so item may be a detached copy. An id with
     * no stored row removes nothing.
     */
    public <T extends RealmObject & DatabaseEntity> void remove(Class<T> tClass, T item) {
        T result;
        realm.beginTransaction();
        if (item.getId() instanceof String) {
            result = realm.where(tClass).equalTo("id", (String) item.getId()).findFirst();
        } else if (item.getId() instanceof Long) {
            result = realm.where(tClass).equalTo("id", (Long) item.getId()).findFirst();
        } else {
            throw new RuntimeException("the id type is not supported");
        }
        if (result != null)
            result.removeFromRealm();
        realm.commitTransaction();
    }

    /**
     * Deletes every row of tClass in a single transaction.
     */
    public <T extends RealmObject & DatabaseEntity> void remove(Class<T> tClass) {
        realm.beginTransaction();
        realm.clear(tClass);
        realm.commitTransaction();
    }

    public <T extends RealmObject & DatabaseEntity> ArrayList<T> get(RealmQuery<T> query) {
        return (ArrayList<T>) realm.copyFromRealm(query.findAll());
    }

    /**
     * Returns a live query bound to this Realm's thread, meant to be filtered and then passed to
     * get(RealmQuery).
     */
    public <T extends RealmObject & DatabaseEntity> RealmQuery<T> getBaseRealmQuery(Class<T> tClass) {
        return realm.where(tClass);
    }

    public <T extends RealmObject & DatabaseEntity> ArrayList<T> copyFromRealm(RealmResults<T> realmResults) {
        return (ArrayList<T>) realm.copyFromRealm(realmResults);
    }
}
