package app.error;

/**
 * The 360 exterior preview lost the connection it loads frames over; only its type signals the
 * failure.
 */
public class PreviewError extends Exception {

}
