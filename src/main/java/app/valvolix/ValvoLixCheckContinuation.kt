/*
 * Suspends until the age-signal check task ends, resuming with its result on success and throwing
 * its exception on failure.
 */
package app.valvolix

import valvolix.ValvoLixRequest
import valvolix.ValvoLixResult
import client.AgeSignalsClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AgeSignalsClient.checkValvoLix(): ValvoLixResult = suspendCancellableCoroutine { continuation ->
    val task = checkValvoLix(ValvoLixRequest())
    task.addOnSuccessListener { result ->
        continuation.resume(result)
    }
    task.addOnFailureListener { exception ->
        continuation.resumeWithException(exception)
    }
    continuation.invokeOnCancellation { }
}
