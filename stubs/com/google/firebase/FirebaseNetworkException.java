// Stand-in for Firebase's network error (firebase-common is not served here).
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
