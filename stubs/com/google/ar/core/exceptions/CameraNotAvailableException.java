// Stand-in for ARCore (com.google.ar:core) exceptions.CameraNotAvailableException; not the library's code.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
    public CameraNotAvailableException() {
    }

    public CameraNotAvailableException(String message) {
        super(message);
    }
}
