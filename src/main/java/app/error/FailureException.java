/*
 * Checked exception that adds no fields or methods to Exception.
 */
package app.error;

public class FailureException extends Exception {

}
