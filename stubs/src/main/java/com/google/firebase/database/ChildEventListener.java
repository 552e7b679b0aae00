// Stand-in for Firebase Realtime Database's ChildEventListener (not served by any registry here): the
// child events the in-memory tree raises (it has no ordering queries, so children never move).
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ChildEventListener {

    void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName);

    void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(@NonNull DataSnapshot snapshot);
}
