/*
 * Eagerly built singleton ListProvider: newList returns a new empty ArrayList presized to the
 * given capacity, where a negative capacity makes ArrayList throw, and each create returns a new
 * IndexedRecord.
 */
package app.factory2;

import app.factory.ListProvider;

import app.records.IndexedRecord;

import java.util.ArrayList;
import java.util.List;

public class IndexedListFactory implements ListProvider {
    private static final IndexedListFactory instance = new IndexedListFactory();

    private IndexedListFactory() {
    }

    public static IndexedListFactory getInstance() {
        return instance;
    }

    @Override
    public List newList(int capacity) {
        return new ArrayList(capacity);
    }

    @Override
    public IndexedRecord create() {
        return new IndexedRecord();
    }
}
