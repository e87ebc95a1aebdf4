// Stand-in for Firebase's realtime database DatabaseReference: a path in the process-wide
// in-memory tree; setValue writes there and notifies the listeners above and below the path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(Collections.unmodifiableList(path), null);
    }

    /** The reference below this one; {@code pathString} may hold several segments split by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(childPath);
    }

    /**
     * Replaces the node with {@code value}: a plain value (String, Boolean, number), a Map, or a
     * model object whose fields become children. Null removes the node. ServerValue.TIMESTAMP
     * anywhere in it becomes the current time in milliseconds.
     */
    public void setValue(Object value) {
        MemoryTree.set(path, value);
    }
}
