package billing

import app.review.db.ActionItemBinding
import kotlinx.coroutines.suspendCancellableCoroutine

class ConnectionAwaiter(private val connection: BillingConnection) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Unit> { cont ->
            connection.client.d(ActionItemBinding(5, cont, connection))
        }
    }
}
