// Stand-in for the Firebase Realtime Database's error (a server, not served).
package com.google.firebase.database;

public class DatabaseError {
}
