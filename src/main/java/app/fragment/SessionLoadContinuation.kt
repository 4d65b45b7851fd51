package app.fragment

/** Receives the error of a failed session load. */
interface SessionLoadContinuation {
    fun onError(error: Throwable)
}
