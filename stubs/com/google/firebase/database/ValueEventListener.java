// Stand-in for Firebase's realtime database ValueEventListener: hears the whole node, once when
// added and again after every change under it.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
