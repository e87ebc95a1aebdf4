// Stand-in for Firebase's realtime database DataSnapshot: a copy of one node of the in-memory
// tree taken when the event was raised; its children come in the order of the query it was read
// through.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;
    private final String orderBy;

    DataSnapshot(Object value, String orderBy) {
        this.value = value;
        this.orderBy = orderBy;
    }

    /** Null for an empty node, a Map of the children for a node with children, else the value. */
    public Object getValue() {
        return Values.copy(value);
    }

    /**
     * The node converted to {@code valueType}: a model class gets each field set from the child
     * of the same name (or its @SerializedName), numbers keep Long where the field is Object.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.toObject(Values.copy(value), valueType);
    }

    /** One snapshot per child, in the order of the query (key order when there is none). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        Map<String, Object> map = Values.children(value);
        for (String childKey : Values.orderedKeys(map, orderBy)) {
            children.add(new DataSnapshot(map.get(childKey), null));
        }
        return children;
    }
}
