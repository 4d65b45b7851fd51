// Stand-in for Firebase's e-mail credential factory (not served here).
package com.google.firebase.auth;

public final class EmailAuthProvider {
    private EmailAuthProvider() {}

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential();
    }
}
