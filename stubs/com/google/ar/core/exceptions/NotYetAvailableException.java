// Stand-in for ARCore (com.google.ar:core) exceptions.NotYetAvailableException; not the library's code.
package com.google.ar.core.exceptions;

public class NotYetAvailableException extends Exception {
    public NotYetAvailableException() {
    }

    public NotYetAvailableException(String message) {
        super(message);
    }
}
