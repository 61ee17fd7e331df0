/*
 * Checked exception holding a message and an int code, both set once by the constructor and
 * returned by the two getters.
 */
package app.error;

public class CodedException extends Exception {
    private int code;
    private String message;

    public CodedException(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public String getErrorMessage() {
        return this.message;
    }
}
