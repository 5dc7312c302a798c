// Stand-in for ObjectBox (its native engine is not served for Arm): a store for one database folder.
// Its rows live in a static map keyed by the folder, so they last as long as the folder would on a
// device: a store closed and built again in the same process sees them; removeAllObjects() and
// deleteAllFiles() wipe them, and so does a folder that has gone. One lock per folder serialises access.
package io.objectbox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore {
    private static final Map<String, Data> DATA = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();

    /** The rows of one database folder, per entity name. */
    static final class Data {
        final ReentrantLock lock = new ReentrantLock();
        final Map<String, Table> tables = new HashMap<>();
    }

    /** One entity's rows, id to (property id to value), and the last id handed out. */
    static final class Table {
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;
    }

    private final File directory;
    private final String path;
    private final Data data;
    private final Map<String, Map<Integer, Integer>> propertyFlags = new HashMap<>();
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder, File directory) {
        this.directory = directory;
        this.path = directory.getAbsolutePath();
        for (String line : new String(builder.model, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split("\t");
            if (f.length == 3) {
                propertyFlags.computeIfAbsent(f[0], k -> new HashMap<>())
                        .put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
            }
        }
        for (EntityInfo<?> info : builder.entities) {
            infos.put(info.getEntityClass(), info);
        }
        synchronized (DATA) {
            if (OPEN.contains(path)) {
                throw new IllegalStateException("Another BoxStore is still open for this directory: " + path);
            }
            if (!directory.isDirectory()) {
                DATA.remove(path);
                if (!directory.mkdirs()) {
                    throw new IllegalStateException("Could not create directory: " + path);
                }
            }
            data = DATA.computeIfAbsent(path, k -> new Data());
            OPEN.add(path);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void close() {
        synchronized (DATA) {
            if (!closed) {
                closed = true;
                OPEN.remove(path);
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** Removes every object of every entity; the store stays open. */
    public void removeAllObjects() {
        lock();
        try {
            data.tables.clear();
        } finally {
            unlock();
        }
    }

    /** Deletes the database folder and its data; the store must be closed first. */
    public boolean deleteAllFiles() {
        if (!closed) {
            throw new IllegalStateException("Store must be closed");
        }
        synchronized (DATA) {
            if (OPEN.contains(path)) {
                throw new IllegalStateException("Cannot delete files: store is still open: " + path);
            }
            DATA.remove(path);
            return delete(directory);
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }

    void lock() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        data.lock.lock();
    }

    void unlock() {
        data.lock.unlock();
    }

    Table table(String entityName) {
        return data.tables.computeIfAbsent(entityName, k -> new Table());
    }

    int propertyFlags(String entityName, int propertyId) {
        Map<Integer, Integer> flags = propertyFlags.get(entityName);
        Integer f = flags != null ? flags.get(propertyId) : null;
        return f != null ? f : 0;
    }
}
