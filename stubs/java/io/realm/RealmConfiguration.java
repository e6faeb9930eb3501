// Stand-in for Realm's io.realm.RealmConfiguration (Realm 0.88 API): names the Realm whose
// in-memory store Realm.getInstance opens. Like Realm's file, the store belongs to the app's files
// folder, so a fresh install (a new files folder) starts empty.
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public static class Builder {

        private final String name;

        public Builder(Context context) {
            name = context.getFilesDir() + "/default.realm";
        }

        /**
         * The stand-in has no schema versions, so there is never a migration to skip.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
