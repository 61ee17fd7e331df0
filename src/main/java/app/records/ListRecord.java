package app.records;

/**
 * The record made by app.factory2.ListFactory. Its callers read no fields of it.
 */
public class ListRecord {
}
