// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Read-only result of a query. Like Realm's, it is live: it runs its query again when the store
 * has changed since it was last read. Iterating goes over the rows of the moment the iteration
 * starts, so deleting the iterated objects is safe.
 *
 * @param <E> the model class
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Class<E> clazz;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long version;

    RealmResults(Class<E> clazz, Supplier<List<E>> query) {
        this.clazz = clazz;
        this.query = query;
    }

    private synchronized List<E> rows() {
        long now = MemoryStore.version();
        if (rows == null || version != now) {
            rows = Collections.unmodifiableList(query.get());
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /**
     * Returns the first object.
     *
     * @throws IndexOutOfBoundsException if there is none
     */
    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    /**
     * Returns a query on these results.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, this::rows);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * Returns these results ordered by a field, nulls first when ascending. Equal values keep
     * their order.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = MemoryStore.field(clazz, fieldName);
        Comparator<E> order = (a, b) -> RealmQuery.compare(MemoryStore.read(a, field), MemoryStore.read(b, field));
        Comparator<E> comparator = sortOrder == Sort.DESCENDING ? order.reversed() : order;
        return new RealmResults<>(clazz, () -> {
            List<E> sorted = new ArrayList<>(rows());
            sorted.sort(comparator);
            return sorted;
        });
    }

    /**
     * Deletes every object of these results from the store.
     *
     * @return whether there was any object to delete
     * @throws IllegalStateException if the thread is not in a write transaction
     */
    public boolean deleteAllFromRealm() {
        return MemoryStore.deleteAll(rows());
    }
}
