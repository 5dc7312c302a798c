/*
 * Stores BasketType records in ObjectBox, finding them by an exact, case-sensitive id and writing
 * them as upserts. save holds a lock from TableLockManager, named after the class's simple name,
 * across both the lookup and the put. Saves that share that lock therefore cannot interleave
 * between finding a record and writing it.
 */
package app.basket;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeEntity;
import com.albefen.lcyg.czb.core.utils.TableLockManager;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class BasketTypeRepository {

    private final Box<BasketType> basketTypeBox;

    private BasketTypeRepository() {
        this.basketTypeBox = BoxStoreHolder.getBoxStore().boxFor(BasketType.class);
    }

    public static BasketTypeRepository getInstance() {
        return new BasketTypeRepository();
    }

    public BasketType findById(String id) {
        return findByProperty(BasketTypeEntity.id, id);
    }

    public BasketType findByProperty(Property<BasketType> property, String val) {
        return basketTypeBox.query()
                .equal(property, val, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findUnique();
    }

    public List<BasketType> findAll() {
        return basketTypeBox.getAll();
    }

    public void save(BasketType basketType) {
        try {
            TableLockManager.getLock(basketType.getClass().getSimpleName()).lock();
            BasketType existType = findById(basketType.getId());

            if (existType == null) {
                basketTypeBox.put(basketType);
            } else {
                // An existing record's inner id is copied onto the incoming object before the put,
                // so the stored entry keeps its inner id.
                basketType.setInnerId(existType.getInnerId());
                basketTypeBox.put(basketType);
            }
        } finally {
            TableLockManager.getLock(basketType.getClass().getSimpleName()).unlock();
        }
    }

    /**
     * Removes the stored instance found by id, not the passed object itself. An unknown id does
     * nothing.
     */
    public void delete(BasketType basketType) {
        BasketType existType = findById(basketType.getId());
        if (existType != null) {
            basketTypeBox.remove(existType);
        }
    }
}
