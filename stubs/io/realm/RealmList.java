// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

import java.util.ArrayList;

/**
 * List field of a model. It is a plain {@link ArrayList}; objects added to the list of a stored
 * object are stored themselves when the write transaction is committed.
 *
 * @param <E> the element type
 */
public class RealmList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    public RealmList() {
    }

    /**
     * Returns the first element.
     *
     * @throws IndexOutOfBoundsException if the list is empty
     */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }
}
