// Stand-in for Firebase Authentication (not served here, and no sign-in service): nobody is ever
// signed in, and every request fails as on a device without a connection.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return offline();
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        return offline();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return offline();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return offline();
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return offline();
    }

    static <T> Task<T> offline() {
        return Tasks.forException(new FirebaseNetworkException("No sign-in service is reachable"));
    }
}
