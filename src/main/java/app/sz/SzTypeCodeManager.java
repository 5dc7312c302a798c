/*
 * Gives one shared access point to the locally stored SzType records, keyed by their string id.
 * getInstance builds a new instance once the holder's store differs from the one the box was
 * opened on. upsert reuses the innerId of any record with the same id, so put overwrites it rather
 * than inserting a duplicate, doing both steps under the table lock named after the class.
 * listByDocumentType returns one document type's entries, sorted by code.
 */
package app.sz;

import app.db.BoxStoreHolder;
import com.albefen.lcyg.czb.core.utils.TableLockManager;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.sz.bean.SzTypeEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 收支类型数据管理：按字符串 id 查询、新增或覆盖、删除本地收支类型
 */
public class SzTypeCodeManager {

    private static SzTypeCodeManager instance;

    private final Box<SzType> box = BoxStoreHolder.getBoxStore().boxFor(SzType.class);

    private SzTypeCodeManager() {}

    public static synchronized SzTypeCodeManager getInstance() {
        // A new instance once the store was replaced (clearAppData closes it and the next use builds another).
        if (instance == null || instance.box.getStore() != BoxStoreHolder.getBoxStore()) {
            instance = new SzTypeCodeManager();
        }
        return instance;
    }

    public SzType findById(String id) {
        // The match is case-sensitive. The result is null when no record matches; with duplicates,
        // the first one found is returned.
        return box.query().equal(SzTypeEntityInfo.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    public SzType getById(String id) {
        return findById(id);
    }

    /**
     * 某单据类型的收支类型，按编号升序；enabledOnly 为 true 时只取已启用的
     */
    public List<SzType> listByDocumentType(String documentType, boolean enabledOnly) {
        // documentType must match exactly, including case.
        QueryBuilder<SzType> builder = box.query().equal(SzTypeEntityInfo.documentType, documentType, QueryBuilder.StringOrder.CASE_SENSITIVE);
        if (enabledOnly) {
            // This condition is added to the documentType match, so disabled entries drop out.
            builder.equal(SzTypeEntityInfo.enableFlag, true);
        }
        // Sorted ascending by szTypeCode; find returns an empty list when nothing matches.
        return builder.order(SzTypeEntityInfo.szTypeCode).build().find();
    }

    /**
     * 按 id 新增或覆盖：已有同 id 的记录时沿用它的 innerId
     */
    public void upsert(SzType szType) {
        try {
            TableLockManager.getLock(szType.getClass().getSimpleName()).lock();
            SzType record = findById(szType.getId());
            if (record != null) {
                // With innerId left at 0, ObjectBox would insert a new object instead of updating
                // the stored one.
                szType.setInnerId(record.getInnerId());
            }
            box.put(szType);
        } finally {
            TableLockManager.getLock(szType.getClass().getSimpleName()).unlock();
        }
    }

    public void save(SzType szType) {
        upsert(szType);
    }

    public void remove(SzType szType) {
        // The stored record is removed by its own innerId; an unknown id removes nothing.
        SzType record = findById(szType.getId());
        if (record != null) {
            box.remove(record);
        }
    }
}
