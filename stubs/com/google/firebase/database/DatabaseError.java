// Stand-in for Firebase's realtime database DatabaseError. The in-memory tree has no security
// rules and no network, so no listener is ever cancelled and nothing creates one; the type is
// here for the onCancelled signatures.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
