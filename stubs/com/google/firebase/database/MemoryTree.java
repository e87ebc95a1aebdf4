// Part of the stand-in for Firebase's realtime database: the one in-memory tree of the process
// (a static root shared by every reference) and the listeners registered on its nodes.
// A listener hears the node's state when it is added and after every write at, above or below
// its node that changes it. Events are posted to the main looper in order; a listener removed
// before its event runs hears nothing more.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each write replaces the stored root under LOCK, then re-reads the node of every registration
 * whose path lies on the written path and compares it with the value that registration last heard.
 * A value listener gets one snapshot when the two differ. A child listener gets removals first,
 * then additions and changes in the query's order, with a move posted after a change only when the
 * key before that child differs.
 */
final class MemoryTree {

    private static final Object LOCK = new Object();
    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();

    private MemoryTree() {
    }

    /** One listener on one node; {@code last} is the node's value it was last told about. */
    static final class Registration {
        final List<String> path;
        final String orderBy;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        volatile boolean removed;

        Registration(List<String> path, String orderBy, ValueEventListener valueListener,
                     ChildEventListener childListener) {
            this.path = path;
            this.orderBy = orderBy;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    static void set(List<String> path, Object value) {
        Object stored = Values.toStored(value, System.currentTimeMillis());
        synchronized (LOCK) {
            root = put(root, path, 0, stored);
            for (Registration registration : registrations) {
                if (startsWith(path, registration.path) || startsWith(registration.path, path)) {
                    deliver(registration, valueAt(registration.path), false);
                }
            }
        }
    }

    static void add(Registration registration) {
        synchronized (LOCK) {
            registrations.add(registration);
            deliver(registration, valueAt(registration.path), true);
        }
    }

    static void remove(List<String> path, Object listener) {
        synchronized (LOCK) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                Registration registration = it.next();
                if (registration.path.equals(path)
                        && (registration.valueListener == listener || registration.childListener == listener)) {
                    registration.removed = true;
                    it.remove();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : Values.newNode();
        String key = path.get(index);
        Object child = put(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    private static Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) node = Values.childOf(node, key);
        return Values.copy(node);
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    /** Posts what changed between {@code registration.last} and {@code now}. */
    private static void deliver(Registration registration, Object now, boolean first) {
        Object before = registration.last;
        registration.last = now;
        if (registration.valueListener != null) {
            if (first || !Objects.equals(before, now)) {
                DataSnapshot snapshot = new DataSnapshot(now, registration.orderBy);
                post(registration, () -> registration.valueListener.onDataChange(snapshot));
            }
            return;
        }
        ChildEventListener listener = registration.childListener;
        Map<String, Object> oldChildren = Values.children(before);
        Map<String, Object> newChildren = Values.children(now);
        Map<String, String> oldPrevious = previousKeys(oldChildren, registration.orderBy);
        Map<String, String> newPrevious = previousKeys(newChildren, registration.orderBy);
        for (String key : oldPrevious.keySet()) {
            if (!newChildren.containsKey(key)) {
                DataSnapshot snapshot = new DataSnapshot(oldChildren.get(key), null);
                post(registration, () -> listener.onChildRemoved(snapshot));
            }
        }
        for (String key : newPrevious.keySet()) {
            DataSnapshot snapshot = new DataSnapshot(newChildren.get(key), null);
            String previous = newPrevious.get(key);
            if (!oldChildren.containsKey(key)) {
                post(registration, () -> listener.onChildAdded(snapshot, previous));
            } else if (!Objects.equals(oldChildren.get(key), newChildren.get(key))) {
                post(registration, () -> listener.onChildChanged(snapshot, previous));
                if (!Objects.equals(oldPrevious.get(key), previous)) {
                    post(registration, () -> listener.onChildMoved(snapshot, previous));
                }
            }
        }
    }

    /** Each child's key mapped to the key before it, in the order of {@code orderBy}. */
    private static Map<String, String> previousKeys(Map<String, Object> children, String orderBy) {
        Map<String, String> previous = new LinkedHashMap<>();
        String last = null;
        for (String key : Values.orderedKeys(children, orderBy)) {
            previous.put(key, last);
            last = key;
        }
        return previous;
    }

    private static void post(Registration registration, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!registration.removed) event.run();
        });
    }
}
