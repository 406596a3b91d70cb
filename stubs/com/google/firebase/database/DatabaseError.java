// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): an error that stops a listener.
package com.google.firebase.database;

public class DatabaseError {
}
