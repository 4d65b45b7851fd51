// Stand-in for Firebase's list of sign-in methods of an e-mail address (not served here).
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
