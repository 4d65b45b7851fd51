/*
 * Turns one access request and, when it is granted, one age-signal check into an AuthAgeState.
 * Each step is bounded by a ten-second withTimeout, and any exception, including the timeout,
 * propagates to the caller.
 */
package app.valvolix

import valvolix.ValvoLixService
import android.app.Activity
import client.AgeSignalsClient
import kotlinx.coroutines.withTimeout
import logging.Logger

internal suspend fun ValvoLixManager.verifyAgeCoroutine(
    activity: Activity,
): AuthAgeState {
    val client = AgeSignalsClient(ValvoLixService(activity.applicationContext))

    val accessResult = withTimeout(10_000L) {
        client.requestValvoLixAccess(activity)
    }
    Logger.log(accessResult.status)

    // Only access status 1 goes on to read the age signals.
    return when (accessResult.status) {
        1 -> {
            val checkResult = withTimeout(10_000L) {
                client.checkValvoLix()
            }
            Logger.log(checkResult.userStatus)
            // User status 2 gives PENDING and 3 gives DENY; every other value, unknown ones
            // included, allows.
            when (checkResult.userStatus) {
                2 -> AuthAgeState(AuthAgeStatus.PENDING)
                3 -> AuthAgeState(AuthAgeStatus.DENY)
                else -> AuthAgeState(AuthAgeStatus.ALLOW)
            }
        }
        // Access status 2 allows without reading any signals.
        2 -> AuthAgeState(AuthAgeStatus.ALLOW)
        else -> AuthAgeState(AuthAgeStatus.ERROR, AuthAgeError.PENDING_VERIFICATION)
    }
}
