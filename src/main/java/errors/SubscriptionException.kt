package errors

/** The backend could not give the purchase screen its products; the screen then shows its details without reporting. */
class SubscriptionException(message: String? = null) : Exception(message)
