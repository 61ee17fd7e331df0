// Stand-in for Firebase Storage (firebase-storage) UploadTask: an already finished upload; not the library's code.
package com.google.firebase.storage;

public class UploadTask {
    private final Exception error;

    UploadTask(Exception error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public Exception getException() {
        return error;
    }
}
