package app.fragment

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/** The app's hold on the sign-in service. */
class MediaRepository(val auth: FirebaseAuth) {

    /** The sign-in methods ("password", "google.com") that an e-mail address already has. */
    suspend fun fetchSignInMethods(email: String): List<String> =
        auth.fetchSignInMethodsForEmail(email).await().signInMethods
}
