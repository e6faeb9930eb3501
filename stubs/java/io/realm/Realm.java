// Stand-in for Realm's io.realm.Realm (Realm 0.88 API): an in-memory object store, one per
// RealmConfiguration name, that lives as long as the process. Objects are stored as "managed"
// copies keyed by their @PrimaryKey field; nested RealmObjects and RealmLists are stored by their
// own keys; @Ignore fields are not stored. Fields are read and written by reflection.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm {

    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Each call returns a new Realm over the shared store, usable from any thread; Realm itself
     * keeps one instance per thread and throws when an instance or its objects are used from
     * another thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getName(), store);
            }
            return new Realm(store);
        }
    }

    /**
     * Waits while another thread writes; nested transactions on one thread are not allowed.
     */
    public void beginTransaction() {
        synchronized (store) {
            if (store.writer == Thread.currentThread())
                throw new IllegalStateException("Nested transactions are not allowed");
            while (store.writer != null) {
                try {
                    store.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            store.writer = Thread.currentThread();
        }
    }

    public void commitTransaction() {
        synchronized (store) {
            store.checkInTransaction();
            store.writer = null;
            store.notifyAll();
        }
    }

    /**
     * Stores object, replacing the stored object with the same primary key, and returns the
     * managed object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Realm throws IllegalArgumentException for a null object or a class with no @PrimaryKey;
        // this method returns null or adds a fresh row instead, and null values in @Required
        // fields go unchecked here, where Realm throws.
        synchronized (store) {
            store.checkInTransaction();
            return (E) store.toManaged(object, new IdentityHashMap<RealmObject, RealmObject>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        synchronized (store) {
            store.checkInTransaction();
            Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
            ArrayList<E> managed = new ArrayList<>();
            for (E object : objects)
                managed.add((E) store.toManaged(object, done));
            return managed;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Returns a detached deep copy: later changes to it are not stored.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        synchronized (store) {
            return (E) detach(object, new IdentityHashMap<RealmObject, RealmObject>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        synchronized (store) {
            Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
            ArrayList<E> copies = new ArrayList<>();
            for (E object : objects)
                copies.add((E) detach(object, done));
            return copies;
        }
    }

    /**
     * Deletes every stored object of clazz; links to them from other objects are cleared.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        synchronized (store) {
            store.checkInTransaction();
            Map<Object, RealmObject> table = store.table(clazz);
            Set<RealmObject> removed = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
            removed.addAll(table.values());
            table.clear();
            store.unlink(removed);
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> find(RealmQuery<E> query) {
        synchronized (store) {
            List<E> found = new ArrayList<>();
            for (RealmObject object : store.table(query.getQueryClass()).values())
                if (query.matches(object))
                    found.add((E) object);
            return found;
        }
    }

    static void remove(RealmObject object) {
        List<Store> stores;
        synchronized (STORES) {
            stores = new ArrayList<>(STORES.values());
        }
        for (Store store : stores) {
            synchronized (store) {
                Iterator<RealmObject> iterator = store.table(object.getClass()).values().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == object) {
                        store.checkInTransaction();
                        iterator.remove();
                        Set<RealmObject> removed = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
                        removed.add(object);
                        store.unlink(removed);
                        return;
                    }
                }
            }
        }
        throw new IllegalStateException("Only objects stored in a Realm can be removed");
    }

    /**
     * The stored fields of clazz: instance fields that are not @Ignore.
     */
    static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class))
                    continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object detach(Object value, Map<RealmObject, RealmObject> done) {
        if (value instanceof RealmObject) {
            RealmObject copy = done.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                done.put((RealmObject) value, copy);
                for (Field field : storedFields(value.getClass()))
                    write(field, copy, detach(read(field, value), done));
            }
            return copy;
        } else if (value instanceof RealmList) {
            RealmList<RealmObject> copies = new RealmList<>();
            for (Object element : (RealmList<?>) value)
                copies.add((RealmObject) detach(element, done));
            return copies;
        }
        return value;
    }

    private static class Store {

        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
        private Thread writer;

        private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz, table);
            }
            return table;
        }

        private void checkInTransaction() {
            if (writer != Thread.currentThread())
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }

        /**
         * Finds or creates the managed object with object's primary key and copies the stored
         * fields onto it. A class without a primary key gets a new row each time.
         */
        private RealmObject toManaged(RealmObject object, Map<RealmObject, RealmObject> done) {
            if (object == null)
                return null;
            RealmObject managed = done.get(object);
            if (managed != null)
                return managed;
            LinkedHashMap<Object, RealmObject> table = table(object.getClass());
            Object key = new Object();
            List<Field> fields = storedFields(object.getClass());
            for (Field field : fields)
                if (field.isAnnotationPresent(PrimaryKey.class))
                    key = read(field, object);
            managed = table.get(key);
            if (managed == null) {
                managed = newInstance(object.getClass());
                table.put(key, managed);
            }
            done.put(object, managed);
            for (Field field : fields)
                write(field, managed, toManagedValue(read(field, object), done));
            // The managed object is a plain instance, so setting its fields outside a transaction
            // changes the stored data with no error, where Realm throws IllegalStateException.
            return managed;
        }

        private Object toManagedValue(Object value, Map<RealmObject, RealmObject> done) {
            if (value instanceof RealmObject) {
                return toManaged((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> managed = new RealmList<>();
                for (Object element : (RealmList<?>) value)
                    managed.add(toManaged((RealmObject) element, done));
                return managed;
            }
            return value;
        }

        /**
         * Clears links to removed objects: such fields become null and lists drop them.
         */
        private void unlink(Set<RealmObject> removed) {
            for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
                for (RealmObject object : table.values()) {
                    for (Field field : storedFields(object.getClass())) {
                        Object value = read(field, object);
                        if (value instanceof RealmObject && removed.contains(value)) {
                            write(field, object, null);
                        } else if (value instanceof RealmList) {
                            Iterator<?> iterator = ((RealmList<?>) value).iterator();
                            while (iterator.hasNext())
                                if (removed.contains(iterator.next()))
                                    iterator.remove();
                        }
                    }
                }
            }
        }
    }
}
