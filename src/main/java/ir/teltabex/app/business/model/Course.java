/*
 * Stores a course as a Realm object keyed by a Long id, with a name, a color string and the Long
 * id of a parent. Public accessors forward to the realmGet$/realmSet$ pair, so a Realm-managed
 * proxy can serve them from the database.
 */
package ir.teltabex.app.business.model;

import io.realm.CourseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Course
        extends RealmObject
        implements DatabaseEntity<Long>, CourseRealmProxyInterface {

    /**
     * Boxed Long, so the key is null until setId is called.
     */
    @PrimaryKey
    private Long id;

    private String name;

    private String color;

    /**
     * The parent is referenced only by id, as a nullable Long. Realm does not check that an object
     * with this id exists.
     */
    private Long parentId;

    @Override
    public void setId(Long id) {
        this.realmSet$id(id);
    }

    @Override
    public Long getId() {
        return this.realmGet$id();
    }

    public String getName() {
        return this.realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public Long getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(Long parentId) {
        realmSet$parentId(parentId);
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
    public String realmGet$color() {
        return color;
    }

    @Override
    public Long realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$parentId(Long parentId) {
        this.parentId = parentId;
    }
}
