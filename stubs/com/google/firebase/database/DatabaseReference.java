// Stand-in for Firebase's Realtime Database client (see FirebaseDatabase): a location in the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        this(database, segments(path));
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        childPath.addAll(segments(path));
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public String getKey() {
        return path.get(path.size() - 1);
    }

    /**
     * This returns nothing, whereas the real setValue returns a Task that completes once the write
     * reaches the server.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
