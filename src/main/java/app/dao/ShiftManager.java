package app.dao;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.shift.bean.Shift;

import java.util.List;

import io.objectbox.Box;

/**
 * 班次数据：本地保存的上下班记录
 */
public class ShiftManager {

    private static ShiftManager instance;

    private final Box<Shift> box = BoxStoreHolder.getBoxStore().boxFor(Shift.class);

    private ShiftManager() {}

    public static synchronized ShiftManager getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new ShiftManager();
        }
        return instance;
    }

    public List<Shift> getAll() {
        return box.getAll();
    }

    public Shift findByInnerId(long innerId) {
        return box.get(innerId);
    }

    public void save(Shift shift) {
        box.put(shift);
    }
}
