// Stand-in for Firebase Storage (firebase-storage) FirebaseStorage: keeps uploads in a local folder; not the library's code.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /** Uploads go under the folder named by the system property "firebase.storage.dir" (default: tmpdir/firebase-storage). */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = System.getProperty("firebase.storage.dir",
                    new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
            instance = new FirebaseStorage(new File(dir));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
