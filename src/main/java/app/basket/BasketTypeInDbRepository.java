/*
 * Reads and writes BasketTypeInDB records in the ObjectBox store, looking them up by an exact,
 * case-sensitive string property such as id. save is an upsert keyed on that id.
 */
package app.basket;

import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDBEntity;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

public class BasketTypeInDbRepository {

    private final Box<BasketTypeInDB> basketTypeInDbBox;

    private BasketTypeInDbRepository() {
        this.basketTypeInDbBox = BoxStoreHolder.getBoxStore().boxFor(BasketTypeInDB.class);
    }

    /**
     * Builds a new repository on each call instead of sharing one. Every instance takes its box
     * from the store held by BoxStoreHolder.
     */
    public static BasketTypeInDbRepository getInstance() {
        return new BasketTypeInDbRepository();
    }

    public BasketTypeInDB findById(String id) {
        return findByProperty(BasketTypeInDBEntity.id, id);
    }

    /**
     * ObjectBox findUnique returns null when nothing matches and throws when more than one record
     * matches.
     */
    public BasketTypeInDB findByProperty(Property<BasketTypeInDB> property, String val) {
        return basketTypeInDbBox.query()
                .equal(property, val, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findUnique();
    }

    public void save(BasketTypeInDB basketType) {
        BasketTypeInDB existType = findById(basketType.getId());

        if (existType == null) {
            basketTypeInDbBox.put(basketType);
        } else {
            // When the id already exists, the object returned by BeanCopyUtils.copyFields for the
            // stored and incoming records is what gets put.
            basketType = BeanCopyUtils.copyFields(existType, basketType);
            basketTypeInDbBox.put(basketType);
        }
    }
}
