// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A query on the objects of one model class, or on the rows of a {@link RealmResults}. Conditions
 * read the model's fields by name. They are ANDed, and {@link #or()} splits them into
 * alternatives: {@code a.b.or().c.d} matches {@code (a AND b) OR (c AND d)}.
 *
 * @param <E> the model class
 */
public class RealmQuery<E> {

    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

    RealmQuery(Class<E> clazz, Supplier<List<E>> source) {
        this.clazz = clazz;
        this.source = source;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, value, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, v -> compare(v, value) != 0);
    }

    /**
     * Matches the objects whose date lies between from and to, both included.
     */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        if (from == null || to == null) {
            throw new IllegalArgumentException("Non-null 'from' and 'to' dates are required by between.");
        }
        return add(fieldName, from, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return add(fieldName, value, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, value, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, value, v -> {
            if (v == null || value == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return v.toString().contains(value);
        });
    }

    /**
     * Conditions are ANDed anyway; kept for readability of the calling code.
     */
    public RealmQuery<E> and() {
        return this;
    }

    /**
     * Ends the current alternative: the conditions that follow form the next one.
     */
    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    /**
     * Returns the matching objects. The results follow later changes of the store.
     */
    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> frozen = new ArrayList<>();
        for (List<Predicate<Object>> alternative : alternatives) {
            frozen.add(new ArrayList<>(alternative));
        }
        return new RealmResults<>(clazz, () -> filter(frozen));
    }

    /**
     * Returns the first matching object, or null.
     */
    public E findFirst() {
        List<E> rows = filter(alternatives);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<E> filter(List<List<Predicate<Object>>> conditions) {
        List<E> matches = new ArrayList<>();
        for (E row : source.get()) {
            if (matches(row, conditions)) {
                matches.add(row);
            }
        }
        return matches;
    }

    private static boolean matches(Object row, List<List<Predicate<Object>>> conditions) {
        boolean any = false;
        for (List<Predicate<Object>> alternative : conditions) {
            if (alternative.isEmpty() && conditions.size() > 1) {
                continue;
            }
            any = true;
            if (alternative.stream().allMatch(p -> p.test(row))) {
                return true;
            }
        }
        return !any;
    }

    private RealmQuery<E> add(String fieldName, Object value, Predicate<Object> test) {
        Field field = MemoryStore.field(clazz, fieldName);
        if (value != null && kind(field.getType()) != kind(value.getClass())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", got " + value.getClass().getSimpleName() + ".");
        }
        alternatives.get(alternatives.size() - 1).add(row -> test.test(MemoryStore.read(row, field)));
        return this;
    }

    private static String kind(Class<?> type) {
        if (type == String.class) {
            return "string";
        }
        if (type == boolean.class || type == Boolean.class) {
            return "boolean";
        }
        if (Date.class.isAssignableFrom(type)) {
            return "date";
        }
        if (Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != char.class)) {
            return "number";
        }
        return type.getName();
    }

    /**
     * Orders two field values: null first, numbers by value, other values by compareTo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            return x == y ? 0 : Double.compare(x, y);
        }
        return ((Comparable) a).compareTo(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
