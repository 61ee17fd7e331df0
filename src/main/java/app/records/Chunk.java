package app.records;

/**
 * The record made by app.factory2.ChunkFactory. Its callers read no fields of it.
 */
public class Chunk {
}
