package app.records;

/**
 * The record made by app.factory2.SlotFactory. Its callers read no fields of it.
 */
public class Slot {
}
