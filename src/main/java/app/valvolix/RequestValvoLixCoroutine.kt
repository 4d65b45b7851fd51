/*
 * Wraps the task-based access request in a suspend call, resuming with the task's result on
 * success and with its exception through ResumeOnCompleteListener on failure.
 */
package app.valvolix

import valvolix.ValvoLixAccessRequest
import valvolix.ValvoLixAccessResult
import android.app.Activity
import client.AgeSignalsClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun AgeSignalsClient.requestValvoLixAccess(
    activity: Activity,
): ValvoLixAccessResult = suspendCancellableCoroutine { cont ->
    val task = this@requestValvoLixAccess.requestValvoLixAccess(ValvoLixAccessRequest(activity))
    task.addOnSuccessListener { result ->
        cont.resume(result)
    }
    task.addOnFailureListener(ResumeOnCompleteListener(cont))
    // The empty handler leaves the task itself untouched when the coroutine is cancelled.
    cont.invokeOnCancellation { }
}
