// Stand-in for Firebase's Realtime Database client (see FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
