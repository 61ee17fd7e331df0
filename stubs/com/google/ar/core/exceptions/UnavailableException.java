// Stand-in for ARCore (com.google.ar:core) exceptions.UnavailableException; not the library's code.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
    public UnavailableException() {
    }

    public UnavailableException(String message) {
        super(message);
    }
}
