/*
 * Eagerly built singleton ListProvider: newList returns a new empty ArrayList presized to the
 * given capacity, where a negative capacity makes ArrayList throw, and each create returns a new
 * SizedRecord.
 */
package app.factory2;

import app.factory.ListProvider;

import app.records.SizedRecord;

import java.util.ArrayList;
import java.util.List;

public class SizedListFactory implements ListProvider {
    private static final SizedListFactory instance = new SizedListFactory();

    private SizedListFactory() {
    }

    public static SizedListFactory getInstance() {
        return instance;
    }

    @Override
    public List newList(int capacity) {
        return new ArrayList(capacity);
    }

    @Override
    public SizedRecord create() {
        return new SizedRecord();
    }
}
