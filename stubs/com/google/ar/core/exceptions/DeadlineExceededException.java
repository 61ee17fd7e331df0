// Stand-in for ARCore (com.google.ar:core) exceptions.DeadlineExceededException; not the library's code.
package com.google.ar.core.exceptions;

public class DeadlineExceededException extends IllegalStateException {
    public DeadlineExceededException() {
    }

    public DeadlineExceededException(String message) {
        super(message);
    }
}
