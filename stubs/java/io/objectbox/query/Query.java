// Stand-in for ObjectBox (its native engine is not served for Arm): a built query; each call reads the
// box's current objects that meet all conditions, in id order or in the order asked for.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.exception.NonUniqueResultException;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final List<Predicate<Function<Property<?>, Object>>> conditions;
    private final Comparator<Function<Property<?>, Object>> order;

    Query(Box<T> box, List<Predicate<Function<Property<?>, Object>>> conditions,
          Comparator<Function<Property<?>, Object>> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    private List<T> run(boolean remove) {
        return box.internalQuery(values -> conditions.stream().allMatch(c -> c.test(values)), order, remove);
    }

    public List<T> find() {
        return run(false);
    }

    public T findFirst() {
        List<T> found = run(false);
        return found.isEmpty() ? null : found.get(0);
    }

    public T findUnique() {
        List<T> found = run(false);
        if (found.size() > 1) {
            throw new NonUniqueResultException("Query does not have a unique result (more than one result): " + found.size());
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run(false).size();
    }

    public long remove() {
        return run(true).size();
    }
}
