package app.records;

/**
 * The record made by app.factory2.SizedListFactory. Its callers read no fields of it.
 */
public class SizedRecord {
}
