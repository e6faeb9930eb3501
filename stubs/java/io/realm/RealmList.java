// Stand-in for Realm's io.realm.RealmList (Realm 0.88 API): a plain list of model objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
