package app.records;

/**
 * The record made by app.factory2.PoolFactory. Its callers read no fields of it.
 */
public class Pool {
}
