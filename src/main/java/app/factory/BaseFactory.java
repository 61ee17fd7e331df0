package app.factory;

/**
 * A factory that hands out a new object on every call to create.
 */
public abstract class BaseFactory {

    public abstract Object create();
}
