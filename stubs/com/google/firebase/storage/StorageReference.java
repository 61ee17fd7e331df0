// Stand-in for Firebase Storage (firebase-storage) StorageReference: copies uploaded files into a local folder; not the library's code.
package com.google.firebase.storage;

import android.net.Uri;

import android.app.ActivityThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Copies a file: (or plain path) Uri, or a content: Uri read through the app's content
     * resolver (as the library reads it), synchronously; the app keeps no task, so a failure ends here.
     */
    public UploadTask putFile(Uri uri) {
        File target = new File(storage.root, path);
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if ("content".equals(uri.getScheme())) {
                try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } else {
                Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException | RuntimeException e) {
            // as a failed upload: nothing is stored
        }
        return new UploadTask();
    }
}
