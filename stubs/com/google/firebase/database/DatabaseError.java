// Stand-in for Firebase's Realtime Database client (see FirebaseDatabase): an error that cancels a listener.
// The in-memory database cancels none, so none is made.
package com.google.firebase.database;

public class DatabaseError {

    public DatabaseException toException() {
        // The message is always the same, while the real DatabaseError carries the server's code
        // and message.
        return new DatabaseException("The database cancelled this listener");
    }
}
