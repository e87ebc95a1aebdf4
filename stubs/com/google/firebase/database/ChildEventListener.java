// Stand-in for Firebase's realtime database ChildEventListener: hears the children of a node one
// by one (each existing child as added when the listener is added, then later additions,
// changes, removals and moves). previousChildName is the key of the child before it in the
// query's order, or null for the first.
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
