/*
 * An LRU cache of DatabaseEntity objects keyed by their id, with a budget of one sixteenth of the
 * app's memory class in bytes. sizeOf weighs each entry by the bytes of its toString text, so the
 * budget counts that text rather than heap use. A separate key list keeps first-insertion order,
 * and getAll walks it to return the entries still cached in that order.
 */
package ir.teltabex.app.business.storage.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.util.LruCache;

import ir.teltabex.app.business.model.DatabaseEntity;

import java.util.ArrayList;

public class CacheHelper<T extends DatabaseEntity<E>, E> extends LruCache<E, T> {

    /**
     * Holds no duplicates, because addToCache checks contains, a linear scan, before adding.
     */
    private ArrayList<E> keys = new ArrayList<>();

    private CacheHelper(int maxSize) {
        super(maxSize);
    }

    /**
     * With a memory class of 64, this gives 64 * 1024 * 1024 = 67108864 bytes / 16 = 4194304 as
     * the maximum total size.
     */
    public static <T extends DatabaseEntity<E>, E> CacheHelper<T, E> getNewInstance(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE));
        int memoryClass = am.getMemoryClass();
        int maxMemoryInByte = memoryClass * 1024 * 1024;
        int maxCache = maxMemoryInByte / 16;
        return new CacheHelper<>(maxCache);
    }

    @Override
    protected int sizeOf(E key, T value) {
        // Uses the platform default charset to get the bytes.
        return value.toString().getBytes().length;
    }

    public void addToCache(T object) {
        put(object.getId(), object);
        // Re-adding an id replaces the cached value but keeps its first position in keys.
        if (!keys.contains(object.getId())) {
            keys.add(object.getId());
        }
    }

    public void addToCache(ArrayList<T> objects) {
        for (T object : objects) {
            addToCache(object);
        }
    }

    public T getFromCache(E key) {
        return get(key);
    }

    public ArrayList<T> getAll() {
        ArrayList<T> allObjects = new ArrayList<>();
        // Keys are never removed on eviction or remove, so their missing entries are skipped.
        for (E key : keys) {
            T object = get(key);
            if (object != null)
                allObjects.add(object);
        }
        // Returns null, not an empty list, when no entry is left.
        if (allObjects.size() <= 0)
            allObjects = null;
        return allObjects;
    }

}
