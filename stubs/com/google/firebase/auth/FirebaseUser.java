// Stand-in for a signed-in Firebase user (not served here; the auth stand-in never signs anyone in).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract com.google.android.gms.tasks.Task<Void> reauthenticate(AuthCredential credential);

    public abstract com.google.android.gms.tasks.Task<Void> updatePassword(String password);
}
