package app.factory;

import java.util.List;

/**
 * A factory for one kind of record that also makes the list the records are kept in.
 */
public interface ListProvider {

    /** A new empty list with room for capacity records. */
    List newList(int capacity);

    /** A new record. */
    Object create();
}
