// Stand-in for Realm's io.realm.RealmQuery (Realm 0.88 API): equality conditions over the stored
// objects of one class, read from the fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, value);
    }

    /**
     * Returns the first matching object in insertion order, or null if none matches.
     */
    public E findFirst() {
        List<E> found = realm.find(this);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        // Realm's own results on a looper thread follow later writes; this list stays as found.
        return new RealmResults<>(realm.find(this));
    }

    Class<E> getQueryClass() {
        return clazz;
    }

    boolean matches(RealmObject object) {
        for (int i = 0; i < fields.size(); i++) {
            Object fieldValue = Realm.read(fields.get(i), object);
            Object value = values.get(i);
            if (fieldValue instanceof Number && value instanceof Number) {
                if (((Number) fieldValue).longValue() != ((Number) value).longValue())
                    return false;
            } else if (fieldValue == null ? value != null : !fieldValue.equals(value)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        // Field types are not checked against the value; Realm throws IllegalArgumentException on
        // a mismatch.
        for (Field field : Realm.storedFields(clazz)) {
            if (field.getName().equals(fieldName)) {
                fields.add(field);
                values.add(value);
                return this;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }
}
