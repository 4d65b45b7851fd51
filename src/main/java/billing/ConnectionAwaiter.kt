/*
 * Starts the client's connection and suspends, handing the continuation to
 * ConnectionResumeListener to resume.
 */
package billing

import kotlinx.coroutines.suspendCancellableCoroutine

class ConnectionAwaiter(private val connection: BillingConnection) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Unit> { cont ->
            connection.client.startConnection(ConnectionResumeListener(cont, connection))
        }
    }
}
