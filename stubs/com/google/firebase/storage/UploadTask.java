// Stand-in for Firebase Storage (firebase-storage) UploadTask: an already finished upload, which the app does not keep; not the library's code.
package com.google.firebase.storage;

public class UploadTask {
    UploadTask() {
    }
}
