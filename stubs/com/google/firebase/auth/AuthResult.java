// Stand-in for the result of a Firebase sign-in (not served here).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
