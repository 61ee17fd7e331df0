// Stand-in for ARCore (com.google.ar:core) exceptions.ResourceExhaustedException; not the library's code.
package com.google.ar.core.exceptions;

public class ResourceExhaustedException extends IllegalStateException {
    public ResourceExhaustedException() {
    }

    public ResourceExhaustedException(String message) {
        super(message);
    }
}
