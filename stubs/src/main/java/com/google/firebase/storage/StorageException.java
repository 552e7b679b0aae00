// Stand-in for Firebase Storage's StorageException (not served by any registry here): the failure of a
// Task of the in-memory storage.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    StorageException(String message) {
        super(message);
    }
}
