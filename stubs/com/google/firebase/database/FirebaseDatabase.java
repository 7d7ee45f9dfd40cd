// Stand-in for Firebase's Realtime Database client: the server can't be had here, so this holds one
// in-memory tree for the process. Each write replaces the nodes on its path (nodes are never changed in
// place, so snapshots stay as they were read), then every listener is called on the main looper with
// what changed for it, as the real client calls them after a write.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    // keys that are integers come first, in numeric order, then the others in string order
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        // Any integer of up to 18 digits counts as numeric here, while the real client sorts only
        // keys that fit a 32-bit int this way.
        boolean aInt = a.matches("-?\\d{1,18}"), bInt = b.matches("-?\\d{1,18}");
        return aInt && bInt ? Long.compare(Long.parseLong(a), Long.parseLong(b))
                : aInt != bInt ? (aInt ? -1 : 1) : a.compareTo(b);
    };

    private final List<Listening> listenings = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private Object root;
    private long lastPushTime;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized Object read(List<String> path) {
        return walk(root, path);
    }

    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, convert(value));
        for (Listening listening : listenings) {
            post(listening);
        }
    }

    // a key of 8 characters of time and 12 random ones: keys sort in the order they were made
    synchronized String pushKey() {
        // When two keys are made in the same millisecond, the time is moved one millisecond on.
        // The real client keeps the time and increments the random part instead.
        long time = lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time /= 64) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
        }
        for (int i = 8; i < key.length; i++) {
            key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        }
        return new String(key);
    }

    // one of the two listeners is given, the other is null
    synchronized void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
        Listening listening = new Listening(query, valueListener, childListener, once);
        listenings.add(listening);
        post(listening);
    }

    synchronized void unlisten(Object listener, boolean childEvents) {
        listenings.removeIf(listening -> (childEvents ? listening.childListener : listening.valueListener) == listener);
    }

    private synchronized boolean isListening(Listening listening, boolean keep) {
        return keep ? listenings.contains(listening) : listenings.remove(listening);
    }

    private void post(Listening listening) {
        new Handler(Looper.getMainLooper()).post(listening);
    }

    static Object walk(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    static String property(String accessor, String prefix) {
        return accessor.length() > prefix.length() && accessor.startsWith(prefix)
                ? Character.toLowerCase(accessor.charAt(prefix.length())) + accessor.substring(prefix.length() + 1)
                : null;
    }

    // a node with no children is no node: it is removed, as on the real database
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children(node));
        String key = path.get(depth);
        Object child = put(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    // strings, booleans and numbers are stored as they are, maps by their entries, other objects by their getters
    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Double || value instanceof Float
                    ? (Object) ((Number) value).doubleValue() : (Object) ((Number) value).longValue();
        }
        Map<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putConverted(node, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            for (Method getter : value.getClass().getMethods()) {
                String name = property(getter.getName(), "get");
                if (name != null && getter.getParameterCount() == 0 && !Modifier.isStatic(getter.getModifiers())
                        && getter.getDeclaringClass() != Object.class) {
                    try {
                        putConverted(node, name, getter.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Failed to read " + getter.getName() + ": " + e.getCause());
                    }
                }
            }
        }
        return node.isEmpty() ? null : Collections.unmodifiableMap(node);
    }

    private static void putConverted(Map<String, Object> node, String key, Object value) {
        Object converted = convert(value);
        if (converted != null) {
            node.put(key, converted);
        }
    }

    // one listener at one query: it remembers what it last saw, and is told only what changed since
    private final class Listening implements Runnable {

        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        private Object seen;
        private boolean started;

        Listening(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        @Override
        public void run() {
            if (!isListening(this, !once)) {
                return;
            }
            Object before = seen, now = query.read();
            if (started && Objects.equals(before, now)) {
                return;
            }
            seen = now;
            started = true;
            DatabaseReference ref = query.getRef();
            // A value listener gets the whole node even if only part of it changed.
            if (valueListener != null) {
                valueListener.onDataChange(new DataSnapshot(ref, now));
                return;
            }
            Map<String, Object> old = children(before), current = children(now);
            for (Map.Entry<String, Object> entry : old.entrySet()) {
                if (!current.containsKey(entry.getKey())) {
                    childListener.onChildRemoved(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
                }
            }
            String previousKey = null;
            // onChildMoved is never called here, while the real client calls it when a child's
            // place in the query's order changes.
            for (Map.Entry<String, Object> entry : current.entrySet()) {
                Object was = old.get(entry.getKey());
                DataSnapshot child = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                if (was == null) {
                    childListener.onChildAdded(child, previousKey);
                } else if (!was.equals(entry.getValue())) {
                    childListener.onChildChanged(child, previousKey);
                }
                previousKey = entry.getKey();
            }
        }
    }
}
