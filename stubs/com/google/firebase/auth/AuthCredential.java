// Stand-in for a Firebase sign-in credential (not served here).
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {}
}
