/*
 * A province entity that Realm stores and Android passes between components as a Parcelable. The
 * public accessors go through the realmGet$/realmSet$ proxy-interface methods, which here just
 * read and write the fields. writeToParcel writes id and then name, and the Parcel constructor
 * must read them in that same order.
 */
package ir.teltabex.app.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.ProvinceRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A province stored in Realm that can also travel in a Parcel. Only id and name are parcelled,
 * not cities.
 */
public class Province
        extends RealmObject
        implements DatabaseEntity<Long>, Parcelable, ProvinceRealmProxyInterface {

    /**
     * Realm keeps id unique among stored provinces.
     */
    @PrimaryKey
    private Long id;

    private String name;

    /**
     * Stays null on a Province rebuilt from a Parcel, since cities are not written to it.
     */
    private RealmList<City> cities;

    @Override
    public void setId(Long id) {
        realmSet$id(id);
    }

    @Override
    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Province() {

    }

    /**
     * Reads id and name in the order writeToParcel writes them.
     */
    protected Province(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    /**
     * Android uses this to rebuild provinces from a Parcel, through the protected constructor.
     */
    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

    /**
     * The parcel holds no file descriptors, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id must be set first: writeLong unboxes it, so a null id throws a NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$name());
    }

    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public RealmList<City> realmGet$cities() {
        return cities;
    }

    @Override
    public void realmSet$cities(RealmList<City> cities) {
        this.cities = cities;
    }
}
