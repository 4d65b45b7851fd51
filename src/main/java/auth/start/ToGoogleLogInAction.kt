/*
 * Navigation action from the auth start screen to Google log-in, carrying the entered email as its
 * only argument. Instances compare equal by email alone.
 */
package auth.start

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltetia.sponge.R

class ToGoogleLogInAction(
                val email: String,
            ) : NavDirections {
                override val actionId: Int get() = R.id.action_authStartFragment_to_logInWithGoogleFragment

                /**
                 * Each read builds a new Bundle with the email stored under the key "email".
                 */
                override val arguments: Bundle get() =
                    Bundle().apply {
                        this.putString("email", this@ToGoogleLogInAction.email)
                    }

                /**
                 * Equality and hashCode both use only email, which keeps the two consistent.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    return other is ToGoogleLogInAction &&
                            this.email == other.email
                }

                override fun hashCode(): Int = email.hashCode()

                override fun toString(): String = "ActionAuthStartFragmentToLogInWithGoogleFragment(email=$email)"
            }
