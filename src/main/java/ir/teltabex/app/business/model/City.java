/*
 * Holds a city row for Realm, with field access routed through the realmGet$ and realmSet$
 * accessors. Its Parcelable form carries only the id and the name. The Parcel constructor and
 * writeToParcel must keep the same field order. provinceId is not written, so a City read from a
 * Parcel has a null provinceId.
 */
package ir.teltabex.app.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.CityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A city stored in Realm that can also travel in a Parcel (id and name).
 */
public class City
        extends RealmObject
        implements DatabaseEntity<Long>, Parcelable, CityRealmProxyInterface {

    /**
     * As Realm's primary key, the id is unique among stored cities.
     */
    @PrimaryKey
    private Long id;

    private String name;

    private Long provinceId;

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

    public Long getProvinceId() {
        return realmGet$provinceId();
    }

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public City() {

    }

    /**
     * Reads id and name in the order writeToParcel writes them.
     */
    protected City(Parcel in) {
        // The fields are set directly rather than through the accessors, since the object is new
        // and not yet held by Realm.
        id = in.readLong();
        name = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is unboxed for writeLong, so it has to be set before the city is parcelled.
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
    public Long realmGet$provinceId() {
        return this.provinceId;
    }

    @Override
    public void realmSet$provinceId(Long provinceId) {
        this.provinceId = provinceId;
    }
}
