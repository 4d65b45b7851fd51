// Stand-in for Firebase Cloud Functions (not served here, and no backend): every call fails as on a
// device without a connection.
package com.google.firebase.functions;

public final class FirebaseFunctions {
    private static FirebaseFunctions instance;

    private FirebaseFunctions() {}

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
