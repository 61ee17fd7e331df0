package app.async;

/**
 * A result that may not be ready yet; get blocks until it is.
 */
public interface ResultFuture {
    Object get();
}
