/*
 * Eagerly built singleton: the private constructor allows only the static instance, and each
 * create call returns a new Pool.
 */
package app.factory2;

import app.factory.BaseFactory;

import app.records.Pool;

public class PoolFactory extends BaseFactory {
    private static final PoolFactory instance = new PoolFactory();

    private PoolFactory() {
    }

    public static PoolFactory getInstance() {
        return instance;
    }

    @Override
    public Pool create() {
        return new Pool();
    }
}
