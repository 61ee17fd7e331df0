package result;

/**
 * Outcome of one Opener.open attempt. No caller reads any state from it.
 */
public class OpenResult {
}
