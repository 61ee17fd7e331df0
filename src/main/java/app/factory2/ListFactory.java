/*
 * Eagerly built singleton ListProvider: each newList call returns a new, empty ArrayList presized
 * to capacity, and each create returns a new ListRecord.
 */
package app.factory2;

import app.factory.ListProvider;

import app.records.ListRecord;

import java.util.ArrayList;
import java.util.List;

public class ListFactory implements ListProvider {
    private static final ListFactory instance = new ListFactory();

    private ListFactory() {
    }

    public static ListFactory getInstance() {
        return instance;
    }

    @Override
    public List newList(int capacity) {
        return new ArrayList(capacity);
    }

    @Override
    public ListRecord create() {
        return new ListRecord();
    }
}
