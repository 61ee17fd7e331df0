package session;

/**
 * The object DefaultOpenerFactory hands out, a new one per call. No caller reads any state from it.
 */
public class Session {
}
