// Stand-in for Firebase's realtime database Query: a node of the in-memory tree, optionally
// ordered by one of its children's child values, on which value and child listeners are added
// and removed. Events are delivered on the main thread (see MemoryTree).
package com.google.firebase.database;

import java.util.List;

public class Query {

    final List<String> path;
    final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    /** The same node, its children ordered by the value of their child {@code child}. */
    public Query orderByChild(String child) {
        return new Query(path, child);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MemoryTree.add(new MemoryTree.Registration(path, orderBy, listener, null));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        MemoryTree.add(new MemoryTree.Registration(path, orderBy, null, listener));
        return listener;
    }

    /** Stops every registration of this listener on this node; it hears nothing more. */
    public void removeEventListener(ValueEventListener listener) {
        MemoryTree.remove(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        MemoryTree.remove(path, listener);
    }
}
