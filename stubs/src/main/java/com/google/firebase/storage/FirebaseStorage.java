// Stand-in for Firebase Storage (not served by any registry here): one in-memory bucket per process,
// shared by every FirebaseStorage.getInstance() reference, holding each uploaded object's bytes by path.
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    final String bucket = "local";
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
