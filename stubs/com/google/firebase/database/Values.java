// Part of the stand-in for Firebase's realtime database: converts what the app writes (plain
// values, maps, model objects via Gson) into the tree's stored form (String, Boolean, Long,
// Double, or a map of children) and back into model classes, and orders keys and children.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    private static final Gson GSON = new Gson();

    /** Keys that are 32-bit integers come first, in numeric order, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long n = Long.parseLong(key);
        return (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) ? (int) n : null;
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** The stored form of {@code value}; {@code now} replaces ServerValue.TIMESTAMP. */
    static Object toStored(Object value, long now) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Character) return value.toString();
        return fromJson(GSON.toJsonTree(value), now);
    }

    private static Object fromJson(JsonElement element, long now) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return number(primitive.getAsNumber());
            return primitive.getAsString();
        }
        Map<String, Object> node = newNode();
        if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                Object child = fromJson(element.getAsJsonArray().get(i), now);
                if (child != null) node.put(String.valueOf(i), child);
            }
        } else {
            JsonObject object = element.getAsJsonObject();
            if (object.size() == 1 && object.has(".sv") && object.get(".sv").isJsonPrimitive()
                    && "timestamp".equals(object.get(".sv").getAsString())) {
                return now;
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Object child = fromJson(entry.getValue(), now);
                if (child != null) node.put(entry.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** Whole numbers are kept as Long, others as Double. */
    private static Object number(Number n) {
        String text = n.toString();
        if (text.contains(".") || text.contains("e") || text.contains("E") || text.contains("N") || text.contains("I")) {
            return n.doubleValue();
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException tooLong) {
            return n.doubleValue();
        }
    }

    /** A deep copy, so that no snapshot shares a map with the tree. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> node = newNode();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }

    /** A stored value as {@code type}: fields of model classes by name, the rest through Gson. */
    @SuppressWarnings("unchecked")
    static Object toObject(Object stored, Type type) {
        if (stored == null) return null;
        if (type == Object.class) return stored;
        if (type instanceof Class && stored instanceof Map && isModel((Class<?>) type)) {
            return toModel((Map<String, Object>) stored, (Class<?>) type);
        }
        return GSON.fromJson(GSON.toJsonTree(stored), type);
    }

    private static boolean isModel(Class<?> type) {
        return !type.isPrimitive() && !type.isArray() && !type.isEnum() && !type.isInterface()
                && !type.getName().startsWith("java.");
    }

    private static Object toModel(Map<String, Object> stored, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object model = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
                    SerializedName serializedName = field.getAnnotation(SerializedName.class);
                    String name = serializedName != null ? serializedName.value() : field.getName();
                    if (!stored.containsKey(name)) continue;
                    field.setAccessible(true);
                    field.set(model, toObject(stored.get(name), field.getGenericType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert a database node to " + type.getName(), e);
        }
    }

    /**
     * The keys of {@code node}, by key, or by the value of each child's child {@code orderBy}
     * (ties by key). Every node is a {@link #newNode()}, so its keys already come in key order
     * and the stable sort keeps that order among ties.
     */
    static List<String> orderedKeys(Map<String, Object> node, String orderBy) {
        List<String> keys = new ArrayList<>(node.keySet());
        if (orderBy != null) {
            keys.sort((a, b) -> compareValues(childOf(node.get(a), orderBy), childOf(node.get(b), orderBy)));
        }
        return keys;
    }

    /** The child {@code key} of {@code node}, or null when there is none. */
    static Object childOf(Object node, String key) {
        return children(node).get(key);
    }

    /** The children of {@code node}; empty when it has none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    /** Missing first, then false, true, numbers, strings, and nodes with children last. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Number) {
            if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (Boolean.FALSE.equals(value)) return 1;
        if (Boolean.TRUE.equals(value)) return 2;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }
}
