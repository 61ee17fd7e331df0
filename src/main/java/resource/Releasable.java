package resource;

/**
 * Something holding resources that must be given back once it is no longer used.
 */
public interface Releasable {
    void release();
}
