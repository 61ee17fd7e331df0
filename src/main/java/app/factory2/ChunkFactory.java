/*
 * Eagerly built singleton: the private constructor limits the class to its static instance, and
 * each create call returns a new Chunk.
 */
package app.factory2;

import app.factory.BaseFactory;

import app.records.Chunk;

public class ChunkFactory extends BaseFactory {
    private static final ChunkFactory instance = new ChunkFactory();

    private ChunkFactory() {
    }

    public static ChunkFactory getInstance() {
        return instance;
    }

    @Override
    public Chunk create() {
        return new Chunk();
    }
}
