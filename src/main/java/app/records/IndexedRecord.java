package app.records;

/**
 * The record made by app.factory2.IndexedListFactory. Its callers read no fields of it.
 */
public class IndexedRecord {
}
