// Stand-in for a Google Sign-In account (play-services-auth is not served here).
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {
    public abstract String getIdToken();
}
