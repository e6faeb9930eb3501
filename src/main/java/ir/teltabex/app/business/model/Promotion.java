/*
 * Stores a promotion in Realm under a Long id, with a title and a term string. Two promotions are
 * equal when all three values match.
 */
package ir.teltabex.app.business.model;

import io.realm.PromotionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Promotion
        extends RealmObject
        implements DatabaseEntity<Long>, PromotionRealmProxyInterface {

    @PrimaryKey
    private Long id;

    private String title;

    private String term;

    @Override
    public void setId(Long id) {
        realmSet$id(id);
    }

    @Override
    public Long getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getTerm() {
        return realmGet$term();
    }

    public void setTerm(String term) {
        realmSet$term(term);
    }

    /**
     * Returns true for another Promotion only when id, title and term are each equal by equals. A
     * null argument gives false, and any object that is not a Promotion is passed to the inherited
     * equals. Example: two Promotions with id 5 and the same title but different terms give false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj instanceof Promotion) {
                Promotion promotion = (Promotion) obj;
                // Reads through the getters, so a managed proxy compares its stored values.
                if (getId().equals(promotion.getId()) &&
                        getTitle().equals(promotion.getTitle()) &&
                        getTerm().equals(promotion.getTerm())) {
                    result = true;
                }
            } else {
                result = super.equals(obj);
            }
        }
        return result;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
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
    public String realmGet$term() {
        return term;
    }

    @Override
    public void realmSet$term(String term) {
        this.term = term;
    }
}
