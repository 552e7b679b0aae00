// Stand-in for Firebase Realtime Database's DatabaseError (not served by any registry here). The
// in-memory tree has no rules or network, so it never cancels a listener and never creates one.
package com.google.firebase.database;

public class DatabaseError {

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
