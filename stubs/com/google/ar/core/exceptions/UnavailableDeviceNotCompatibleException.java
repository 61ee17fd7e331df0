// Stand-in for ARCore (com.google.ar:core) exceptions.UnavailableDeviceNotCompatibleException; not the library's code.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {
    public UnavailableDeviceNotCompatibleException() {
    }

    public UnavailableDeviceNotCompatibleException(String message) {
        super(message);
    }
}
