// Stand-in for Firebase's Realtime Database client (see FirebaseDatabase): a location, optionally limited
// to the children whose child at orderByChild's path equals equalTo's value.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, List<String> orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        // A second orderByChild replaces the first here, whereas Firebase throws because orderBy
        // calls can't be combined.
        return new Query(database, this.path, segments(path), equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, null, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, null, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    Object read() {
        Object node = database.read(path);
        if (orderBy == null) {
            return node;
        }
        Map<String, Object> matches = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        matches.putAll(FirebaseDatabase.children(node));
        // equalTo filters only after orderByChild here; without it the whole location is returned,
        // whereas Firebase matches by priority.
        if (equalTo != null) {
            matches.values().removeIf(child -> !Objects.equals(FirebaseDatabase.walk(child, orderBy), equalTo));
        }
        return matches.isEmpty() ? null : Collections.unmodifiableMap(matches);
    }

    static List<String> segments(String path) {
        return Arrays.asList(path.replaceAll("^/+|/+$", "").split("/+"));
    }
}
