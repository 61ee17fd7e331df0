/*
 * Supplies JsonFileIO objects for dependency injection: one shared factory, and a new JsonFileIO
 * from each get call.
 */
package app.input;

import javax.inject.Provider;

public final class JsonFileIOFactory implements Provider {

    /**
     * This holder class is initialized on the first call to create, so the single factory is built
     * lazily and only once.
     */
    private static abstract class SingletonHolder {
        private static final JsonFileIOFactory instance = new JsonFileIOFactory();

        static JsonFileIOFactory getInstance() {
            return instance;
        }
    }

    public static JsonFileIOFactory create() {
        return SingletonHolder.getInstance();
    }

    public static JsonFileIO newInstance() {
        return new JsonFileIO();
    }

    @Override
    public JsonFileIO get() {
        return newInstance();
    }
}
