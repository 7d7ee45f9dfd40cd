// Stand-in for Firebase's Realtime Database client (see FirebaseDatabase): what a location held when read.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : FirebaseDatabase.children(value).entrySet()) {
            children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
        }
        return children;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.walk(value, Query.segments(path)));
    }

    public Object getValue() {
        return value;
    }

    // a node is read into a new object through its setters: key "game" goes to setGame
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String name = FirebaseDatabase.property(setter.getName(), "set");
                Object child = name == null ? null : FirebaseDatabase.children(value).get(name);
                if (child != null && setter.getParameterCount() == 1) {
                    // The child is passed as stored, with no conversion, so a stored long into an
                    // int setter fails here. Firebase's own mapper converts numbers and also fills
                    // public fields.
                    setter.invoke(object, child);
                }
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new DatabaseException("Can't convert " + ref.getKey() + " to " + type.getName() + ": " + e);
        }
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
