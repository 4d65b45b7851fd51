package billing

/** A Play Billing call that answered [code] (a BillingResponseCode) instead of OK, during [operation]. */
class BillingException(val code: Int, message: String, val operation: String) : Exception(message)
