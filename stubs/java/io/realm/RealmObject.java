// Stand-in for Realm's io.realm.RealmObject (Realm 0.88 API): base class of stored models. It has
// no instance fields; the stored ("managed") objects are the ones held by Realm's in-memory store.
package io.realm;

public abstract class RealmObject {

    /**
     * Deletes this managed object from its Realm; links to it from other objects are cleared.
     * Must run inside a write transaction.
     */
    public void removeFromRealm() {
        Realm.remove(this);
    }
}
