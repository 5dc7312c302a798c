// Stand-in for ObjectBox (its native engine is not served for Arm): builds a query from conditions on the
// stored values. Conditions are ANDed; or()/and() combine the last condition with the next one, as in
// ObjectBox. Strings compare case-sensitively or ignoring ASCII case as the StringOrder says; ordering
// ignores ASCII case unless CASE_SENSITIVE is given, and puts null values first unless NULLS_LAST.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int NULLS_LAST = 8;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private static final int OR = 1;
    private static final int AND = 2;

    private final Box<T> box;
    private final List<Predicate<Function<Property<?>, Object>>> conditions = new ArrayList<>();
    private Comparator<Function<Property<?>, Object>> order;
    private int combineNext;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        boolean sensitive = order == StringOrder.CASE_SENSITIVE;
        return add(property, v -> v instanceof String && value != null
                && (sensitive ? v.equals(value) : lower((String) v).equals(lower(value))));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        boolean sensitive = order == StringOrder.CASE_SENSITIVE;
        return add(property, v -> v instanceof String && value != null
                && (sensitive ? ((String) v).contains(value) : lower((String) v).contains(lower(value))));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, v -> v instanceof Number && ((Number) v).longValue() == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> between(Property<T> property, Date value1, Date value2) {
        long from = value1.getTime();
        long to = value2.getTime();
        return add(property, v -> v instanceof Number && ((Number) v).longValue() >= from
                && ((Number) v).longValue() <= to);
    }

    public QueryBuilder<T> or() {
        return combine(OR);
    }

    public QueryBuilder<T> and() {
        return combine(AND);
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        if (combineNext != 0) {
            throw new IllegalStateException("An operator is pending. Use operators like and() and or() only between two conditions.");
        }
        Comparator<Function<Property<?>, Object>> next = (a, b) -> compare(a.apply(property), b.apply(property), flags);
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public Query<T> build() {
        if (combineNext != 0) {
            throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        }
        return new Query<>(box, new ArrayList<>(conditions), order);
    }

    private QueryBuilder<T> add(Property<T> property, Predicate<Object> test) {
        Predicate<Function<Property<?>, Object>> condition = values -> test.test(values.apply(property));
        if (combineNext != 0) {
            Predicate<Function<Property<?>, Object>> last = conditions.remove(conditions.size() - 1);
            condition = combineNext == OR ? last.or(condition) : last.and(condition);
            combineNext = 0;
        }
        conditions.add(condition);
        return this;
    }

    private QueryBuilder<T> combine(int operator) {
        if (conditions.isEmpty()) {
            throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        }
        if (combineNext != 0) {
            throw new IllegalStateException("Another operator is pending. Use operators like and() and or() only between two conditions.");
        }
        combineNext = operator;
        return this;
    }

    private static int compare(Object a, Object b, int flags) {
        if (a == null || b == null) {
            int c = a == b ? 0 : a == null ? -1 : 1;
            return (flags & NULLS_LAST) != 0 ? -c : c;
        }
        int c;
        if (a instanceof String) {
            c = (flags & CASE_SENSITIVE) != 0 ? ((String) a).compareTo((String) b) : lower((String) a).compareTo(lower((String) b));
        } else if (a instanceof Double || b instanceof Double) {
            c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else {
            c = Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return (flags & DESCENDING) != 0 ? -c : c;
    }

    /** Lower-cases ASCII letters only. */
    private static String lower(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 'A' && chars[i] <= 'Z') {
                chars[i] = (char) (chars[i] + ('a' - 'A'));
            }
        }
        return new String(chars);
    }
}
