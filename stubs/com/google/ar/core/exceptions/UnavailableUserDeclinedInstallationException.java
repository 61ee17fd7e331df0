// Stand-in for ARCore (com.google.ar:core) exceptions.UnavailableUserDeclinedInstallationException; not the library's code.
package com.google.ar.core.exceptions;

public class UnavailableUserDeclinedInstallationException extends UnavailableException {
    public UnavailableUserDeclinedInstallationException() {
    }

    public UnavailableUserDeclinedInstallationException(String message) {
        super(message);
    }
}
