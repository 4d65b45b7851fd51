/*
 * Adapts Play services task callbacks to a coroutine continuation. As a failure listener it
 * rethrows the exception. As a completion listener it rethrows an exception, cancels when the task
 * was cancelled, or resumes with the result.
 */
package app.valvolix

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ResumeOnCompleteListener<T>(
    private val continuation: CancellableContinuation<T>,
) : OnFailureListener, OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        // An exception takes precedence, so only a task without one is checked for cancellation.
        task.exception?.let { continuation.resumeWithException(it) } ?: run {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                val value = task.result
                continuation.resume(value)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
