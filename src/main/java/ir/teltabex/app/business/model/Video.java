/*
 * Stores one video in Realm under a string id. It holds a short id, title, visit count, an owning
 * User link, a group name and position in that group, a description, a creation time as a long, a
 * Persian relative date string and a festival flag. It also keeps RealmLists of related Grades and
 * Courses. The attributes and isAddedToWishList fields are marked @Ignore, so they live only on
 * the in-memory object and come back null or false after a reload from Realm. Persisted values go
 * through the realmGet$/realmSet$ accessors that a managed proxy overrides, while ignored ones use
 * the fields directly.
 */
package ir.teltabex.app.business.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.VideoRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class Video
        extends RealmObject
        implements DatabaseEntity<String>, VideoRealmProxyInterface {

    /**
     * Not persisted by Realm, so a Video loaded from the database has this list null until
     * setAttributes is called.
     */
    @Ignore
    private ArrayList<String> attributes;

    /**
     * Realm keeps this key unique among stored videos. Comment.videoId refers to a video by this
     * value as a plain string.
     */
    @PrimaryKey
    private String id;

    /**
     * Stored separately from id; nothing here derives one from the other.
     */
    private String shortId;

    private String title;

    /**
     * Plain int kept as set; nothing in this class increments it.
     */
    private int visitCount;

    private User owner;

    private String groupName;

    /**
     * Stored as given and not checked against other videos that share the same groupName.
     */
    private int orderInGroup;

    private String description;

    /**
     * Creation time as a raw long; no unit conversion happens in this class.
     */
    private long createDateTimeTicks;

    /**
     * Stored text kept independently of createDateTimeTicks, so setting one does not update the
     * other.
     */
    private String persianRelativeDateString;

    /**
     * The Grade and Course lists hold Realm links, so a managed Video shares those objects with
     * the rest of the database.
     */
    private RealmList<Grade> grades;

    private RealmList<Course> courses;

    /**
     * In-memory flag only, so a Video read from Realm starts with it false.
     */
    @Ignore
    private boolean isAddedToWishList;

    /**
     * Persisted, unlike isAddedToWishList.
     */
    private boolean isFestival;

    @Override
    public void setId(String id) {
        this.realmSet$id(id);
    }

    @Override
    public String getId() {
        return realmGet$id();
    }

    public String getShortId() {
        return realmGet$shortId();
    }

    public void setShortId(String shortId) {
        realmSet$shortId(shortId);
    }

    public String getTitle() {
        return this.realmGet$title();
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    public int getVisitCount() {
        return this.realmGet$visitCount();
    }

    public void setVisitCount(int visitCount) {
        this.realmSet$visitCount(visitCount);
    }

    public User getOwner() {
        return this.realmGet$owner();
    }

    public void setOwner(User owner) {
        this.realmSet$owner(owner);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    public int getOrderInGroup() {
        return realmGet$orderInGroup();
    }

    public void setOrderInGroup(int orderInGroup) {
        realmSet$orderInGroup(orderInGroup);
    }

    public String getDescription() {
        return this.realmGet$description();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public long getCreateDateTimeTicks() {
        return realmGet$createDateTimeTicks();
    }

    public void setCreateDateTimeTicks(long createDateTimeTicks) {
        realmSet$createDateTimeTicks(createDateTimeTicks);
    }

    public String getPersianRelativeDateString() {
        return realmGet$persianRelativeDateString();
    }

    public void setPersianRelativeDateString(String persianRelativeDateString) {
        realmSet$persianRelativeDateString(persianRelativeDateString);
    }

    public RealmList<Grade> getGrades() {
        return this.realmGet$grades();
    }

    public void setGrades(RealmList<Grade> grades) {
        this.realmSet$grades(grades);
    }

    public RealmList<Course> getCourses() {
        return this.realmGet$courses();
    }

    public void setCourses(RealmList<Course> courses) {
        this.realmSet$courses(courses);
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up on this object.
     */
    public ArrayList<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<String> attributes) {
        this.attributes = attributes;
    }

    public boolean isAddedToWishList() {
        return isAddedToWishList;
    }

    public void setAddedToWishList(boolean addedToWishList) {
        isAddedToWishList = addedToWishList;
    }

    public boolean isFestival() {
        return realmGet$isFestival();
    }

    public void setFestival(boolean festival) {
        realmSet$isFestival(festival);
    }

    /**
     * Accessor pair for the ignored attributes field, working on the same field as getAttributes
     * and setAttributes.
     */
    public ArrayList realmGet$attributes() {
        return this.attributes;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$shortId() {
        return shortId;
    }

    @Override
    public void realmSet$shortId(String shortId) {
        this.shortId = shortId;
    }

    @Override
    public int realmGet$visitCount() {
        return visitCount;
    }

    @Override
    public void realmSet$visitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public int realmGet$orderInGroup() {
        return orderInGroup;
    }

    @Override
    public void realmSet$orderInGroup(int orderInGroup) {
        this.orderInGroup = orderInGroup;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    /**
     * Accessor pair for the ignored wish-list flag, sharing its field with isAddedToWishList and
     * setAddedToWishList.
     */
    public boolean realmGet$isAddedToWishList() {
        return this.isAddedToWishList;
    }

    public void realmSet$isAddedToWishList(boolean isAddedToWishList) {
        this.isAddedToWishList = isAddedToWishList;
    }

    @Override
    public User realmGet$owner() {
        return owner;
    }

    @Override
    public void realmSet$owner(User owner) {
        this.owner = owner;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Raw RealmList; getGrades and getCourses return these lists as typed lists by unchecked
     * conversion.
     */
    @Override
    public RealmList realmGet$grades() {
        return grades;
    }

    @Override
    public void realmSet$grades(RealmList grades) {
        this.grades = grades;
    }

    @Override
    public RealmList realmGet$courses() {
        return courses;
    }

    @Override
    public void realmSet$courses(RealmList courses) {
        this.courses = courses;
    }

    @Override
    public long realmGet$createDateTimeTicks() {
        return createDateTimeTicks;
    }

    @Override
    public void realmSet$createDateTimeTicks(long createDateTimeTicks) {
        this.createDateTimeTicks = createDateTimeTicks;
    }

    @Override
    public String realmGet$persianRelativeDateString() {
        return persianRelativeDateString;
    }

    @Override
    public void realmSet$persianRelativeDateString(String persianRelativeDateString) {
        this.persianRelativeDateString = persianRelativeDateString;
    }

    @Override
    public boolean realmGet$isFestival() {
        return isFestival;
    }

    @Override
    public void realmSet$isFestival(boolean festival) {
        isFestival = festival;
    }

    public void realmSet$attributes(ArrayList attributes) {
        this.attributes = attributes;
    }
}
