/*
 * Runs age verification up to three times and reduces its outcome to an AuthAgeState. A retryable
 * ValvoLixException loops again, while a success, another code or a non-ValvoLix exception returns
 * at once. When every attempt fails with a retryable code, the last such exception decides the
 * error.
 */
package app.valvolix

import valvolix.ValvoLixException
import android.app.Activity
import logging.Logger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class ValvoLixManager {

    suspend fun verifyAge(activity: Activity): AuthAgeState =
        runWithRetries(3) { verifyAgeCoroutine(activity) }

    private suspend fun runWithRetries(
        maxAttempts: Int,
        block: suspend () -> AuthAgeState
    ): AuthAgeState {
        // Counts finished tries, so with maxAttempts 3 the block runs for attempts 0, 1 and 2 at
        // most.
        var attempt = 0
        var lastError: ValvoLixException? = null
        while (attempt < maxAttempts) {
            try {
                return block()
            } catch (e: ValvoLixException) {
                // Error codes -8 to -1 are retried; any other code ends the attempts at once.
                when (e.errorCode) {
                    -8, -7, -6, -5, -4, -3, -2, -1 -> {
                        lastError = e
                        // Logs only when another try will follow: with 3 attempts, after the first
                        // and second failures but not the third.
                        if (attempt < maxAttempts - 1) {
                            Logger.log()
                        }
                    }
                    else -> {
                        Logger.log()
                        return toResult(e)
                    }
                }
            } catch (e: Exception) {
                // A cancelled caller stops here; any other failure, timeouts included, falls back
                // to allowing access.
                currentCoroutineContext().ensureActive()
                Logger.log()
                Logger.logError()
                return AuthAgeState(AuthAgeStatus.ALLOW)
            }
            attempt++
        }
        // Reached only after every try threw a retryable code, so lastError holds the last one;
        // with maxAttempts of zero or less it stays null and the result is ALLOW.
        return toResult(lastError)
    }

    /**
     * Codes -1, -5 and -6 all map to a store update, while -8, -100 and unlisted codes map to
     * UNKNOWN_ERROR.
     */
    private fun toResult(error: ValvoLixException?): AuthAgeState {
        if (error == null) return AuthAgeState(AuthAgeStatus.ALLOW)
        val code = error.errorCode
        val err = when (code) {
            -100 -> AuthAgeError.UNKNOWN_ERROR
            -10 -> AuthAgeError.APP_UPDATE_REQUIRED
            -9 -> AuthAgeError.APP_NOT_OWNED
            -8 -> AuthAgeError.UNKNOWN_ERROR
            -7 -> AuthAgeError.PLAY_SERVICES_UPDATE_REQUIRED
            -6 -> AuthAgeError.PLAY_STORE_UPDATE_REQUIRED
            -5 -> AuthAgeError.PLAY_STORE_UPDATE_REQUIRED
            -4 -> AuthAgeError.PLAY_SERVICES_NOT_FOUND
            -3 -> AuthAgeError.NETWORK_ERROR
            -2 -> AuthAgeError.PLAY_STORE_NOT_FOUND
            -1 -> AuthAgeError.PLAY_STORE_UPDATE_REQUIRED
            else -> AuthAgeError.UNKNOWN_ERROR
        }
        return AuthAgeState(AuthAgeStatus.ERROR, err)
    }
}
